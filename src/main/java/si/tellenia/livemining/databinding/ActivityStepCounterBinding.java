/*
 * Gives typed access to the ten views of activity_step_counter and holds an optional
 * StepCounterViewModel. The views are a ConstraintLayout root, a history button, a toggle button,
 * a pie chart, an image, a history chart container, two counter text views, a steps text view and
 * a toolbar container. The inflate and bind overloads all pass this layout id to ViewDataBinding
 * and return the concrete subclass. The constructor only stores views already found in the tree.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import developer.shivam.crescento.CrescentoContainer;

import org.eazegraph.lib.charts.PieChart;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterViewModel;

public abstract class ActivityStepCounterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ImageButton btnStepCountHistory;

  @NonNull
  public final Button buttonToggleStepCount;

  @NonNull
  public final PieChart graph;

  @NonNull
  public final ImageView imageSteps;

  @NonNull
  public final FrameLayout stepHistoryChart;

  @NonNull
  public final TextView steps;

  @NonNull
  public final CrescentoContainer toolbarWrap;

  @NonNull
  public final TextView tvStepCounter;

  @NonNull
  public final TextView tvStepCounterHolder;

  @Bindable
  protected StepCounterViewModel mViewModel;

  /**
   * Parameters follow the field order, not the slot order used by the subclass; _localFieldCount
   * is how many observables the subclass watches, 0 for this layout.
   */
  protected ActivityStepCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityMain, ImageButton btnStepCountHistory, Button buttonToggleStepCount,
      PieChart graph, ImageView imageSteps, FrameLayout stepHistoryChart, TextView steps,
      CrescentoContainer toolbarWrap, TextView tvStepCounter, TextView tvStepCounterHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.btnStepCountHistory = btnStepCountHistory;
    this.buttonToggleStepCount = buttonToggleStepCount;
    this.graph = graph;
    this.imageSteps = imageSteps;
    this.stepHistoryChart = stepHistoryChart;
    this.steps = steps;
    this.toolbarWrap = toolbarWrap;
    this.tvStepCounter = tvStepCounter;
    this.tvStepCounterHolder = tvStepCounterHolder;
  }

  public abstract void setViewModel(@Nullable StepCounterViewModel viewModel);

  @Nullable
  public StepCounterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStepCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; a non-null root still supplies layout
    // parameters.
    return ViewDataBinding.<ActivityStepCounterBinding>inflateInternal(inflater, R.layout.activity_step_counter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStepCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the view is left without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the view detached, so the caller must place
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivityStepCounterBinding>inflateInternal(inflater, R.layout.activity_step_counter, null, false, component);
  }

  public static ActivityStepCounterBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepCounterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_step_counter.
    return (ActivityStepCounterBinding)bind(component, view, R.layout.activity_step_counter);
  }
}
