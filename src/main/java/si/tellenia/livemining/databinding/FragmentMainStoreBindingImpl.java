/*
 * Binds the store layout: one id maps the product ComposeView to slot 1, and the root fills slot
 * 0. Two dirty bits track a set view model (0x1) and a full invalidate (0x2). setViewModel stores
 * the model, notifies listeners and schedules a pass, and that pass only clears the bits.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

/**
 * Views are found by id (slots 1-1); the root, slot 0, carries the layout tag.
 * The view model is only held: the layout binds no expression to it.
 */
public class FragmentMainStoreBindingImpl extends FragmentMainStoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The only id entry, so mapBindings needs two slots: the root plus this one.
    sViewsWithIds.put(R.id.rv_products, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMainStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentMainStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.compose.ui.platform.ComposeView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the tag that mapBindings matched on; setRootTag then stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Any other id returns false and leaves mViewModel unchanged.
    if (si.tellenia.livemining.BR.viewModel == variableId) {
      setViewModel((si.tellenia.livemining.sportstracker.fragments.sports.MainSportActivityViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable si.tellenia.livemining.sportstracker.fragments.sports.MainSportActivityViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // ORed in so that a pending 0x2 stays; hasPendingBindings then reports true until
      // executeBindings zeroes both bits.
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the change before the pass is scheduled.
    notifyPropertyChanged(si.tellenia.livemining.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets both bits together; no view reads the model, so there is nothing else to update.
      mDirtyFlags = 0;
    }
  }
}
