/*
 * Result shape Gson fills from a JSON object with the keys PayTypeC, strMessage and Total.
 */
package com.obvatra.mobileattendancenew.models.leave.apply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExcludeResult {


    @SerializedName("PayTypeC")
    @Expose
    public String payTypeC;
    @SerializedName("strMessage")
    @Expose
    public String strMessage;
    /**
     * Declared as a boxed Double, so Total stays null when it is missing from the response instead
     * of reading as 0.0.
     */
    @SerializedName("Total")
    @Expose
    public Double total;

}
