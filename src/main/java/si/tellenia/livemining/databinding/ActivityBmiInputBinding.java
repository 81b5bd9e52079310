/*
 * Gives typed access to the BMI input screen: its app bar, save button, Compose chart host, form,
 * height and weight fields, history list, toolbar, and three text views for the description,
 * result and title. It also holds a bindable BMI view model. A concrete subclass passes the views
 * to the constructor, which keeps them in final fields, and implements setViewModel. The static
 * inflate and bind overloads create a new view tree for R.layout.activity_bmi_input or attach to
 * an existing one. Every path ends in one of the two ViewDataBinding calls.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import si.tellenia.livemining.medical.bmi.BMIInputViewModel;

public abstract class ActivityBmiInputBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ComposeView chartView;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final AppCompatEditText inputHeight;

  @NonNull
  public final AppCompatEditText inputWeight;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final Toolbar toolbarWeightInput;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitleBmiInput;

  /**
   * Returned by getViewModel; it stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected BMIInputViewModel mViewModel;

  /**
   * Eleven views arrive in a fixed order that a subclass must follow when reading its mapped
   * bindings array; each is stored unchanged in a final field.
   */
  protected ActivityBmiInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button buttonSave, ComposeView chartView, LinearLayout form,
      AppCompatEditText inputHeight, AppCompatEditText inputWeight, RecyclerView listHistory,
      Toolbar toolbarWeightInput, TextView tvDescription, TextView tvResult, TextView tvTitleBmiInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.buttonSave = buttonSave;
    this.chartView = chartView;
    this.form = form;
    this.inputHeight = inputHeight;
    this.inputWeight = inputWeight;
    this.listHistory = listHistory;
    this.toolbarWeightInput = toolbarWeightInput;
    this.tvDescription = tvDescription;
    this.tvResult = tvResult;
    this.tvTitleBmiInput = tvTitleBmiInput;
  }

  public abstract void setViewModel(@Nullable BMIInputViewModel viewModel);

  @Nullable
  public BMIInputViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null parent supplies layout parameters to the inflated root, and attachToRoot also adds
   * the root to that parent.
   */
  @NonNull
  public static ActivityBmiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmiInputBinding>inflateInternal(inflater, R.layout.activity_bmi_input, root, attachToRoot, component);
  }

  /**
   * Uses the default component and no parent, so the root is neither attached nor given parent
   * layout parameters.
   */
  @NonNull
  public static ActivityBmiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, which is the same effect as calling the three-argument inflate
   * with those values.
   */
  @Deprecated
  @NonNull
  public static ActivityBmiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBmiInputBinding>inflateInternal(inflater, R.layout.activity_bmi_input, null, false, component);
  }

  /**
   * The cast holds only when the view is the root of this layout, because the layout id passed to
   * the library decides which binding class it builds.
   */
  public static ActivityBmiInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmiInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBmiInputBinding)bind(component, view, R.layout.activity_bmi_input);
  }
}
