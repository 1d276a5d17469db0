/*
 * The HR memos screen, opened from its tile and from memo and letter notifications.
 * It lists the employee's memo files, memo documents and letters; a tap opens one in PDFViewer
 * (types 5, 8 and 11).
 */
package com.obvatra.mobileattendancenew.activity.messages;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.DocumentListActivity;
import com.obvatra.mobileattendancenew.common.Utility;

public class MessagesMainActivity extends DocumentListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_hr_memos);
        listDocuments("GetMessages", (documents, message, position) -> {
            if (message.has("MemoDocId"))
                return pdfViewer(8, message).putExtra(getString(R.string.pdf_memo_created_id), message.get("MemoCreatedId").getAsString())
                        .putExtra(getString(R.string.pdf_memo_doc_id), message.get("MemoDocId").getAsString());
            if (message.has("MemoCreatedID"))
                return pdfViewer(5, message).putExtra(getString(R.string.memo_created_id), message.get("MemoCreatedID").getAsInt())
                        .putExtra(getString(R.string.employeeCode), Utility.getEmployeeCode(this));
            return pdfViewer(11, message).putExtra(getString(R.string.onBoarding_doc_id), message.get("OnboardingDocumentID").getAsString());
        });
    }
}
