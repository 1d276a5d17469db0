/*
 * Gson model of one Wi-Fi entry: WifiID, CompanyId and WIFISSID are filled from the JSON keys of
 * the same names, with plain getters and setters over the public fields.
 */
package com.obvatra.mobileattendancenew.models.wifi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WifiModel {


    @SerializedName("WifiID")
    @Expose
    public String WifiID;

    @SerializedName("CompanyId")
    @Expose
    public  Integer CompanyId;

    @SerializedName("WIFISSID")
    @Expose
    public String WIFISSID;

    public Integer getCompanyId() {
        return CompanyId;
    }

    public String getWIFISSID() {
        return WIFISSID;
    }

    public String getWifiID() {
        return WifiID;
    }

    public void setCompanyId(Integer companyId) {
        CompanyId = companyId;
    }

    public void setWIFISSID(String WIFISSID) {
        this.WIFISSID = WIFISSID;
    }

    public void setWifiID(String wifiID) {
        WifiID = wifiID;
    }


}
