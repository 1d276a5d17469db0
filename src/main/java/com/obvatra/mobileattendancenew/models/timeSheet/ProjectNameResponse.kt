/*
 * Top-level project-name reply: strIsSuccess stays false when its key is absent, and strData then
 * stays null rather than empty.
 */
package com.obvatra.mobileattendancenew.models.timeSheet

import com.google.gson.annotations.SerializedName

class ProjectNameResponse {

    @SerializedName("strIsSuccess")
    val strIsSuccess: Boolean = false

    @SerializedName("strMsg")
    val strMsg: String? = null

    @SerializedName("strData")
    @JvmField
    var strData: List<ProjectData>? = null

}
