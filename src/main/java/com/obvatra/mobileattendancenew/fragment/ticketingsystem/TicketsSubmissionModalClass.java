/*
 * Holds the same four Strings as TicketsDetailsModalClass (staff name, raised date, status,
 * message) but as a separate type. The two are not interchangeable where either type is expected.
 */
package com.obvatra.mobileattendancenew.fragment.ticketingsystem;

public class TicketsSubmissionModalClass {
    String staff_name, raised_date, ticket_status, Staff_Message;

    /**
     * Arguments follow the same name, date, status, message order as TicketsDetailsModalClass.
     * Since all four are Strings, a misordered call goes unchecked.
     */
    public TicketsSubmissionModalClass(String staff_name, String raised_date, String ticket_status, String Staff_Message) {
        this.staff_name = staff_name;
        this.raised_date = raised_date;
        this.ticket_status = ticket_status;
        this.Staff_Message = Staff_Message;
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
