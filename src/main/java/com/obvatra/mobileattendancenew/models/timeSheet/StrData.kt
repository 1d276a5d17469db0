/*
 * Pairs the timesheet rows with an overall TotalHours string, and either one may be null when its
 * key is missing.
 */
package com.obvatra.mobileattendancenew.models.timeSheet

import com.google.gson.annotations.SerializedName

data class StrData(

    @field:SerializedName("data")
    val data: List<DataItem>? = null,

    @field:SerializedName("TotalHours")
    val totalHours: String? = null
)
