/*
 * The grievances screen, opened from its tile and from grievance notifications.
 * It lists the files of the employee's grievance tickets; a tap opens one in PDFViewer (type 12).
 */
package com.obvatra.mobileattendancenew.grievance.ui;

import android.os.Bundle;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.DocumentListActivity;
import com.obvatra.mobileattendancenew.common.Utility;

public class GrievancesMainActivity extends DocumentListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_grievances);
        listDocuments("GetGrievanceFiles", (documents, file, position) -> pdfViewer(12, file)
                .putExtra("TicketNo", file.get("TicketNo").getAsString())
                .putExtra("UserId", SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_userid)))
                .putExtra("FileID", file.get("FileID").getAsString())
                .putExtra("strCustomerGUID", Utility.getGUID(this)));
    }
}
