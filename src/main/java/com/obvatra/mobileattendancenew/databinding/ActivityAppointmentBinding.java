/*
 * Holds typed references to the views of the activity_appointment layout, so an activity can reach
 * its toolbar, search view, calendar controls, list and refresh layout without looking each one up
 * by id. Callers get an instance from one of the static inflate methods, which build the view tree
 * from that layout, or from bind, which attaches to a view already built from it. All of them go
 * through ViewDataBinding with the layout id, and the concrete subclass fills the fields from the
 * resulting view tree.
 */
package com.obvatra.mobileattendancenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvatra.mobileattendancenew.R;

public abstract class ActivityAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appBarLayout;

  @NonNull
  public final AppCompatButton appDashboardSettingsButton;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final AppCompatButton filter;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView leftCalendar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView norecord;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView rightCalendar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView segOne;

  @NonNull
  public final TextView segTwo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TableLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The fields are final and set only here, so each reference stays fixed for the life of the
   * binding; _localFieldCount tells ViewDataBinding how many observable fields it has to watch.
   */
  public ActivityAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appBarLayout, AppCompatButton appDashboardSettingsButton, ImageView backArrow,
      LinearLayout calendarLayout, TextView dateView, AppCompatButton filter, TextView header,
      ImageView leftCalendar, LinearLayout linearLayout, ImageView logo, TextView norecord,
      RecyclerView recyclerview, ImageView rightCalendar, SearchView searchView, TextView segOne,
      TextView segTwo, SwipeRefreshLayout swipeRefreshLayout, TableLayout tabLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appDashboardSettingsButton = appDashboardSettingsButton;
    this.backArrow = backArrow;
    this.calendarLayout = calendarLayout;
    this.dateView = dateView;
    this.filter = filter;
    this.header = header;
    this.leftCalendar = leftCalendar;
    this.linearLayout = linearLayout;
    this.logo = logo;
    this.norecord = norecord;
    this.recyclerview = recyclerview;
    this.rightCalendar = rightCalendar;
    this.searchView = searchView;
    this.segOne = segOne;
    this.segTwo = segTwo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, and root may be null.
    return ViewDataBinding.<ActivityAppointmentBinding>inflateInternal(inflater, R.layout.activity_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityAppointmentBinding>inflateInternal(inflater, R.layout.activity_appointment, null, false, component);
  }

  public static ActivityAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id ties the view to activity_appointment, and the result is cast to this
    // type, so the view must have been built from that layout.
    return (ActivityAppointmentBinding)bind(component, view, R.layout.activity_appointment);
  }
}
