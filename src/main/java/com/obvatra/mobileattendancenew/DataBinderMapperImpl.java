/*
 * Data binding's mapper of the app's layouts, generated for the app: makes the binding class of an
 * inflated data-binding layout.
 */
package com.obvatra.mobileattendancenew;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvatra.mobileattendancenew.databinding.ActivityAppointmentBindingImpl;
import com.obvatra.mobileattendancenew.databinding.ActivityAppointmentDetailsBindingImpl;
import com.obvatra.mobileattendancenew.databinding.FragmentCreateTaskBindingImpl;
import com.obvatra.mobileattendancenew.databinding.FragmentTimesheetSummaryBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each known layout id gets its generated binding, and the component is passed on
        // unchanged.
        if (layoutId == R.layout.activity_appointment) return new ActivityAppointmentBindingImpl(component, view);
        if (layoutId == R.layout.activity_appointment_details) return new ActivityAppointmentDetailsBindingImpl(component, view);
        if (layoutId == R.layout.fragment_create_task) return new FragmentCreateTaskBindingImpl(component, view);
        if (layoutId == R.layout.fragment_timesheet_summary) return new FragmentTimesheetSummaryBindingImpl(component, view);
        // null tells the caller this mapper has no binding for the id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout is bound here from several root views, so multi-root requests always get null.
        return null;
    }

    /** Layouts are bound by their id only (DataBindingUtil.bind(View) is not used). */
    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, the value for an unknown layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // BR id 3 is the only id with a name here, "viewmodel"; any other id gives null.
        return id == 3 ? "viewmodel" : null;
    }
}
