/*
 * The QR code screen that opens in place of a module while the device shows QR codes (sp_show_qrcode).
 * Only what the dashboard needs of it: it opens and shows its title.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;

public class QrCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_qr_code);
    }
}
