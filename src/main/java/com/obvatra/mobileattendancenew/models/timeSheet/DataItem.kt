/*
 * Describes one saved timesheet row as Gson reads it from the server's JSON, with each key mapped
 * by the field annotations. Every property defaults to null, so a key missing from the reply
 * leaves that property null.
 */
package com.obvatra.mobileattendancenew.models.timeSheet

import com.google.gson.annotations.SerializedName

/**
 * The properties typed Any? take whatever JSON type arrives; for example, Gson turns a JSON number
 * into a Double.
 */
data class DataItem(

    @field:SerializedName("ProjectCodeC")
    val projectCodeC: String? = null,

    @field:SerializedName("flag")
    val flag: Any? = null,

    @field:SerializedName("TotalHours")
    val totalHours: String? = null,

    @field:SerializedName("ProjectNameC")
    val projectNameC: String? = null,

    @field:SerializedName("TotalHour")
    val totalHour: Any? = null,

    @field:SerializedName("userid")
    val userid: Int? = null,

    @field:SerializedName("TimeSheetID")
    val timeSheetID: Int? = null,

    @field:SerializedName("TimeSheetDate")
    val timeSheetDate: String? = null,

    @field:SerializedName("companyid")
    val companyid: Int? = null,

    @field:SerializedName("ToTime")
    val toTime: String? = null,

    @field:SerializedName("EmpCodeC")
    val empCodeC: String? = null,

    @field:SerializedName("Remarks")
    val remarks: String? = null,

    @field:SerializedName("appid")
    val appid: Int? = null,

    @field:SerializedName("FromTime")
    val fromTime: String? = null
)
