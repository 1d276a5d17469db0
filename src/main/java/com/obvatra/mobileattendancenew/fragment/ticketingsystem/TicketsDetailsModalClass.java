/*
 * Value object for one ticket message: the staff member's name, raised date, status and message
 * text, all plain Strings with getters and setters.
 */
package com.obvatra.mobileattendancenew.fragment.ticketingsystem;

public class TicketsDetailsModalClass {
    String staff_name, raised_date, ticket_status, Staff_Message;

    /**
     * Arguments are taken in the order name, date, status, message. Since all are Strings, swapped
     * arguments compile silently.
     */
    public TicketsDetailsModalClass(String staff_name,String raised_date, String ticket_status,String Staff_Message){
        this.staff_name=staff_name;
        this.raised_date=raised_date;
        this.ticket_status=ticket_status;
        this.Staff_Message=Staff_Message;
    }

    public String getRaised_date() {
        return raised_date;
    }

    public String getStaff_Message() {
        return Staff_Message;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getTicket_status() {
        return ticket_status;
    }

    public void setRaised_date(String raised_date) {
        this.raised_date = raised_date;
    }

    public void setStaff_Message(String staff_Message) {
        Staff_Message = staff_Message;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public void setTicket_status(String ticket_status) {
        this.ticket_status = ticket_status;
    }
}
