/*
 * Binds a layout with no named views or variables. mapBindings fills one slot, the root, and the
 * dirty flag holds a single invalidate bit that executeBindings clears.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The root, slot 0, carries the layout tag; there are no other views.
 */
public class ActivityMedicalStateResponseBindingImpl extends ActivityMedicalStateResponseBinding {

  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityMedicalStateResponseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot with null include and id tables, so only the root is resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ActivityMedicalStateResponseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that let mapBindings find the root, before setRootTag records this binding on
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones start value, so the first pending pass is owed only to this bit.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
