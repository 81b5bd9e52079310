/*
 * Connects a SportsTrackerViewModel to the sports tracker screen. The model's actionIcon sets the
 * image of btnAction, and its stopVisibility shows or hides btnStop and an unnamed view together.
 * Each source owns one bit in mDirtyFlags, set by setViewModel, by the observable callbacks or by
 * invalidateAll. requestRebind then schedules executeBindings, which takes and clears the bits
 * under the object lock and refreshes only the views whose masks match. Every pass calls
 * updateRegistration, so listeners follow whichever observables the current model holds.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.utils.ViewBindingsKt;

public class ActivitySportsTrackerBindingImpl extends ActivitySportsTrackerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 12 belong to views found by id; slots 0 to 3 hold the root, btnAction, the
    // unnamed view and btnStop, which are found through binding tags.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.layout_map, 5);
    sViewsWithIds.put(R.id.view_tv_date, 6);
    sViewsWithIds.put(R.id.tv_date, 7);
    sViewsWithIds.put(R.id.map_view, 8);
    sViewsWithIds.put(R.id.recyclerview_wrap, 9);
    sViewsWithIds.put(R.id.iv_icon, 10);
    sViewsWithIds.put(R.id.tv_timer, 11);
    sViewsWithIds.put(R.id.recyclerview, 12);
  }
  // views
  @NonNull
  private final android.view.View mboundView2;

  public ActivitySportsTrackerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots, one for each index 0 to 12 cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySportsTrackerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 reserves observable slot 0 for actionIcon and slot 1 for stopVisibility, the ids that
    // onFieldChange switches on.
    super(bindingComponent, root, 2
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[5]
        , (com.mapbox.mapboxsdk.maps.MapView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[6]
        );
    // The binding tags of the tag-located views are cleared once each view is captured.
    this.btnAction.setTag(null);
    this.btnStop.setTag(null);
    this.layoutFullActionBar.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both masks 0xd and 0xe, so the next pass rewrites every bound view.
        mDirtyFlags = 0x8L;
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
    if (1 == variableId) {
      setViewModel((si.tellenia.livemining.sportstracker.activityrecognition.sportstracker.SportsTrackerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable si.tellenia.livemining.sportstracker.activityrecognition.sportstracker.SportsTrackerViewModel ViewModel) {
    // Storing the model alone does not update the views; the 0x4 bit and the rebind below do.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both 0xd and 0xe, so a new model refreshes the icon and the stop views and
      // re-registers both observables; notifyPropertyChanged(1) tells listeners of this binding
      // that variable 1 changed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that updateRegistration used; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelActionIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelStopVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelActionIcon(androidx.databinding.ObservableField<java.lang.Integer> ViewModelActionIcon, int fieldId) {
    // fieldId 0 means the whole observable changed; returning true lets the base class schedule a
    // rebind. For example, setting actionIcon marks 0x1, which is inside 0xd but not 0xe, so only
    // btnAction is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStopVisibility(androidx.databinding.ObservableBoolean ViewModelStopVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // 0x2 is inside 0xe only, so the next pass updates the stop views and leaves the icon
          // alone.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits inside the lock means a change arriving mid-pass sets fresh
      // bits and triggers another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults used when the model or an observable is null: icon id 0 and stop views hidden.
    int viewModelActionIconGet = 0;
    boolean viewModelStopVisibilityGet = false;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelActionIcon = null;
    si.tellenia.livemining.sportstracker.activityrecognition.sportstracker.SportsTrackerViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelStopVisibility = null;

    // 0xf covers all four bits.
    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd is actionIcon 0x1, viewModel 0x4 and full refresh 0x8.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionIcon
                    viewModelActionIcon = viewModel.getActionIcon();
                }
                // Runs even with null, so a field from an earlier model is unregistered and no
                // longer triggers updates.
                updateRegistration(0, viewModelActionIcon);


                if (viewModelActionIcon != null) {
                    // read viewModel.actionIcon.get()
                    viewModelActionIconGet = ViewDataBinding.safeUnbox(viewModelActionIcon.get());
                }
        }
        // 0xe is stopVisibility 0x2, viewModel 0x4 and full refresh 0x8.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.stopVisibility
                    viewModelStopVisibility = viewModel.getStopVisibility();
                }
                updateRegistration(1, viewModelStopVisibility);


                if (viewModelStopVisibility != null) {
                    // read viewModel.stopVisibility.get()
                    viewModelStopVisibilityGet = viewModelStopVisibility.get();
                }
        }
    }
    // The writes reuse the read masks, so a view is touched only when its value was computed above
    // in this pass.
    if ((dirtyFlags & 0xdL) != 0) {

        ViewBindingsKt.setVectorImage(this.btnAction, viewModelActionIconGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Both views receive the same flag, so they always appear and disappear together.
        ViewBindingsKt.setVisible(this.btnStop, viewModelStopVisibilityGet);
        ViewBindingsKt.setVisible(this.mboundView2, viewModelStopVisibilityGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.actionIcon
      flag 1 (0x2L): viewModel.stopVisibility
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
