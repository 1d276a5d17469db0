/*
 * The AI assistant chat screen, opened from its tile.
 * Only what the dashboard needs of it: it opens and shows its title.
 */
package com.obvatra.mobileattendancenew.chatbot;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;

public class ChatDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_chat);
    }
}
