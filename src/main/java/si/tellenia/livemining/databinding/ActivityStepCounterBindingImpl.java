/*
 * Locates the ten views of activity_step_counter in an inflated tree and records pending work in a
 * dirty-bit word. The public constructor fills a ten-slot array from the id table, and the private
 * constructor casts each slot, hands it to the base class and invalidates everything. The
 * StepCounterViewModel is stored for getViewModel alone. No view reads it, so executeBindings only
 * resets the flags.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivityStepCounterBindingImpl extends ActivityStepCounterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 belong to views found by id; slot 0, the root, is located through its binding
    // tag.
    sViewsWithIds.put(R.id.btn_step_count_history, 1);
    sViewsWithIds.put(R.id.toolbar_wrap, 2);
    sViewsWithIds.put(R.id.tv_step_counter_holder, 3);
    sViewsWithIds.put(R.id.tv_step_counter, 4);
    sViewsWithIds.put(R.id.image_steps, 5);
    sViewsWithIds.put(R.id.stepHistoryChart, 6);
    sViewsWithIds.put(R.id.graph, 7);
    sViewsWithIds.put(R.id.steps, 8);
    sViewsWithIds.put(R.id.buttonToggleStepCount, 9);
  }

  public ActivityStepCounterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots, one for each index 0 to 9 cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityStepCounterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.Button) bindings[9]
        , (org.eazegraph.lib.charts.PieChart) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (developer.shivam.crescento.CrescentoContainer) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the root's binding tag once it is captured; setRootTag then records this binding on
    // root so later lookups of the view find it.
    this.activityMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; requestRebind schedules executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first pass, and after every invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one this layout accepts; any other id returns false and changes
    // nothing.
    if (1 == variableId) {
      setViewModel((si.tellenia.livemining.activities.settings.stepcounter.StepCounterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.stepcounter.StepCounterViewModel ViewModel) {
    // Only stores the model: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so every change report is declined.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on model data, so a pass only clears the pending bits under the lock.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
