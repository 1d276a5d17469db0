/*
 * Result of an income tax form acknowledgement, called on the main thread.
 */
package com.obvatra.mobileattendancenew.interfaces;

import com.obvatra.mobileattendancenew.models.incometax.IncomeTaxAcknowledgeResponse;

public interface OnFetchCompletedIncomeTaxAckListner {
    void onCompletedAck(boolean success, int statusCode, String message, IncomeTaxAcknowledgeResponse incomeTaxAcknowledgeResponse);
}
