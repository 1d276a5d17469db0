/*
 * The training screen, opened from its tile and from course notifications.
 * It lists the employee's training and custom-training certificates; a tap opens one in PDFViewer
 * (types 13 and 14).
 */
package com.obvatra.mobileattendancenew.trainingManagement.ui;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.DocumentListActivity;

public class TrainingMainActivity extends DocumentListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_training);
        listDocuments("GetTrainingCertificates", (documents, certificate, position) -> certificate.has("CURequestCode")
                ? pdfViewer(14, certificate).putExtra("CURequestCode", certificate.get("CURequestCode").getAsString())
                        .putExtra("FileName", certificate.get("FileName").getAsString())
                : pdfViewer(13, certificate).putExtra("TrainingCode", certificate.get("TrainingCode").getAsString())
                        .putExtra("CertificateFileName", certificate.get("FileName").getAsString()));
    }
}
