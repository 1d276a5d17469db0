/*
 * Request body for redeeming a reward, carrying the user's contact details, the reward ID and a
 * voucher code; Gson serializes each field under its SerializedName key.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RedeemRewardRequest {
    @SerializedName("Email")
    @Expose
    var Email: String? = null
    @SerializedName("EmployeeName")
    @Expose
    var EmployeeName: String? = null
    @SerializedName("MobileNo")
    @Expose
    var MobileNo: String? = null
    @SerializedName("RewardsID")
    @Expose
    var RewardsID: String? = null
    @SerializedName("UserId")
    @Expose
    var UserId: String? = null
    /**
     * Same JSON key as the code in RedeemRewardObject.
     */
    @SerializedName("VoucherCode")
    @Expose
    var VoucherCode: String? = null
}
