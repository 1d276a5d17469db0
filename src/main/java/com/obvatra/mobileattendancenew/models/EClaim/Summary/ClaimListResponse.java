/*
 * Gson envelope of the claim list replies (summary, drafts, pending approvals): a success flag,
 * a message and the rows.
 */
package com.obvatra.mobileattendancenew.models.EClaim.Summary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimListResponse<T> {

    @SerializedName("IsSuccess")
    public boolean isSuccess;

    @SerializedName("Message")
    public String message;

    @SerializedName("ResponseObject")
    public List<T> responseObject;
}
