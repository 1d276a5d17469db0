/*
 * Holds the two corner objects of a geocoder result's bounding box, filled by Gson from the
 * "northeast" and "southwest" JSON keys and read back through plain getters and setters.
 */
package com.obvatra.mobileattendancenew.models.onemap.geocoder2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bounds {

    /**
     * Either corner stays null when its key is missing from the JSON, so callers must check before
     * reading it.
     */
    @SerializedName("northeast")
    @Expose
    private Northeast__1 northeast;
    @SerializedName("southwest")
    @Expose
    private Southwest__1 southwest;

    public Northeast__1 getNortheast(){
        return northeast;
    }

    public Southwest__1 getSouthwest(){
        return southwest;
    }

    public void setNortheast(Northeast__1 northeast){
        this.northeast = northeast;
    }

    public void setSouthwest(Southwest__1 southwest){
        this.southwest = southwest;
    }
}
