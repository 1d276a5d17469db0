/*
 * Holds the details sent to register a device for a user: email, customer GUID, IMEI number,
 * operating system, user id, OTP and company. Callers fill it through the full constructor or
 * through the empty constructor plus setters. The public fields can also be written directly, and
 * the accessors add no checks.
 */
package com.obvatra.mobileattendancenew.models.login;

public class RegisterMobileRequest {
    public String EmailID;
    public String CustomerGUID;
    public String IMEINo;
    public String OperatingSystem;
    public String UserIdN;
    public String OTP;
    public String CompanyName;
    public int CompanyID;

    public int getCompanyID() {
        return CompanyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCustomerGUID() {
        return CustomerGUID;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getIMEINo() {
        return IMEINo;
    }

    public String getOTP() {
        return OTP;
    }

    public String getOperatingSystem() {
        return OperatingSystem;
    }

    public String getUserIdN() {
        return UserIdN;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCustomerGUID(String customerGUID) {
        CustomerGUID = customerGUID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public void setIMEINo(String IMEINo) {
        this.IMEINo = IMEINo;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setOperatingSystem(String operatingSystem) {
        OperatingSystem = operatingSystem;
    }

    public void setUserIdN(String userIdN) {
        UserIdN = userIdN;
    }

    /**
     * Arguments go into the fields in parameter order; IMEINo and OTP need "this." because those
     * parameters share the field names.
     */
    public RegisterMobileRequest(String emailID, String customerGUID, String IMEINo, String operatingSystem, String userIdN, String OTP, String companyName, int companyID) {
        EmailID = emailID;
        CustomerGUID = customerGUID;
        this.IMEINo = IMEINo;
        OperatingSystem = operatingSystem;
        UserIdN = userIdN;
        this.OTP = OTP;
        CompanyName = companyName;
        CompanyID = companyID;
    }

    /**
     * Leaves every string null and CompanyID at 0 until setters or direct field writes fill them.
     */
    public RegisterMobileRequest() {
    }
}
