/*
 * Carries one timesheet entry to the server. Callers set its mutable properties, and Gson writes
 * each one under its annotated key.
 */
package com.obvatra.mobileattendancenew.models.timeSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetProjectRequest {

    /**
     * This starts at 0 rather than null, so under Gson's default settings the key is written even
     * if never set, while unset null properties are left out.
     */
    @SerializedName("TimeSheetID")
    @Expose
    var timeSheetID: Int? = 0

    @SerializedName("TimeSheetDate")
    @Expose
    var timeSheetDate: String? = null

    @SerializedName("FromTime")
    @Expose
    var fromTime: String? = null

    @SerializedName("ToTime")
    @Expose
    var toTime: String? = null

    @SerializedName("ProjectCodeC")
    @Expose
    var projectCodeC: String? = null

    @SerializedName("EmpCodeC")
    @Expose
    var empCodeC: String? = null

    @SerializedName("flag")
    @Expose
    var flag: String? = null

    @SerializedName("Remarks")
    @Expose
    var remarks: String? = null
}
