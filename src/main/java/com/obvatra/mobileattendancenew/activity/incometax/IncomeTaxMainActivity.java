/*
 * The income tax screen, opened from its tile, its notification and the password gate 20002.
 * Only what the dashboard needs of it: it opens and shows its title.
 */
package com.obvatra.mobileattendancenew.activity.incometax;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;

public class IncomeTaxMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_income_tax);
    }
}
