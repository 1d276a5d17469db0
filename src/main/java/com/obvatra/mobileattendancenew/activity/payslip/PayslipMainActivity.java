/*
 * The employee's payslips as the server lists them (month, year and pay type), kept as the Realm
 * PayslipObject rows that the voice sheet matches; a tap, or a spoken payslip's extras, opens the
 * payslip in PayslipDetailActivity with the extras that screen reads.
 */
package com.obvatra.mobileattendancenew.activity.payslip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.models.payslip.PayslipListResponse;
import com.obvatra.mobileattendancenew.models.realm.payslip.PayslipObject;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

public class PayslipMainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payslip_main);
        Toolbar toolbar = findViewById(R.id.payslip_list_toolbar);
        toolbar.setTitle(R.string.text_payslips);
        setSupportActionBar(toolbar);
        TextView message = findViewById(R.id.payslip_list_message);
        ListView listView = findViewById(R.id.payslip_list_view);
        // The callback gets either a parsed response or, when there is none, an error text.
        ApiHandler.fetchPayslipList(this, (response, error) -> {
            // The Realm copy is replaced whenever a list arrives, even when status is false or the
            // list is empty. An empty list therefore clears the stored rows the voice sheet
            // matches.
            if (response != null && response.payslips != null) store(response.payslips);
            if (response == null || !response.status || response.payslips == null || response.payslips.isEmpty()) {
                // No response shows the error text, and a response without a list shows the
                // server's message. A failed status or an empty list shows the no-data string, so
                // status false with a non-empty list also shows no-data.
                message.setText(response == null ? error : response.payslips == null ? response.message : getString(R.string.no_data_payslip));
                message.setVisibility(View.VISIBLE);
                return;
            }
            List<String> titles = new ArrayList<>();
            Intent spoken = getIntent();
            for (PayslipListResponse.Item item : response.payslips) {
                titles.add(item.monthName + " " + item.year + " - " + item.payType);
                // A spoken payslip matches on the year string, the month number (0 when absent)
                // and the pay type, ignoring case. A missing "year" extra makes equals false, so
                // nothing opens. The savedInstanceState check keeps a recreated screen from
                // opening the payslip again. Every matching item is opened, not just the first.
                if (savedInstanceState == null && item.year.equals(spoken.getStringExtra("year")) && item.month == spoken.getIntExtra("month", 0)
                        && item.payType.equalsIgnoreCase(spoken.getStringExtra("payType"))) openPayslip(item);
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
            // Titles were added in list order, so the tapped position indexes straight into
            // response.payslips.
            listView.setOnItemClickListener((parent, view, position, id) -> openPayslip(response.payslips.get(position)));
        });
    }

    private static void store(List<PayslipListResponse.Item> payslips) {
        Realm realm = Realm.getDefaultInstance();
        // The delete and all inserts run in one transaction, so the stored rows are swapped as a
        // whole or not at all.
        realm.executeTransaction(db -> {
            db.delete(PayslipObject.class);
            for (PayslipListResponse.Item item : payslips) {
                PayslipObject row = new PayslipObject();
                row.year = item.year;
                row.month = item.month;
                row.stringMonth = item.monthName;
                row.payType = item.payType;
                row.payTypeID = item.payTypeId;
                db.insert(row);
            }
        });
        // The instance taken from getDefaultInstance is closed here, after the transaction has
        // committed.
        realm.close();
    }

    private void openPayslip(PayslipListResponse.Item item) {
        Intent intent = new Intent(this, PayslipDetailActivity.class);
        intent.putExtra("month", item.month);
        intent.putExtra("year", item.year);
        intent.putExtra("month_string", item.monthName);
        intent.putExtra("payType", item.payType);
        intent.putExtra("payTypeId", item.payTypeId);
        intent.putExtra("isViewedPayslip", item.isViewed);
        startActivity(intent);
    }
}
