/*
 * Login reply as DataHandler reads it: the user's authorization with the current company and the
 * companies the user may switch to.
 */
package com.obvatra.mobileattendancenew.models.login.leave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @SerializedName("UserAuthorization")
    @Expose
    public UserAuthorization userAuthorization;
}
