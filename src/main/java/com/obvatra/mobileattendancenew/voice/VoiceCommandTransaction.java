/*
 * Handles a spoken dashboard command that is no leave request: payslip, income tax and policy
 * phrases go to the sheet's handlers, which read the stored records; an OTP phrase and any other
 * phrase go to the dashboard as they are.
 */
package com.obvatra.mobileattendancenew.voice;

import io.realm.Realm;

public class VoiceCommandTransaction implements Realm.Transaction {
    private final DashboardBottomSheetCommandsFrag frag;
    private final String input;

    public VoiceCommandTransaction(DashboardBottomSheetCommandsFrag frag, String input) {
        this.frag = frag;
        this.input = input;
    }

    @Override
    public void execute(Realm realm) {
        if (input.contains("payslip")) {
            DashboardBottomSheetCommandsFrag.handlePayslipCommand(frag, realm, input);
        } else if (input.contains("income tax")) {
            DashboardBottomSheetCommandsFrag.handleIncomeTaxCommand(frag, realm, input);
        } else if (input.contains("policy")) {
            DashboardBottomSheetCommandsFrag.handlePolicyCommand(frag, realm, input);
        } else if (input.contains("otp")) {
            frag.commandListener.checking_Calling_FromDashboardOtp(input, realm);
        } else {
            frag.commandListener.checking_Calling_FromDashboard(input);
        }
    }
}
