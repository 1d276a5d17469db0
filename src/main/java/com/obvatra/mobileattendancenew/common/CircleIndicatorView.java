/*
 * The walkthrough's page indicator. Its callers only place it in the layout and bind it.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicatorView extends View {
    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
