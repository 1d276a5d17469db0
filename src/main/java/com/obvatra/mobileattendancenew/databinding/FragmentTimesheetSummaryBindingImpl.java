/*
 * Binds the timesheet summary layout: it collects the root LinearLayout and seven id-tagged child
 * views into an array and hands them to the superclass as typed fields. The
 * TimeSheetSummaryViewModel can be set, but executeBindings writes nothing to any view. Its only
 * work is to clear the dirty flags. So the data-binding machinery just tracks whether a rebind is
 * pending, and the views keep whatever the fragment sets on them directly.
 */
package com.obvatra.mobileattendancenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvatra.mobileattendancenew.timesheet.models.TimeSheetSummaryViewModel;

public class FragmentTimesheetSummaryBindingImpl extends FragmentTimesheetSummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to its slot in the bindings array. Slots 1 to 7 are the named
        // children, and slot 0 is kept for the root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.mainCalendarLayout, 1);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.summary_calendar, 2);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.monthTextView, 3);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.task_summary, 4);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.total_hr, 5);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.project_list, 6);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.noDataTextview, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTimesheetSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed to mapBindings is the array size: root slot 0 plus the seven mapped ids. A
        // new id added to sViewsWithIds needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTimesheetSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. The bindings indices are ordered to match the
        // superclass constructor parameters, not ascending, so each cast must match the view type
        // at that slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.obvatra.mobileattendancenew.timesheet.fragment.TimeSheetCalendarView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag on the root layout is cleared before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the views are assigned, so the first scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the data binding id of the "viewmodel" variable
        if (3 == variableId) {
            setViewmodel((TimeSheetSummaryViewModel) variable);
        }
        else {
            // An unknown id returns false, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable TimeSheetSummaryViewModel Viewmodel) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
