/*
 * Rewards list envelope holding GetRewardsListObject entries. Unlike the other reward responses,
 * IsSuccess is read as Boolean?, so it needs a null check before it is tested.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RewardsListResponse {
    @SerializedName("IsSuccess")
    @Expose
    var isSucess: Boolean? = null
    @SerializedName("ResponseMsg")
    @Expose
    var message: String? = null
    @SerializedName("ResponseObject")
    @Expose
    var responseObject: ArrayList<GetRewardsListObject>? = null
}
