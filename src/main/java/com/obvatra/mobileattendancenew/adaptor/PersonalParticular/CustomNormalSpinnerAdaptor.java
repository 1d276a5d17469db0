/*
 * Plain string adapter for the personal particulars spinners.
 */
package com.obvatra.mobileattendancenew.adaptor.PersonalParticular;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adds nothing to ArrayAdapter: resource is the row layout, whose root must be a TextView, and
 * each string is shown as is.
 */
public class CustomNormalSpinnerAdaptor extends ArrayAdapter<String> {

    public CustomNormalSpinnerAdaptor(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }
}
