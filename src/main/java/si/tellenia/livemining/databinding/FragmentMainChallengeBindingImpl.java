/*
 * Concrete binding for the challenge fragment that only locates views. mapBindings finds the five
 * views by id and the root at slot 0, and the constructor passes them to the base class. It has no
 * variables and no observed fields, so a binding pass does nothing beyond clearing the single
 * invalidate bit.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import si.tellenia.livemining.R;

public class FragmentMainChallengeBindingImpl extends FragmentMainChallengeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root takes slot 0. These ids fill slots 1 to 5, which the constructor casts to the base
    // class's view fields.
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.layout_full, 3);
    sViewsWithIds.put(R.id.recyclerview, 4);
    sViewsWithIds.put(R.id.button_challenge_add, 5);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentMainChallengeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the size of the bindings array, slots 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentMainChallengeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots, since nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[5]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (TabLayout) bindings[2]
        , (ViewPager) bindings[1]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; hasPendingBindings reports it until executeBindings runs.
        mDirtyFlags = 0x1L;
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
    // Reports any id as handled without storing anything; this binding has no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are ever registered, so no field change leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, leaving no views to update.
      mDirtyFlags = 0;
    }
  }
}
