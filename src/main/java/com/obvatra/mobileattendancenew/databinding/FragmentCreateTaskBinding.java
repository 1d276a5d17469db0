/*
 * Holds typed view references for the fragment_create_task layout, a nullable CreateTaskViewModel
 * variable, and static inflate and bind entry points. The overloads without a component fill in
 * DataBindingUtil's default one and forward to inflateInternal or bind with
 * R.layout.fragment_create_task. The view model is read through getViewmodel and written only
 * through the abstract setViewmodel, which the subclass implements to store the value and request
 * a rebind.
 */
package com.obvatra.mobileattendancenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.timesheet.models.CreateTaskViewModel;

public abstract class FragmentCreateTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ConstraintLayout linearlayoutApply;

  @NonNull
  public final TextView projectDate;

  @NonNull
  public final Spinner projectList;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final TextView startTime;

  /**
   * Protected so the subclass setter can assign it and its click callbacks can read it. It stays
   * null until setViewmodel is called.
   */
  @Bindable
  protected CreateTaskViewModel mViewmodel;

  /**
   * Views arrive in name order while the subclass supplies them by slot, so the two lists must be
   * kept aligned.
   */
  public FragmentCreateTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, TextView endTime, ConstraintLayout linearlayoutApply, TextView projectDate,
      Spinner projectList, EditText remarks, TextView startTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.endTime = endTime;
    this.linearlayoutApply = linearlayoutApply;
    this.projectDate = projectDate;
    this.projectList = projectList;
    this.remarks = remarks;
    this.startTime = startTime;
  }

  /**
   * The default-component entry point that most callers use.
   */
  @NonNull
  public static FragmentCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateTaskBinding>inflateInternal(inflater, R.layout.fragment_create_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateTaskBinding>inflateInternal(inflater, R.layout.fragment_create_task, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_create_task view instead of inflating a new one.
   */
  public static FragmentCreateTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateTaskBinding)bind(component, view, R.layout.fragment_create_task);
  }

  /**
   * Returns the last value passed to setViewmodel, or null if it was never called.
   */
  @Nullable
  public CreateTaskViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable CreateTaskViewModel viewmodel);
}
