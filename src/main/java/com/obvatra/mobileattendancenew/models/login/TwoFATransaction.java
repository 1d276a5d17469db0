/*
 * Gson target for the transaction record nested in Login2FAResponse; each field maps to the JSON
 * key in its annotation and is read or replaced through plain accessors.
 */
package com.obvatra.mobileattendancenew.models.login;

import com.google.gson.annotations.SerializedName;

public class TwoFATransaction {
    @SerializedName("BrowserName")
    private String browserName;

    /**
     * Kept as the raw string from the server; callers parse it if they need a date.
     */
    @SerializedName("CreatedDateTime")
    private String createdDateTime;

    @SerializedName("Status")
    private boolean status;

    /**
     * Declared as Object, so Gson yields a map, list, string, number, boolean or null depending on
     * the JSON value.
     */
    @SerializedName("TransactionGUID")
    private Object transactionGUID;

    /**
     * Primitive ints, so a missing TransactionID or User_id deserializes as 0, not null.
     */
    @SerializedName("TransactionID")
    private int transactionID;

    @SerializedName("User_id")
    private int userId;

    public String getBrowserName() {
        return browserName;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public Object getTransactionGUID() {
        return transactionGUID;
    }

    public int getTransactionID() {
        return transactionID;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTransactionGUID(Object transactionGUID) {
        this.transactionGUID = transactionGUID;
    }

    public void setTransactionID(int transactionID) {
        this.transactionID = transactionID;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
