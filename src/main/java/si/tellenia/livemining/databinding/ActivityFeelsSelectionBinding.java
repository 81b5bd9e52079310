/*
 * Gives typed access to the feels selection views and the feels view model, and offers static
 * factories that inflate or attach the layout. The inflate and bind overloads without a component
 * fill in the default component from DataBindingUtil. They then call their component-taking twins,
 * which hand the layout id to ViewDataBinding to build the concrete binding.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.medical.feels.AutoFitRecyclerView;
import si.tellenia.livemining.medical.feels.FeelsSelectionViewModel;

/**
 * Typed view holder for activity_feels_selection.
 */
public abstract class ActivityFeelsSelectionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CheckBox cbShare;

  @NonNull
  public final AutoFitRecyclerView feelsList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout tos;

  @Bindable
  protected FeelsSelectionViewModel mViewModel;

  protected ActivityFeelsSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSave, CheckBox cbShare, AutoFitRecyclerView feelsList,
      Toolbar toolbar, LinearLayout tos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.cbShare = cbShare;
    this.feelsList = feelsList;
    this.toolbar = toolbar;
    this.tos = tos;
  }

  public abstract void setViewModel(@Nullable FeelsSelectionViewModel viewModel);

  @Nullable
  public FeelsSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeelsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params; attachToRoot true also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeelsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeelsSelectionBinding>inflateInternal(inflater, R.layout.activity_feels_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeelsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeelsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the views are inflated detached, and the root's XML layout params are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityFeelsSelectionBinding>inflateInternal(inflater, R.layout.activity_feels_selection, null, false, component);
  }

  public static ActivityFeelsSelectionBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_feels_selection layout, since the lookup
    // goes by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeelsSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to a feels selection binding.
    return (ActivityFeelsSelectionBinding)bind(component, view, R.layout.activity_feels_selection);
  }
}
