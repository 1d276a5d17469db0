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
    private Northeast northeast;
    @SerializedName("southwest")
    @Expose
    private Southwest southwest;

    public Northeast getNortheast(){
        return northeast;
    }

    public Southwest getSouthwest(){
        return southwest;
    }

    public void setNortheast(Northeast northeast){
        this.northeast = northeast;
    }

    public void setSouthwest(Southwest southwest){
        this.southwest = southwest;
    }
}
