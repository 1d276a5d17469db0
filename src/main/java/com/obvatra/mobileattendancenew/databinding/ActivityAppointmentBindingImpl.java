/*
 * Concrete binding for activity_appointment. It finds the layout's views once, hands them to the
 * parent's fields, and keeps a dirty-flag word for the data-binding rebind cycle. The layout has
 * no variables or observable fields, so setting a variable stores nothing, field changes are
 * ignored, and executing bindings only clears the flags.
 */
package com.obvatra.mobileattendancenew.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvatra.mobileattendancenew.R;

public class ActivityAppointmentBindingImpl extends ActivityAppointmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to a slot in the array that mapBindings fills; slot 0 is the root
        // view, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.linear_layout, 2);
        sViewsWithIds.put(R.id.back_arrow, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.filter, 6);
        sViewsWithIds.put(R.id.app_dashboard_settings_button, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.search_view, 9);
        sViewsWithIds.put(R.id.norecord, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.seg_one, 12);
        sViewsWithIds.put(R.id.seg_two, 13);
        sViewsWithIds.put(R.id.calendarLayout, 14);
        sViewsWithIds.put(R.id.leftCalendar, 15);
        sViewsWithIds.put(R.id.dateView, 16);
        sViewsWithIds.put(R.id.rightCalendar, 17);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 18);
        sViewsWithIds.put(R.id.recyclerview, 19);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public ActivityAppointmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the number of slots: the root in slot 0 plus the 19 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityAppointmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument comes from the slot its id was given above, in the order the parent
        // constructor expects; for example R.id.search_view maps to 9, so bindings[9] becomes
        // searchView.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (AppCompatButton) bindings[7], (ImageView) bindings[3], (LinearLayout) bindings[14], (TextView) bindings[16], (AppCompatButton) bindings[6], (TextView) bindings[5], (ImageView) bindings[15], (LinearLayout) bindings[2], (ImageView) bindings[4], (TextView) bindings[10], (RecyclerView) bindings[19], (ImageView) bindings[17], (SearchView) bindings[9], (TextView) bindings[12], (TextView) bindings[13], (SwipeRefreshLayout) bindings[18], (TableLayout) bindings[11], (Toolbar) bindings[8]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view once the root's own tag has been cleared.
        setRootTag(root);
        // Marks the binding dirty and requests a first pass, so executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, so 1 means dirty; every read and write of the flags locks on
            // this object.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable id as accepted, even though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
