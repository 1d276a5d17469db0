/*
 * Request body sent to the server: the request JSON, encrypted with Utility.encrypt, in str.
 */
package com.obvatra.mobileattendancenew.models;

public class VKModel {
    public String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
