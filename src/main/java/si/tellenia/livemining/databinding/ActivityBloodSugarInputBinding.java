/*
 * Gives typed access to the blood sugar input screen: its app bar, save button, Compose chart
 * host, form container, input field, history list and toolbar. It also holds a bindable blood
 * sugar view model. A concrete subclass supplies the views in the constructor and implements
 * setViewModel. The static inflate and bind overloads create or attach an instance for
 * R.layout.activity_blood_sugar_input, and all of them funnel into one of the two ViewDataBinding
 * calls.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import si.tellenia.livemining.R;
import si.tellenia.livemining.medical.bloodsugar.BloodSugarInputViewModel;

public abstract class ActivityBloodSugarInputBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ComposeView chartView;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final AppCompatEditText inputBloodSugar;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final Toolbar toolbarWeightInput;

  /**
   * Returned by getViewModel; it is null until a subclass's setViewModel stores one.
   */
  @Bindable
  protected BloodSugarInputViewModel mViewModel;

  /**
   * The arguments arrive in the order the subclass reads them from its mapped bindings array, and
   * each is stored unchanged in a final field, so their order must match that call.
   */
  protected ActivityBloodSugarInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, Button buttonSave, ComposeView chartView,
      LinearLayout form, AppCompatEditText inputBloodSugar, RecyclerView listHistory,
      Toolbar toolbarWeightInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.buttonSave = buttonSave;
    this.chartView = chartView;
    this.form = form;
    this.inputBloodSugar = inputBloodSugar;
    this.listHistory = listHistory;
    this.toolbarWeightInput = toolbarWeightInput;
  }

  public abstract void setViewModel(@Nullable BloodSugarInputViewModel viewModel);

  @Nullable
  public BloodSugarInputViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null parent supplies layout parameters to the inflated root, and attachToRoot also adds
   * the root to that parent.
   */
  @NonNull
  public static ActivityBloodSugarInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodSugarInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodSugarInputBinding>inflateInternal(inflater, R.layout.activity_blood_sugar_input, root, attachToRoot, component);
  }

  /**
   * With no parent given, the root is neither attached nor given parent layout parameters.
   */
  @NonNull
  public static ActivityBloodSugarInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodSugarInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodSugarInputBinding>inflateInternal(inflater, R.layout.activity_blood_sugar_input, null, false, component);
  }

  /**
   * The cast holds only when the view is the root of this layout, because the layout id passed to
   * the library decides which binding class it builds.
   */
  public static ActivityBloodSugarInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodSugarInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBloodSugarInputBinding)bind(component, view, R.layout.activity_blood_sugar_input);
  }
}
