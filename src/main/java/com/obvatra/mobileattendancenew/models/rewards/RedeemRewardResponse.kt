/*
 * Redeem response envelope holding a string success flag, a message, and a RedeemRewardObject that
 * Gson builds from the nested ResponseObject.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RedeemRewardResponse {
    @SerializedName("IsSuccess")
    @Expose
    var isSucess: String? = null
    @SerializedName("ResponseMsg")
    @Expose
    var message: String? = null
    @SerializedName("ResponseObject")
    @Expose
    var responseObject: RedeemRewardObject? = null
}
