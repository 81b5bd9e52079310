/*
 * Concrete binding for the challenge-settings layout. It fills an eight-slot array from the view
 * tree, casts seven slots into the parent's typed fields, and keeps the root CoordinatorLayout in
 * slot 0. The layout declares no variables, so the dirty flag only tracks a pending rebind.
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it again without
 * updating any view.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivityAddChallengeSettingsBindingImpl extends ActivityAddChallengeSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 7; slot 0, the root, is found by its tag, so it needs no id entry.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_title_add_challenge_settings, 2);
    sViewsWithIds.put(R.id.sb_time, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
    sViewsWithIds.put(R.id.sb_distance, 5);
    sViewsWithIds.put(R.id.tv_distance, 6);
    sViewsWithIds.put(R.id.button_confirm, 7);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public ActivityAddChallengeSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots cover indices 0 to 7; adding an id-bearing view means a new map entry and a larger
    // count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityAddChallengeSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order: bindings[7] is buttonConfirm, bindings[5] is
    // sbDistance and bindings[3] is sbTime. The 0 means no observed fields.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.SeekBar) bindings[5]
        , (android.widget.SeekBar) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Removes the tag used to find the root while mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the mDirtyFlags initializer, so the flag ends at 0x1 and a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Held under the lock so that a concurrent hasPendingBindings or executeBindings never
        // sees a half-done update.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // True after construction or invalidateAll, until executeBindings has run.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id without storing the value, because nothing in this binding reads it.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind; no view depends on an expression.
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set initially; invalidateAll in the constructor overwrites this with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
