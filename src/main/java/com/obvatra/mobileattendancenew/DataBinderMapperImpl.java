/*
 * What the data-binding compiler generates into the app (this build has no such compiler): maps a
 * layout id, checked against the root view's "layout/<name>_0" tag, to the layout's binding class.
 */
package com.obvatra.mobileattendancenew;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvatra.mobileattendancenew.databinding.ActivityAppointmentBindingImpl;
import com.obvatra.mobileattendancenew.databinding.ActivityAppointmentDetailsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        switch (layoutId) {
            case R.layout.activity_appointment:
                if ("layout/activity_appointment_0".equals(tag)) return new ActivityAppointmentBindingImpl(component, view);
                break;
            case R.layout.activity_appointment_details:
                if ("layout/activity_appointment_details_0".equals(tag)) return new ActivityAppointmentDetailsBindingImpl(component, view);
                break;
            default:
                return null;
        }
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
