/*
 * Voucher code and ID returned inside a redeem response's ResponseObject; both stay null when the
 * server omits them.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RedeemRewardObject {
    @SerializedName("VoucherCode")
    @Expose
    var VoucherCode: String? = null
    @SerializedName("VoucherID")
    @Expose
    var VoucherID: String? = null
}
