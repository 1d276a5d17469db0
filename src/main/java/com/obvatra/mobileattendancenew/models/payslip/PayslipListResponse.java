/*
 * The employee's payslips as listed by the server: month, year and pay type of each, and whether
 * it was already viewed.
 */
package com.obvatra.mobileattendancenew.models.payslip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayslipListResponse {
    @SerializedName("Status")
    public boolean status;
    @SerializedName("Message")
    public String message;
    @SerializedName("Payslips")
    public List<Item> payslips;

    public static class Item {
        @SerializedName("Month")
        public int month;
        @SerializedName("Year")
        public String year;
        @SerializedName("MonthName")
        public String monthName;
        @SerializedName("PayType")
        public String payType;
        @SerializedName("PayTypeId")
        public String payTypeId;
        @SerializedName("IsViewed")
        public boolean isViewed;
    }
}
