/*
 * Value object for one ticket row: number, subject and status, all Strings that can be changed
 * through setters.
 */
package com.obvatra.mobileattendancenew.fragment.ticketingsystem;

public class TicketsModalClass
{
    String ticketNumber, ticketStatus, ticketSubject;

    /**
     * The subject comes before the status here, unlike the field declaration order. Swapped
     * Strings would compile without complaint and show the wrong text.
     */
    public TicketsModalClass(String ticketNumber, String ticketSubject, String ticketStatus) {
        this.ticketNumber = ticketNumber;
        this.ticketSubject = ticketSubject;
        this.ticketStatus = ticketStatus;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getTicketSubject() {
        return ticketSubject;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setTicketSubject(String ticketSubject) {
        this.ticketSubject = ticketSubject;
    }
}
