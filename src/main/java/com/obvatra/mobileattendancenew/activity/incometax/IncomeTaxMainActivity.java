/*
 * The income tax screen, opened from its tile, its notification and the password gate 20002.
 * It lists the employee's income tax forms; a tap opens the form in PDFViewer (type 1), which
 * acknowledges it unless it was viewed before.
 */
package com.obvatra.mobileattendancenew.activity.incometax;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.DocumentListActivity;

public class IncomeTaxMainActivity extends DocumentListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_income_tax);
        // the viewer sends form_Type for countries 0 and 2, typeNewViewed for country 1
        listDocuments("GetIncomeTaxForms", (documents, form, position) -> pdfViewer(1, form)
                .putExtra("year", form.get("Year").getAsInt())
                .putExtra(getString(R.string.form_Type), form.get("TypeC").getAsString())
                .putExtra("typeNewViewed", form.get("TypeC").getAsString())
                .putExtra("typeviewed", form.get("IsViewed").getAsBoolean()));
    }
}
