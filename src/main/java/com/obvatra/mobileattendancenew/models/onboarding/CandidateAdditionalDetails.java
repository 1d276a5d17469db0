/*
 * Gson-mapped pair of a numeric ID and a data string. It implements Serializable, so it can be
 * passed through Java serialization, for example as an Intent extra.
 */
package com.obvatra.mobileattendancenew.models.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CandidateAdditionalDetails implements Serializable {

    @SerializedName("ID")
    @Expose
    public Integer id;
    @SerializedName("Data")
    @Expose
    public String data;

    // Declared as a method, not a constructor
    public void CandidateAdditionalDetails() {
    }


    public String getData() {
        return data;
    }

    public Integer getId() {
        return id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * Sets both fields on an existing instance. The int argument is auto-boxed into id, so this
     * path can never set id to null.
     */
    public void CandidateAdditionalDetails(int id, String data) {
        this.id = id;
        this.data = data;
    }

}
