/*
 * Binds the activity_step_counter_history layout to typed view fields and to a
 * StepCounterViewModel variable. Callers get an instance from one of the static inflate or bind
 * methods. All of them pass this layout's id to ViewDataBinding, which creates the concrete
 * subclass, and that subclass fills the final view fields through the protected constructor. The
 * view model sits in a bindable field written only by the subclass's setViewModel and read back by
 * getViewModel.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityStepCounterHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView stepCounterHistory;

  @NonNull
  public final FrameLayout stepCounterHistoryGraph;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  @Bindable
  protected StepCounterViewModel mViewModel;

  /**
   * The views arrive already located in the inflated hierarchy. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ActivityStepCounterHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView stepCounterHistory, FrameLayout stepCounterHistoryGraph,
      ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepCounterHistory = stepCounterHistory;
    this.stepCounterHistoryGraph = stepCounterHistoryGraph;
    this.tbBaseView = tbBaseView;
  }

  /**
   * Abstract, so how the value is stored is up to the subclass; getViewModel returns whatever was
   * last passed, including null.
   */
  public abstract void setViewModel(@Nullable StepCounterViewModel viewModel);

  @Nullable
  public StepCounterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityStepCounterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepCounterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityStepCounterHistoryBinding>inflateInternal(inflater, R.layout.activity_step_counter_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no parent layout params.
   */
  @NonNull
  public static ActivityStepCounterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepCounterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStepCounterHistoryBinding>inflateInternal(inflater, R.layout.activity_step_counter_history, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of inflating a new one.
   */
  public static ActivityStepCounterHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepCounterHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the concrete class from the layout id, and the result is cast to this
    // type.
    return (ActivityStepCounterHistoryBinding)bind(component, view, R.layout.activity_step_counter_history);
  }
}
