/*
 * Holds one project from the project-name reply, with code and name exposed as plain JVM fields.
 */
package com.obvatra.mobileattendancenew.models.timeSheet

import com.google.gson.annotations.SerializedName

class ProjectData {

    @SerializedName("ProjectCodeC")
    @JvmField
    var projectCodeC: String? = null

    @SerializedName("ProjectNameC")
    @JvmField
    var projectNameC: String? = null

    /**
     * Gson fills this by reflection even though it is a val.
     */
    @SerializedName("Active")
    val active: String? = null

}
