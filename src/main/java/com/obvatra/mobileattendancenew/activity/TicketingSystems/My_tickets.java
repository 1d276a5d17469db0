/*
 * The user's tickets screen, opened from ticket notifications.
 * Only what the dashboard needs of it: it opens and shows its title.
 */
package com.obvatra.mobileattendancenew.activity.TicketingSystems;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;

public class My_tickets extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_tickets);
    }
}
