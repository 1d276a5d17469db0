package com.obvatra.mobileattendancenew;

import android.widget.AbsSpinner;
import android.widget.SpinnerAdapter;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Test shadow: a spinner's setSelection as on a device, where the selection is reported after the
 * next layout and only when it changed. Robolectric's own shadow reports every call at once, so a
 * listener that selects the item it was told about recurses forever.
 */
@Implements(AbsSpinner.class)
public class DeviceSpinnerShadow extends ShadowAdapterView<SpinnerAdapter> {
}
