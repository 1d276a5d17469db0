/*
 * Industry list envelope: Gson fills responseObject with one GetInsdustryListObject per array
 * element. It leaves the list null, not empty, when ResponseObject is absent or null.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RewardGetIndustryListResponse {
    @SerializedName("IsSuccess")
    @Expose
    var isSucess: String? = null
    @SerializedName("ResponseMsg")
    @Expose
    var message: String? = null
    @SerializedName("ResponseObject")
    @Expose
    var responseObject: ArrayList<GetInsdustryListObject>? = null
}
