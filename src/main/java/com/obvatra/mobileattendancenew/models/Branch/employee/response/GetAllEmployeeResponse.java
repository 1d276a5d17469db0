/*
 * Gson envelope for a request that returns employees: a success flag, a message of unfixed type,
 * and the list of Employee rows.
 */
package com.obvatra.mobileattendancenew.models.Branch.employee.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllEmployeeResponse {

    /**
     * Boxed Boolean, so an absent IsSuccess key yields null and callers must handle null.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;
    /**
     * Declared as Object so Gson keeps whatever JSON type arrives, such as a string, null or a
     * nested structure.
     */
    @SerializedName("Message")
    @Expose
    private Object message;
    /**
     * Stays null, not empty, when the employees key is missing.
     */
    @SerializedName("employees")
    @Expose
    private List<Employee> employees = null;

    public List<Employee> getEmployees() {
        return employees;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public Object getMessage() {
        return message;
    }

    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

}
