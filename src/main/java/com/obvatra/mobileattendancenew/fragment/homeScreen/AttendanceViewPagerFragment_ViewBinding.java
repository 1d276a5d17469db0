/*
 * Connects nine views of an inflated layout to the fields of an AttendanceViewPagerFragment and
 * later clears them again. The constructor must run on the UI thread with the layout already
 * inflated. After unbind, the fragment's fields are null, and a second unbind throws.
 */
package com.obvatra.mobileattendancenew.fragment.homeScreen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatra.mobileattendancenew.R;

public class AttendanceViewPagerFragment_ViewBinding implements Unbinder {
    private AttendanceViewPagerFragment target;

    @UiThread
    public AttendanceViewPagerFragment_ViewBinding(AttendanceViewPagerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted string names the field in that error message.
        target.lastTimeUpdateTextView = Utils.findRequiredViewAsType(source, R.id.last_update_textView, "field 'lastTimeUpdateTextView'", TextView.class);
        target.inTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_in_textView, "field 'inTimeTextView'", TextView.class);
        target.inTimeHourlyTextView = Utils.findRequiredViewAsType(source, R.id.time_in_hour_textView, "field 'inTimeHourlyTextView'", TextView.class);
        target.outTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_out_textView, "field 'outTimeTextView'", TextView.class);
        target.outTimeHourlyTextView = Utils.findRequiredViewAsType(source, R.id.time_out_hour_textView, "field 'outTimeHourlyTextView'", TextView.class);
        target.timeLateTextView = Utils.findRequiredViewAsType(source, R.id.time_late_textView, "field 'timeLateTextView'", TextView.class);
        target.timeUnderTextView = Utils.findRequiredViewAsType(source, R.id.time_under_textView, "field 'timeUnderTextView'", TextView.class);
        target.timeOtTextView = Utils.findRequiredViewAsType(source, R.id.time_ot_textView, "field 'timeOtTextView'", TextView.class);
        target.viewHistory = Utils.findRequiredViewAsType(source, R.id.buttonViewHistory, "field 'viewHistory'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceViewPagerFragment target = this.target;
        // Once target is null, the bindings are already cleared, so a repeat call fails fast
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binder no longer holds
        // the fragment.
        this.target = null;

        target.lastTimeUpdateTextView = null;
        target.inTimeTextView = null;
        target.inTimeHourlyTextView = null;
        target.outTimeTextView = null;
        target.outTimeHourlyTextView = null;
        target.timeLateTextView = null;
        target.timeUnderTextView = null;
        target.timeOtTextView = null;
        target.viewHistory = null;
    }
}
