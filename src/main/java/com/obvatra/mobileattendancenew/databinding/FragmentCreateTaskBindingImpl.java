/*
 * Concrete binding for the create-task fragment that turns taps on the start and end time views
 * into calls on CreateTaskViewModel. Two click listeners carry source ids 1 and 2 back to
 * _internalCallbackOnClick, which reads the current view model and calls either the start or the
 * end picker method, doing nothing while the view model is null. The listeners are attached in
 * executeBindings only when the 0x2 flag set by invalidateAll is pending. setViewmodel sets only
 * 0x1, which executeBindings does not test, because the handlers read mViewmodel at the moment of
 * the click.
 */
package com.obvatra.mobileattendancenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCreateTaskBindingImpl extends FragmentCreateTaskBinding implements com.obvatra.mobileattendancenew.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.project_list, 3);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.project_date, 4);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.remarks, 5);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.linearlayoutApply, 6);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.btn_save, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentCreateTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 for the root, 1 and 2 for the clickable time views, and 3 to 7 from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCreateTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.endTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obvatra.mobileattendancenew.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 for
        // startTime and 2 for endTime, matching the cases there.
        mCallback2 = new com.obvatra.mobileattendancenew.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x2 and schedules a rebind, and that rebind is what attaches the two
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings tests before wiring listeners. Assigning it drops
                // any pending 0x1, which executeBindings does not test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id this class treats as the view model. Any other id returns false, so
        // the caller can tell the value was not applied.
        if (3 == variableId) {
            setViewmodel((com.obvatra.mobileattendancenew.timesheet.models.CreateTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.obvatra.mobileattendancenew.timesheet.models.CreateTaskViewModel Viewmodel) {
        // Click handlers read this field directly, so a new value takes effect on the next tap
        // without waiting for a rebind.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id, 3, that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no field changes to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock, so flags set while the work below
            // runs are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit wires the listeners. For example, after construction the flags are 0x2,
        // so both listeners attach; a later setViewmodel leaves only 0x1, and the views stay as
        // they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.endTime.setOnClickListener(mCallback2);
            this.startTime.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 for startTime and 2 for endTime. Any
        // other id falls through with no action.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.obvatra.mobileattendancenew.timesheet.models.CreateTaskViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                // A tap before setViewmodel has been called, or after it was given null, is
                // ignored.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodel.onDisplayTimePickerDialogClickStart();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.obvatra.mobileattendancenew.timesheet.models.CreateTaskViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodel.onDisplayTimePickerDialogClickEnd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
