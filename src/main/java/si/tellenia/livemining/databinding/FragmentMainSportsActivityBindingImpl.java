/*
 * Builds the main sports fragment from a root with four included child layouts and six views found
 * by id. Each child binding is registered as contained, so its rebind requests go through this
 * binding. setViewModel marks bit 0x1 and schedules a pass; that pass hands the model to the
 * points and sports children and then runs all four children. Invalidation, pending checks and the
 * lifecycle owner are forwarded to every child.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import si.tellenia.livemining.BR;
import si.tellenia.livemining.R;
import si.tellenia.livemining.viewmodel.MainViewModel;

/**
 * The root (slot 0) includes the points view (slot 1, no id) and the sports, health and safety
 * panels (slots 2-4), in that order. The view model is handed on to the points and sports
 * bindings; the included bindings run their bindings from this one.
 */
public class FragmentMainSportsActivityBindingImpl extends FragmentMainSportsActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the 11 binding slots. setIncludes registers the four include tags under slot 0,
    // pairing each layout name with its slot (1 to 4) and its layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"view_fragment_main_content_points", "view_fragment_main_sports",
            "view_fragment_main_health", "view_fragment_main_safety"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.view_fragment_main_content_points, R.layout.view_fragment_main_sports,
            R.layout.view_fragment_main_health, R.layout.view_fragment_main_safety});
    // The id slots continue after the includes at 5 to 10, so the root, the includes and the ids
    // together fill all 11 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_you_have, 5);
    sViewsWithIds.put(R.id.radio_view_type, 6);
    sViewsWithIds.put(R.id.btn_sport, 7);
    sViewsWithIds.put(R.id.btn_health, 8);
    sViewsWithIds.put(R.id.btn_safety, 9);
    sViewsWithIds.put(R.id.tv_last_activity, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Kept here because it is the only child not handed to the superclass constructor; this field is
   * the only way to reach it.
   */
  @NonNull
  private final ViewFragmentMainContentPointsBinding mboundView1;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMainSportsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentMainSportsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The radio buttons come health, safety, sport (slots 8, 9, 7): the order the superclass
    // constructor takes them, not slot order.
    super(bindingComponent, root, 0
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[9]
        , (RadioButton) bindings[7]
        , (RadioGroup) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (ViewFragmentMainHealthBinding) bindings[3]
        , (ViewFragmentMainSafetyBinding) bindings[4]
        , (ViewFragmentMainSportsBinding) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ViewFragmentMainContentPointsBinding) bindings[1];
    setContainedBinding(this.mboundView1);
    setContainedBinding(this.viewSports);
    setContainedBinding(this.viewHealth);
    setContainedBinding(this.viewSafety);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the invalidate bit; the children are invalidated too, so their next pass redoes
      // everything.
      mDirtyFlags = 0x2L;
    }
    mboundView1.invalidateAll();
    viewSports.invalidateAll();
    viewHealth.invalidateAll();
    viewSafety.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Own flags are checked first under the lock. Children are then asked in order, and the check
    // stops at the first one with work.
    return mboundView1.hasPendingBindings() || viewSports.hasPendingBindings()
        || viewHealth.hasPendingBindings() || viewSafety.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each child gets the same owner, so observing inside the included layouts follows this
    // fragment's lifecycle.
    mboundView1.setLifecycleOwner(lifecycleOwner);
    viewSports.setLifecycleOwner(lifecycleOwner);
    viewHealth.setLifecycleOwner(lifecycleOwner);
    viewSafety.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copy, then clear under the lock. A setViewModel arriving during this pass sets its bit
      // afresh and triggers another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 covers both the viewModel bit and the invalidate bit. After construction the flags are
    // 0x2, and 0x2 & 0x3 is nonzero, so the children get the current model, which is null until
    // one is set. After setViewModel, 0x1 passes the test too.
    if ((dirtyFlags & 0x3L) != 0) {
      mboundView1.setViewModel(mViewModel);
      viewSports.setViewModel(mViewModel);
    }
    // Runs after the handover, so the children bind with the new model in this same pass; health
    // and safety receive no model here.
    executeBindingsOn(mboundView1);
    executeBindingsOn(viewSports);
    executeBindingsOn(viewHealth);
    executeBindingsOn(viewSafety);
  }
}
