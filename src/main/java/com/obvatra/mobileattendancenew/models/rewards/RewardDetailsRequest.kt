/*
 * Request body for one reward's details, identified by RewardsID plus UserId; each field is
 * written under its SerializedName key.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardDetailsRequest {
    @SerializedName("RewardsID")
    @Expose
    var RewardsID: String? = null
    @SerializedName("UserId")
    @Expose
    var UserId: String? = null
}
