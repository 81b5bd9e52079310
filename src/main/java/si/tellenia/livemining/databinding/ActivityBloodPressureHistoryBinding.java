/*
 * Gives typed access to the views of the blood pressure history screen and to its view model. A
 * concrete subclass passes the list, the toolbar and the date text view to the constructor, which
 * keeps them in final fields. The view model lives in a bindable field that only the subclass's
 * setViewModel writes. The static inflate and bind overloads either create a new view tree for
 * R.layout.activity_blood_pressure_history or attach to an existing one. Every overload ends in
 * one of the two ViewDataBinding calls, so the layout id appears only in those places.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.medical.bloodpressure.BloodPressureHistoryViewModel;

public abstract class ActivityBloodPressureHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBloodHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  /**
   * Returned by getViewModel; it stays null until a subclass stores a value.
   */
  @Bindable
  protected BloodPressureHistoryViewModel mViewModel;

  protected ActivityBloodPressureHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvBloodHistory, Toolbar toolbar, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBloodHistory = rvBloodHistory;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
  }

  public abstract void setViewModel(@Nullable BloodPressureHistoryViewModel viewModel);

  @Nullable
  public BloodPressureHistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null parent lets the inflated root take its layout parameters from that parent, and
   * attachToRoot also adds the root to it.
   */
  @NonNull
  public static ActivityBloodPressureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodPressureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodPressureHistoryBinding>inflateInternal(inflater, R.layout.activity_blood_pressure_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityBloodPressureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodPressureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodPressureHistoryBinding>inflateInternal(inflater, R.layout.activity_blood_pressure_history, null, false, component);
  }

  /**
   * The cast assumes that the view is the root of this layout, because the layout id passed along
   * decides which binding class is built.
   */
  public static ActivityBloodPressureHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodPressureHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBloodPressureHistoryBinding)bind(component, view, R.layout.activity_blood_pressure_history);
  }
}
