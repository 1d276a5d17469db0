/*
 * The income tax screen, opened from its tile, its notification and the password gate 20002.
 * It lists the employee's income tax forms, kept as the Realm rows that the voice sheet matches; a
 * tap (or a spoken year and type) opens the form in PDFViewer (type 1), which acknowledges it
 * unless it was viewed before.
 */
package com.obvatra.mobileattendancenew.activity.incometax;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.DocumentListActivity;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxObject;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxResponseObject;
import com.obvatra.mobileattendancenew.models.realm.incometax.IncomeTaxTypeObject;

import java.util.LinkedHashMap;
import java.util.Map;

import io.realm.Realm;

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

    /** Country types 0, 1, 2 and 4 keep one IncomeTaxResponseObject a form, the others one IncomeTaxObject a year with its types. */
    @Override
    protected int loaded(JsonArray documents) {
        int countryType = Utility.getCountryType(this);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(db -> {
            db.delete(IncomeTaxResponseObject.class);
            db.delete(IncomeTaxTypeObject.class);
            db.delete(IncomeTaxObject.class);
            Map<Integer, IncomeTaxObject> years = new LinkedHashMap<>();
            for (JsonElement element : documents) {
                JsonObject form = element.getAsJsonObject();
                if (countryType == 0 || countryType == 1 || countryType == 2 || countryType == 4) {
                    IncomeTaxResponseObject row = new IncomeTaxResponseObject();
                    row.year = form.get("Year").getAsInt();
                    row.yearN = form.get("YearN").getAsInt();
                    row.typecN = new IncomeTaxTypeObject();
                    row.typecN.typeC = form.get("TypeC").getAsString();
                    db.insert(row);
                } else {
                    years.computeIfAbsent(form.get("Year").getAsInt(), year -> new IncomeTaxObject()).TYPEcN.add(form.get("TypeC").getAsString());
                }
            }
            years.forEach((year, row) -> {
                row.year = year;
                db.insert(row);
            });
        });
        realm.close();
        int year = getIntent().getIntExtra("year", 0);
        String type = getIntent().getStringExtra("type");
        getIntent().removeExtra("type");
        for (int i = 0; i < documents.size(); i++) {
            JsonObject form = documents.get(i).getAsJsonObject();
            if ((form.get("Year").getAsInt() == year || form.get("YearN").getAsInt() == year) && form.get("TypeC").getAsString().equalsIgnoreCase(type)) return i;
        }
        return -1;
    }
}
