/*
 * Result of a payslip acknowledgement, called on the main thread.
 */
package com.obvatra.mobileattendancenew.interfaces;

import com.obvatra.mobileattendancenew.models.payslip.detail.PayslipAcknowledgeResponse;

public interface OnFetchCompletedPayslipAckListner {
    void onCompletedAck(boolean statusFlag, int statusCode, String error, PayslipAcknowledgeResponse data);
}
