/*
 * Holds typed view references for the fragment_timesheet_summary layout and a nullable
 * TimeSheetSummaryViewModel variable, which FragmentTimesheetSummaryBindingImpl stores.
 */
package com.obvatra.mobileattendancenew.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.timesheet.fragment.TimeSheetCalendarView;
import com.obvatra.mobileattendancenew.timesheet.models.TimeSheetSummaryViewModel;

/**
 * Base of the generated binding for the timesheet summary layout. Its seven view references are
 * set once in the constructor and never change. The view model is its only mutable binding
 * variable.
 */
public abstract class FragmentTimesheetSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainCalendarLayout;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final TextView noDataTextview;

  @NonNull
  public final RecyclerView projectList;

  @NonNull
  public final TimeSheetCalendarView summaryCalendar;

  @NonNull
  public final LinearLayout taskSummary;

  @NonNull
  public final TextView totalHr;

  @Bindable
  protected TimeSheetSummaryViewModel mViewmodel;

  /**
   * Each view argument is stored exactly as passed. The superclass takes the binding component,
   * the root view and the count of observable fields that the layout watches.
   */
  public FragmentTimesheetSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainCalendarLayout, TextView monthTextView, TextView noDataTextview,
      RecyclerView projectList, TimeSheetCalendarView summaryCalendar, LinearLayout taskSummary,
      TextView totalHr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainCalendarLayout = mainCalendarLayout;
    this.monthTextView = monthTextView;
    this.noDataTextview = noDataTextview;
    this.projectList = projectList;
    this.summaryCalendar = summaryCalendar;
    this.taskSummary = taskSummary;
    this.totalHr = totalHr;
  }

  /**
   * Returns whatever setViewmodel last stored, or null before any call.
   */
  @Nullable
  public TimeSheetSummaryViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The generated subclass implements this. A null argument is allowed by the annotation.
   */
  public abstract void setViewmodel(@Nullable TimeSheetSummaryViewModel viewmodel);
}
