/*
 * The investment declaration screen, which the Income Tax tile opens for country type 4.
 * It lists the employee's tax-proof files; a tap opens the file from the blob store in PDFViewer (type 16).
 */
package com.obvatra.mobileattendancenew.activity.incometax;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.DocumentListActivity;

public class InvestmentDeclarationActivity extends DocumentListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_investment_declaration);
        listDocuments("GetInvestmentProofs", (documents, proof, position) -> pdfViewer(16, proof)
                .putExtra("attachment_it_url", proof.get("FileUrl").getAsString()));
    }
}
