/*
 * Result of an India payslip or TDS request, called on the main thread: on success the third
 * argument is the payslip's HTML, otherwise the error message.
 */
package com.obvatra.mobileattendancenew.interfaces;

public interface OnFetchINCompletedPayslipListener {
    void onCompleted(boolean success, int statusCode, String error);
}
