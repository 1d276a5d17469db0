/*
 * Login payload serialized by Gson. It carries the email, password, IMEI number and a value under
 * the lowercase "plaintext" key.
 */
package com.obvatra.mobileattendancenew.models.login.leave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("UserEmail")
    @Expose
    public String userEmail;
    @SerializedName("UserPassword")
    @Expose
    public String userPassword;
    @SerializedName("IMEINo")
    @Expose
    public String imeiNo;
    /**
     * The key is lowercase, unlike the other keys.
     */
    @SerializedName("plaintext")
    @Expose
    public String plainText;

}
