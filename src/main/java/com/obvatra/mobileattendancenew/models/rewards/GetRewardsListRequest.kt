/*
 * Request body pairing an industry type ID with a user ID; Gson writes each field under its
 * SerializedName key.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetRewardsListRequest {
    @SerializedName("IndustryTypeID")
    @Expose
    var IndustryTypeID: String? = null
    @SerializedName("UserId")
    @Expose
    var UserId: String? = null
}
