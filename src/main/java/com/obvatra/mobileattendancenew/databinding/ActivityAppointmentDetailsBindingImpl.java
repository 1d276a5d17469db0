/*
 * Concrete binding for the appointment details layout, with no variables and no binding
 * expressions. When the class loads, a static table pairs 49 view ids with slots 1 to 49. The
 * public constructor passes that table to mapBindings, which returns a 50-slot array with the root
 * in slot 0. The private constructor casts each slot to its widget type, forwards the views to the
 * parent constructor, keeps the root, tags it and calls invalidateAll. The dirty-flag methods only
 * set and clear a single bit, because executeBindings has nothing to apply to the views.
 */
package com.obvatra.mobileattendancenew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAppointmentDetailsBindingImpl extends ActivityAppointmentDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.appBarLayout, 1);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.linear_layout, 2);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.back_arrow, 3);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.logo, 4);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.header, 5);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.filter, 6);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.app_dashboard_settings_button, 7);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.toolbar, 8);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.DetailsDesign, 9);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.tab_layout, 10);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.seg_one, 11);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.seg_two, 12);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.details, 13);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.detailsPage, 14);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.amount_layout, 15);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.address, 16);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.location, 17);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.appointmentTime, 18);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.activityStatus, 19);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.customerName, 20);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.contactPerson, 21);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.email, 22);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.salesPerson, 23);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.phoneNumber, 24);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.whatsappCall, 25);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.followupDate, 26);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.transferTo, 27);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.products, 28);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.isNewCustomer, 29);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.appointedBy, 30);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.remarkHead, 31);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.remarks, 32);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.enquireRemarks, 33);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.location_cardview, 34);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.clock_intime, 35);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.clockouttime, 36);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.clock_inaddress, 37);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.clock_outaddress, 38);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.bottom, 39);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.clockIn, 40);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.appoinmentcancel, 41);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.followUp, 42);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.followUpSegment, 43);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.comment, 44);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.type, 45);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.datePicer, 46);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.submit, 47);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.pastActivity, 48);
        sViewsWithIds.put(com.obvatra.mobileattendancenew.R.id.recyclerview, 49);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 50 is the array length: 49 slots from the id table plus slot 0 for the root. Adding a view
     * to the table means raising this count.
     */
    public ActivityAppointmentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the widget type in the layout, or construction fails with
     * ClassCastException. Arguments follow the parent's parameter order, not slot order; for
     * example, activityStatus is the second argument but comes from bindings[19].
     */
    private ActivityAppointmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, so the base class has no fields to watch
        // here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.EditText) bindings[44]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TableLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Spinner) bindings[45]
            , (android.widget.ImageView) bindings[25]
            );
        // The root sits in slot 0 and has no entry in the id table, so it is kept only in this
        // private field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after every view is assigned, so the pending rebind never sees unset fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag this class uses. Assigning it, rather than OR-ing it in, replaces
        // the all-ones starting value with a single pending bit.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; the lock keeps this read consistent
            // with invalidateAll and executeBindings, which write the flags under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the argument is ignored and nothing is stored, yet
        // this returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to refresh, so false tells the base class that
        // no rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no expressions, a rebind changes nothing on the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
