/*
 * Result of a training certificate download, called on the main thread.
 */
package com.obvatra.mobileattendancenew.interfaces;

import com.obvatra.mobileattendancenew.models.TrainingModule.CertificateDownloadResponse;

public interface OnFetchCertificateDownloadListener {
    void onCompleted(boolean success, int statusCode, String message, CertificateDownloadResponse certificateDownloadResponse);
}
