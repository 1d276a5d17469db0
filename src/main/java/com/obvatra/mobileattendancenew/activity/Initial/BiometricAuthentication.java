/*
 * Device authentication by biometrics, opened for a result before payslip, income tax or a notification route.
 * Only what the dashboard needs of it: it opens and shows its title.
 */
package com.obvatra.mobileattendancenew.activity.Initial;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;

public class BiometricAuthentication extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_biometric_authentication);
    }
}
