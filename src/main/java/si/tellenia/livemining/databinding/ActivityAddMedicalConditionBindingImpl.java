/*
 * Concrete binding for the medical-condition layout. It resolves the view tree into eleven array
 * slots, casts ten of them into the parent's typed fields, and keeps the root CoordinatorLayout
 * from slot 0. With no variables or expressions, its dirty flag only marks that a rebind is
 * pending. The constructor's invalidateAll sets the flag and requests a rebind, and
 * executeBindings resets it without changing any view.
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

public class ActivityAddMedicalConditionBindingImpl extends ActivityAddMedicalConditionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each id to a slot from 1 to 10. toolbar takes slot 10 even though it is passed to the
   * parent before tos, since slot numbers follow this map, not the parameter list.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title_add_medical_condition, 1);
    sViewsWithIds.put(R.id.et_value, 2);
    sViewsWithIds.put(R.id.cb_normal, 3);
    sViewsWithIds.put(R.id.recyclerview, 4);
    sViewsWithIds.put(R.id.tv_title_add_medical_condition_notes, 5);
    sViewsWithIds.put(R.id.et_notes, 6);
    sViewsWithIds.put(R.id.tos, 7);
    sViewsWithIds.put(R.id.cb_share, 8);
    sViewsWithIds.put(R.id.button_start, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public ActivityAddMedicalConditionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the top slot, 10, plus one; slot 0 is the root, which is located by its tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityAddMedicalConditionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order, not slot order: bindings[9] becomes buttonStart, bindings[3] becomes
    // cbNormal and bindings[10] becomes toolbar. The 0 means no observed fields.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
        , (android.widget.CheckBox) bindings[8]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Drops the tag that marked the root during mapping.
    this.mboundView0.setTag(null);
    // Tags the root with this binding so that a later bind call on the same view can find it.
    setRootTag(root);
    // Java runs the mDirtyFlags initializer first, so after this call the flag is 0x1 with a
    // rebind pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports a pending rebind from construction or invalidateAll until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for any variable id without keeping the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed here, so no field change leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Begins with all bits set; the constructor replaces it with 0x1 through invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
