/*
 * Drops any click that comes within 600 ms of the previous click and forwards the rest to
 * onSingleClick.
 */
package com.obvatra.mobileattendancenew.common;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 600;
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // The time is updated even for dropped clicks, so after a forwarded tap at 0, taps at 500
        // and 1000 ms are both dropped because each gap is at most 600.
        mLastClickTime = currentClickTime;

        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return;
        onSingleClick(v);
    }
}
