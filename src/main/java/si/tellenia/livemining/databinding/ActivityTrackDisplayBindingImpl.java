/*
 * Concrete binding for activity_track_display. It finds the root and seven id-bearing views in one
 * mapBindings pass and passes them to the parent constructor. With no variables, observed fields
 * or expressions, the dirty flag only marks the single pass that is pending until executeBindings
 * clears it.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.maps.MapView;

import si.tellenia.livemining.R;

public class ActivityTrackDisplayBindingImpl extends ActivityTrackDisplayBinding {

  /**
   * The layout has no include tags, so this stays null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match a cast in the private constructor. For example, mapView at 4 is
    // cast to MapView, and rv_tracker_last_activity at 7 is cast to RecyclerView.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_track_display_title, 2);
    sViewsWithIds.put(R.id.tv_date, 3);
    sViewsWithIds.put(R.id.mapView, 4);
    sViewsWithIds.put(R.id.button_follow, 5);
    sViewsWithIds.put(R.id.button_route, 6);
    sViewsWithIds.put(R.id.rv_tracker_last_activity, 7);
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
  public ActivityTrackDisplayBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 8 slots are the root at index 0 plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityTrackDisplayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent constructor's order, not slot order. Slot 0, the root,
    // becomes layoutFull as a CoordinatorLayout.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[5]
        , (ImageButton) bindings[6]
        , (CoordinatorLayout) bindings[0]
        , (MapView) bindings[4]
        , (RecyclerView) bindings[7]
        , (Toolbar) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Clears the tag of the view in slot 0; setRootTag then stores this binding on root.
    this.layoutFull.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used here; any nonzero value makes hasPendingBindings return true.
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
      // Accepts every id and stores nothing; the value passed in is ignored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to apply, so the pass only resets the flag under the monitor shared with
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }

}
