/*
 * Binding base class for the weight input screen. It holds final references to the layout's views
 * and a bindable WeightInputViewModel that the generated subclass reads when it refreshes those
 * views. All public inflate and bind factories build a binding for R.layout.activity_weight_input.
 * The shorter factories pass DataBindingUtil.getDefaultComponent() on to the overloads that take
 * an explicit component. Those overloads hand off to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import si.tellenia.livemining.R;
import si.tellenia.livemining.medical.weight.WeightInputViewModel;

public abstract class ActivityWeightInputBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ComposeView chartView;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final EditText inputComment;

  @NonNull
  public final EditText inputWeight;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final Toolbar toolbarWeightInput;

  /**
   * Stays null until setViewModel is called. The subclass reads this field during each binding
   * pass, and getViewModel returns it unchanged.
   */
  @Bindable
  protected WeightInputViewModel mViewModel;

  /**
   * The subclass resolves the views from the inflated layout and passes them in. _localFieldCount
   * is the number of observable slots the subclass registers listeners in.
   */
  protected ActivityWeightInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button buttonSave, ComposeView chartView, LinearLayout form,
      EditText inputComment, EditText inputWeight, RecyclerView listHistory,
      Toolbar toolbarWeightInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.buttonSave = buttonSave;
    this.chartView = chartView;
    this.form = form;
    this.inputComment = inputComment;
    this.inputWeight = inputWeight;
    this.listHistory = listHistory;
    this.toolbarWeightInput = toolbarWeightInput;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so views follow the new
   * model on the next pass.
   */
  public abstract void setViewModel(@Nullable WeightInputViewModel viewModel);

  @Nullable
  public WeightInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any binding adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout parameters and the
    // new view is not added to it.
    return ViewDataBinding.<ActivityWeightInputBinding>inflateInternal(inflater, R.layout.activity_weight_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so root layout parameters from a container are not applied until
    // the caller attaches the view.
    return ViewDataBinding.<ActivityWeightInputBinding>inflateInternal(inflater, R.layout.activity_weight_input, null, false, component);
  }

  public static ActivityWeightInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityWeightInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_weight_input layout for the cast to this
    // type to hold.
    return (ActivityWeightInputBinding)bind(component, view, R.layout.activity_weight_input);
  }
}
