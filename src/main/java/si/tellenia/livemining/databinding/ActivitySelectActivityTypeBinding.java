/*
 * Gives typed access to the activity_select_activity_type layout, a toolbar above a RecyclerView,
 * together with an optional FeelsSelectionViewModel. Every inflate and bind overload ends in a
 * ViewDataBinding call with that layout id, which returns the concrete subclass. Callers then
 * reach the views through the public fields and hand a model to setViewModel.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.medical.feels.FeelsSelectionViewModel;

public abstract class ActivitySelectActivityTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvActivityType;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected FeelsSelectionViewModel mViewModel;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount tells the base class how
   * many observable slots to reserve.
   */
  protected ActivitySelectActivityTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvActivityType, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvActivityType = rvActivityType;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FeelsSelectionViewModel viewModel);

  @Nullable
  public FeelsSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true; a non-null root still supplies
    // layout parameters to the new view.
    return ViewDataBinding.<ActivitySelectActivityTypeBinding>inflateInternal(inflater, R.layout.activity_select_activity_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectActivityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached, so the caller must place
    // binding.getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivitySelectActivityTypeBinding>inflateInternal(inflater, R.layout.activity_select_activity_type, null, false, component);
  }

  public static ActivitySelectActivityTypeBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectActivityTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_select_activity_type.
    return (ActivitySelectActivityTypeBinding)bind(component, view, R.layout.activity_select_activity_type);
  }
}
