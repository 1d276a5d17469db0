/*
 * Describes one item with a type, a published date, a viewed date and a viewed flag, all filled by
 * Gson; the dates stay raw strings.
 */
package com.obvatra.mobileattendancenew.models.incometax;

import com.google.gson.annotations.SerializedName;

public class IncomeTaxTypesItem {

	@SerializedName("PublishedDateD")
	private String publishedDateD;

	/**
	 * A primitive boolean, so a missing key reads as false.
	 */
	@SerializedName("IsViewed")
	private boolean isViewed;

	@SerializedName("TypeC")
	private String typeC;

	@SerializedName("ViewedDateD")
	private String viewedDateD;

	public String getPublishedDateD(){
		return publishedDateD;
	}

	public boolean isIsViewed(){
		return isViewed;
	}

	public String getTypeC(){
		return typeC;
	}

	public String getViewedDateD(){
		return viewedDateD;
	}
}
