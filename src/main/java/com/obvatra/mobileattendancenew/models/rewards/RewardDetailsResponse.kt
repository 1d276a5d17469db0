/*
 * Reward details envelope holding a string success flag, a message, and the RewardDetailsObject
 * that Gson builds from the nested ResponseObject.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardDetailsResponse {
    @SerializedName("IsSuccess")
    @Expose
    var isSucess: String? = null
    @SerializedName("ResponseMsg")
    @Expose
    var message: String? = null
    @SerializedName("ResponseObject")
    @Expose
    var responseObject: RewardDetailsObject? = null
}
