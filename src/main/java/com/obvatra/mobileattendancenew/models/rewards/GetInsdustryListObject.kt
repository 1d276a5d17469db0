/*
 * Holds one industry type entry that Gson reads from the industry list response; every field is a
 * nullable String, so a key missing from the JSON leaves null.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetInsdustryListObject {
    @SerializedName("Icon")
    @Expose
    var Icon: String? = null
    @SerializedName("IconByte")
    @Expose
    var IconByte: String? = null
    @SerializedName("IndustryTypeID")
    @Expose
    var IndustryTypeID: String? = null
    @SerializedName("IndustryTypeName")
    @Expose
    var IndustryTypeName: String? = null
    @SerializedName("IsActive")
    @Expose
    var IsActive: String? = null
}
