/*
 * Hands a spoken leave summary, approval, history or claim command to the dashboard, which opens
 * the screen it names.
 */
package com.obvatra.mobileattendancenew.voice;

import io.realm.Realm;

public class LeaveClaimCommandTransaction implements Realm.Transaction {
    private final DashboardBottomSheetCommandsFrag frag;
    private final String input;

    public LeaveClaimCommandTransaction(DashboardBottomSheetCommandsFrag frag, String input) {
        this.frag = frag;
        this.input = input;
    }

    @Override
    public void execute(Realm realm) {
        frag.commandListener.checking_Calling_FromDashboard(input);
    }
}
