/*
 * Detail record for one reward, filled by Gson from the ResponseObject of a reward details
 * response. Most fields are nullable Strings, including the dates and IsActive, so callers must
 * parse them themselves. RewardLimit and RewardUtilizedCount are Int? and isVoucherAvailable is
 * Boolean?. A missing key gives null, so callers must check before arithmetic or conditions.
 */
package com.obvatra.mobileattendancenew.models.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardDetailsObject {
    @SerializedName("CreatedBy")
    @Expose
    var CreatedBy: String? = null
    @SerializedName("CreatedByStr")
    @Expose
    var CreatedByStr: String? = null
    @SerializedName("CreatedDate")
    @Expose
    var CreatedDate: String? = null
    @SerializedName("CreatedOn")
    @Expose
    var CreatedOn: String? = null
    @SerializedName("Description")
    @Expose
    var Description: String? = null
    @SerializedName("ExpiryDate")
    @Expose
    var ExpiryDate: String? = null
    @SerializedName("IndustryLogo")
    @Expose
    var IndustryLogo: String? = null
    @SerializedName("IndustryLogoByte")
    @Expose
    var IndustryLogoByte: String? = null
    @SerializedName("IndustryName")
    @Expose
    var IndustryName: String? = null
    @SerializedName("IndustryTypeId")
    @Expose
    var IndustryTypeId: String? = null
    @SerializedName("IndustryTypeName")
    @Expose
    var IndustryTypeName: String? = null
    @SerializedName("IsActive")
    @Expose
    var IsActive: String? = null
    @SerializedName("LinkName")
    @Expose
    var LinkName: String? = null
    @SerializedName("Linkdata")
    @Expose
    var Linkdata: String? = null
    @SerializedName("RewardID")
    @Expose
    var RewardID: String? = null
    /**
     * A JSON number maps straight to this nullable Int, while a missing or null key leaves null,
     * so use a default before comparing it with RewardUtilizedCount.
     */
    @SerializedName("RewardLimit")
    @Expose
    var RewardLimit: Int? = null
    @SerializedName("RewardTitle")
    @Expose
    var RewardTitle: String? = null
    @SerializedName("RewardUtilizedCount")
    @Expose
    var RewardUtilizedCount: Int? = null
    @SerializedName("RewardsCoverImageByte")
    @Expose
    var RewardsCoverImageByte: String? = null
    @SerializedName("ShortDescription")
    @Expose
    var ShortDescription: String? = null
    @SerializedName("TermsAndConditions")
    @Expose
    var TermsAndConditions: String? = null
    @SerializedName("VoucherType")
    @Expose
    var VoucherType: String? = null
    /**
     * This JSON key is lowercase, unlike the other PascalCase keys; SerializedName must keep this
     * exact casing or Gson leaves the field null.
     */
    @SerializedName("isVoucherAvailable")
    @Expose
    var isVoucherAvailable: Boolean? = null
}
