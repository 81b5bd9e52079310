/*
 * Locates the toolbar and RecyclerView of activity_select_activity_type in an inflated tree and
 * tracks pending work in a dirty-bit word. The public constructor collects the views into an
 * array, and the private constructor passes them to the base class and marks everything dirty. The
 * stored FeelsSelectionViewModel serves getViewModel alone. executeBindings reads nothing from it
 * and only clears the flags.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivitySelectActivityTypeBindingImpl extends ActivitySelectActivityTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings: toolbar is slot 1 and
    // rv_activity_type slot 2, matching the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rv_activity_type, 2);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public ActivitySelectActivityTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots in total; slot 0 is the root CoordinatorLayout, found through its binding tag
    // rather than an id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySelectActivityTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // The root's binding tag is cleared once the view is captured; setRootTag then records this
    // binding on root so later lookups of that view find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; requestRebind schedules executeBindings to run later.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings pass, and again after each
      // invalidateAll.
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
      setViewModel((si.tellenia.livemining.medical.feels.FeelsSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable si.tellenia.livemining.medical.feels.FeelsSelectionViewModel ViewModel) {
    // Only stores the model: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered here, so every change report is declined.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view reads model data, so a pass only clears the pending bits under the lock.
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
