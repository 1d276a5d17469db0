/*
 * Declares a typed, final reference to each identified view of the activity_appointment_details
 * layout, plus static entry points that either inflate that layout or attach to a view tree that
 * is already inflated. The overloads that take no component supply DataBindingUtil's default
 * component and forward to the forms that call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_appointment_details. The class is abstract, so a concrete subclass resolves
 * every view and passes them all to the constructor in one fixed order. Because the fields are
 * final, each binding keeps pointing at the same widgets for its whole life.
 */
package com.obvatra.mobileattendancenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;

public abstract class ActivityAppointmentDetailsBinding extends ViewDataBinding {
  /**
   * Takes its name from the layout id DetailsDesign, capital letter included, so callers must
   * spell it exactly this way.
   */
  @NonNull
  public final RelativeLayout DetailsDesign;

  @NonNull
  public final TextView activityStatus;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final RelativeLayout appBarLayout;

  @NonNull
  public final AppCompatButton appDashboardSettingsButton;

  @NonNull
  public final TextView appoinmentcancel;

  @NonNull
  public final TextView appointedBy;

  @NonNull
  public final TextView appointmentTime;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView clockIn;

  @NonNull
  public final TextView clockInaddress;

  @NonNull
  public final TextView clockIntime;

  @NonNull
  public final TextView clockOutaddress;

  @NonNull
  public final TextView clockouttime;

  /**
   * The only EditText in this binding, and so the only field here that holds user-typed text.
   */
  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView contactPerson;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView datePicer;

  @NonNull
  public final RelativeLayout details;

  @NonNull
  public final CardView detailsPage;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView enquireRemarks;

  @NonNull
  public final AppCompatButton filter;

  @NonNull
  public final LinearLayout followUp;

  @NonNull
  public final TextView followUpSegment;

  @NonNull
  public final TextView followupDate;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView isNewCustomer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final CardView locationCardview;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout pastActivity;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView products;

  /**
   * This class sets no adapter on this list, so the caller must attach one before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView remarkHead;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView salesPerson;

  @NonNull
  public final TextView segOne;

  @NonNull
  public final TextView segTwo;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TableLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transferTo;

  /**
   * This is a Spinner, not a TextView, so code that reads the choice must use its selection
   * methods.
   */
  @NonNull
  public final Spinner type;

  @NonNull
  public final ImageView whatsappCall;

  /**
   * Views follow _localFieldCount sorted by name in character-code order, which puts the
   * capitalized DetailsDesign first. The subclass passes them by position, so adding or removing a
   * view means changing this parameter list and every caller's argument list together.
   */
  public ActivityAppointmentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout DetailsDesign, TextView activityStatus, TextView address,
      LinearLayout amountLayout, RelativeLayout appBarLayout,
      AppCompatButton appDashboardSettingsButton, TextView appoinmentcancel, TextView appointedBy,
      TextView appointmentTime, ImageView backArrow, LinearLayout bottom, TextView clockIn,
      TextView clockInaddress, TextView clockIntime, TextView clockOutaddress,
      TextView clockouttime, EditText comment, TextView contactPerson, TextView customerName,
      TextView datePicer, RelativeLayout details, CardView detailsPage, TextView email,
      TextView enquireRemarks, AppCompatButton filter, LinearLayout followUp,
      TextView followUpSegment, TextView followupDate, TextView header, TextView isNewCustomer,
      LinearLayout linearLayout, TextView location, CardView locationCardview, ImageView logo,
      RelativeLayout pastActivity, TextView phoneNumber, TextView products,
      RecyclerView recyclerview, TextView remarkHead, TextView remarks, TextView salesPerson,
      TextView segOne, TextView segTwo, TextView submit, TableLayout tabLayout, Toolbar toolbar,
      TextView transferTo, Spinner type, ImageView whatsappCall) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.DetailsDesign = DetailsDesign;
    this.activityStatus = activityStatus;
    this.address = address;
    this.amountLayout = amountLayout;
    this.appBarLayout = appBarLayout;
    this.appDashboardSettingsButton = appDashboardSettingsButton;
    this.appoinmentcancel = appoinmentcancel;
    this.appointedBy = appointedBy;
    this.appointmentTime = appointmentTime;
    this.backArrow = backArrow;
    this.bottom = bottom;
    this.clockIn = clockIn;
    this.clockInaddress = clockInaddress;
    this.clockIntime = clockIntime;
    this.clockOutaddress = clockOutaddress;
    this.clockouttime = clockouttime;
    this.comment = comment;
    this.contactPerson = contactPerson;
    this.customerName = customerName;
    this.datePicer = datePicer;
    this.details = details;
    this.detailsPage = detailsPage;
    this.email = email;
    this.enquireRemarks = enquireRemarks;
    this.filter = filter;
    this.followUp = followUp;
    this.followUpSegment = followUpSegment;
    this.followupDate = followupDate;
    this.header = header;
    this.isNewCustomer = isNewCustomer;
    this.linearLayout = linearLayout;
    this.location = location;
    this.locationCardview = locationCardview;
    this.logo = logo;
    this.pastActivity = pastActivity;
    this.phoneNumber = phoneNumber;
    this.products = products;
    this.recyclerview = recyclerview;
    this.remarkHead = remarkHead;
    this.remarks = remarks;
    this.salesPerson = salesPerson;
    this.segOne = segOne;
    this.segTwo = segTwo;
    this.submit = submit;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.transferTo = transferTo;
    this.type = type;
    this.whatsappCall = whatsappCall;
  }

  /**
   * The usual entry point: it supplies the default component so callers do not need one.
   */
  @NonNull
  public static ActivityAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new tree is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root; when it is false, root only
   * supplies the layout params.
   */
  @Deprecated
  @NonNull
  public static ActivityAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppointmentDetailsBinding>inflateInternal(inflater, R.layout.activity_appointment_details, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppointmentDetailsBinding>inflateInternal(inflater, R.layout.activity_appointment_details, null, false, component);
  }

  /**
   * Wraps views that were already inflated from this layout instead of inflating new ones.
   */
  public static ActivityAppointmentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppointmentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by the layout id and returns a ViewDataBinding, so its result is cast
    // to this type.
    return (ActivityAppointmentDetailsBinding)bind(component, view, R.layout.activity_appointment_details);
  }
}
