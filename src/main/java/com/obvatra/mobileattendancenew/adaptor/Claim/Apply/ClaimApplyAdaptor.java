/*
 * The claim-apply list's adapter. Only its static context, which the dashboard hands to its
 * analytics logs, is used here.
 */
package com.obvatra.mobileattendancenew.adaptor.Claim.Apply;

import android.content.Context;

public class ClaimApplyAdaptor {
    public static Context context;
}
