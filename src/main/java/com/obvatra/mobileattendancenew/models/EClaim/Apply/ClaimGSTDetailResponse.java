/*
 * Read-only Gson model of two int values; with no setters they come only from deserialization, and
 * absent keys read as 0.
 */
package com.obvatra.mobileattendancenew.models.EClaim.Apply;

import com.google.gson.annotations.SerializedName;

public class ClaimGSTDetailResponse{

	@SerializedName("GstC")
	private int gstC;

	@SerializedName("YearC")
	private int yearC;

	public int getGstC(){
		return gstC;
	}

	public int getYearC(){
		return yearC;
	}
}
