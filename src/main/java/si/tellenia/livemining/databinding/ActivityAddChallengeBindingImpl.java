/*
 * Concrete binding for the add-challenge layout. It resolves the view tree into an array of
 * eighteen slots, passes sixteen of them to the parent constructor as typed fields, and keeps the
 * two root containers for itself. The layout has no variables or expressions, so the dirty flag
 * only records whether a rebind is pending. The constructor calls invalidateAll, which sets the
 * flag and schedules a rebind, and executeBindings later clears the flag without touching any
 * view.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivityAddChallengeBindingImpl extends ActivityAddChallengeBinding {

  /**
   * With no included layouts, no slots are reserved for nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent because the root
   * CoordinatorLayout and the RelativeLayout are located by their layout tags instead of ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.placeholder_challenged, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tv_title_add_challenge, 4);
    sViewsWithIds.put(R.id.et_name, 5);
    sViewsWithIds.put(R.id.tv_comment, 6);
    sViewsWithIds.put(R.id.et_comment, 7);
    sViewsWithIds.put(R.id.tv_header_challenged_people, 8);
    sViewsWithIds.put(R.id.layout_challenged, 9);
    sViewsWithIds.put(R.id.fab_challenged, 10);
    sViewsWithIds.put(R.id.tv_header_activities, 11);
    sViewsWithIds.put(R.id.layout_activities, 12);
    sViewsWithIds.put(R.id.fab_activities, 13);
    sViewsWithIds.put(R.id.layout_icon, 14);
    sViewsWithIds.put(R.id.seek_bar, 15);
    sViewsWithIds.put(R.id.tv_days, 16);
    sViewsWithIds.put(R.id.button_post_challenge, 17);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;

  public ActivityAddChallengeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the highest slot, 17, plus one. A new view with an id needs an entry in sViewsWithIds
    // and a larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityAddChallengeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's parameter order, not slot order: bindings[17] becomes
    // buttonPostChallenge and bindings[7] becomes etComment. The 0 means no observed fields.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[17]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[14]
        , (android.view.View) bindings[2]
        , (android.widget.SeekBar) bindings[15]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the tag that marked this view for mapping.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Tags the root with this binding so that a later bind on the same view can find it.
    setRootTag(root);
    // Java runs field initializers before the constructor body, so this call leaves mDirtyFlags at
    // 0x1 rather than all bits set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written only under this object's lock, which keeps invalidateAll,
    // hasPendingBindings and executeBindings consistent with one another.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction or invalidateAll until executeBindings resets the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing; this class has no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, because there is no expression result to push into any view.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set; the constructor then narrows it to 0x1 through invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
