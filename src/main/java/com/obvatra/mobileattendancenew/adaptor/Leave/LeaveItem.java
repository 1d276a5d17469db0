/*
 * One date (dd/MM/yyyy) of a leave in the cancellation list, and whether it is selected.
 */
package com.obvatra.mobileattendancenew.adaptor.Leave;

public class LeaveItem {
    private final String date;
    private boolean selected;

    public LeaveItem(String date, boolean selected) {
        this.date = date;
        this.selected = selected;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
