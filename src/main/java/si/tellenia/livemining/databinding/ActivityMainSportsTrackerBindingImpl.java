/*
 * Resolves the hub layout's toolbar, tabs and pager into slots 1 to 3 and tracks two dirty bits:
 * 0x1 when the view model is set and 0x2 for a full invalidate. setViewModel stores the model,
 * notifies listeners and schedules a rebind. executeBindings then clears both bits without
 * touching any view.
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
 * Views are found by id (slots 1-3); the root, slot 0, carries the layout tag.
 * The view model is only held: the layout binds no expression to it.
 */
public class ActivityMainSportsTrackerBindingImpl extends ActivityMainSportsTrackerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tab_layout_main, 2);
    sViewsWithIds.put(R.id.view_pager_main, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMainSportsTrackerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityMainSportsTrackerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order of tabs, toolbar, pager, so slots 2, 1, 3 are passed
    // in that sequence.
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x2 replaces any pending 0x1 bit. Nothing is lost, because executeBindings
      // treats both bits the same.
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
    // Any other variable id returns false, so the caller knows it was not handled.
    if (si.tellenia.livemining.BR.viewModel == variableId) {
      setViewModel((si.tellenia.livemining.viewmodel.MainViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable si.tellenia.livemining.viewmodel.MainViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // ORed in so that a pending invalidate bit survives; for example, 0x2 | 0x1 gives 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change listeners first, then schedules executeBindings through
    // requestRebind.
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
      mDirtyFlags = 0;
    }
  }
}
