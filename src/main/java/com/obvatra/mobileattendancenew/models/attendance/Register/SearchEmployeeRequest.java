/*
 * Request body that Gson serializes to send a customer number, an employee code and a search value
 * under the JSON keys CustomerID, EmpCode and SearchVal. Callers may set the public fields
 * directly or use the setters, since both touch the same fields.
 */
package com.obvatra.mobileattendancenew.models.attendance.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchEmployeeRequest {

    /**
     * Because this is a primitive int, an unset value is written as 0 rather than left out of the
     * JSON.
     */
    @SerializedName("CustomerID")
    @Expose
    public int customerID;
    @SerializedName("EmpCode")
    @Expose
    public String empCode;
    @SerializedName("SearchVal")
    @Expose
    public String searchVal;

    public int getCustomerID() {
        return customerID;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getSearchVal() {
        return searchVal;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }
}
