/*
 * The crash screen: shows the report that CrashHandler passes under the extra "error".
 */
package com.obvatra.mobileattendancenew.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvatra.mobileattendancenew.R;

public class ExceptionDisplay extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_display);
        ((TextView) findViewById(R.id.error_text)).setText(getIntent().getStringExtra("error"));
    }
}
