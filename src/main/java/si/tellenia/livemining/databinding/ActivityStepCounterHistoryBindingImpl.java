/*
 * Concrete binding for activity_step_counter_history. It finds the root and three id-bearing views
 * in one mapBindings pass and hands them to the abstract parent. It tracks pending work in a
 * single dirty-flag word guarded by this object's monitor. executeBindings reads nothing from the
 * view model, so setting the model only stores the reference. The constructor calls invalidateAll,
 * which schedules one binding pass that does nothing but clear the flag.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public class ActivityStepCounterHistoryBindingImpl extends ActivityStepCounterHistoryBinding {

  /**
   * No included layouts, so mapBindings receives null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor. For example,
    // step_counter_history maps to 3 and becomes bindings[3], the RecyclerView.
    sViewsWithIds.put(R.id.tb_base_view, 1);
    sViewsWithIds.put(R.id.step_counter_history_graph, 2);
    sViewsWithIds.put(R.id.step_counter_history, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;
  public ActivityStepCounterHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 4 covers the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityStepCounterHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing here is observed, which fits onFieldChange returning false.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (FrameLayout) bindings[2]
        , (ToolbarBackTitle) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view so that later lookups from that view find
    // it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending for hasPendingBindings; only this one bit is ever set
      // here.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted. Any other id returns false so the caller learns the variable
    // is not part of this layout.
    if (1 == variableId) {
      // The cast throws ClassCastException if an object of another type arrives under id 1.
      setViewModel((StepCounterViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable StepCounterViewModel ViewModel) {
    // Only stores the reference; it neither sets a dirty bit nor requests a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the same monitor that invalidateAll and hasPendingBindings use for this
      // field.
      mDirtyFlags = 0;
    }
  }

}
