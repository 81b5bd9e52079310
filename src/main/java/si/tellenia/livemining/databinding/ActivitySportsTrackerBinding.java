/*
 * Gives typed access to the twelve named views of activity_sports_tracker, together with an
 * optional SportsTrackerViewModel. The views are two floating action buttons, a map, a date row, a
 * timer, a RecyclerView and their containers. The inflate and bind overloads all resolve through
 * that layout id to the concrete subclass. The constructor only receives views already found in
 * the tree, and the subclass decides how the model drives them.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.sportstracker.activityrecognition.sportstracker.SportsTrackerViewModel;

public abstract class ActivitySportsTrackerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAction;

  @NonNull
  public final FloatingActionButton btnStop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CoordinatorLayout layoutFullActionBar;

  @NonNull
  public final LinearLayout layoutMap;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout recyclerviewWrap;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final RelativeLayout viewTvDate;

  @Bindable
  protected SportsTrackerViewModel mViewModel;

  /**
   * Parameters follow the field order, not the slot order of the layout; _localFieldCount is the
   * number of observables the subclass watches, 2 for this layout.
   */
  protected ActivitySportsTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnAction, FloatingActionButton btnStop, ImageView ivIcon,
      CoordinatorLayout layoutFullActionBar, LinearLayout layoutMap, MapView mapView,
      RecyclerView recyclerview, LinearLayout recyclerviewWrap, Toolbar toolbar, TextView tvDate,
      TextView tvTimer, RelativeLayout viewTvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnStop = btnStop;
    this.ivIcon = ivIcon;
    this.layoutFullActionBar = layoutFullActionBar;
    this.layoutMap = layoutMap;
    this.mapView = mapView;
    this.recyclerview = recyclerview;
    this.recyclerviewWrap = recyclerviewWrap;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvTimer = tvTimer;
    this.viewTvDate = viewTvDate;
  }

  public abstract void setViewModel(@Nullable SportsTrackerViewModel viewModel);

  @Nullable
  public SportsTrackerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySportsTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportsTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; a non-null root still supplies layout
    // parameters.
    return ViewDataBinding.<ActivitySportsTrackerBinding>inflateInternal(inflater, R.layout.activity_sports_tracker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportsTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportsTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the view detached, so the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivitySportsTrackerBinding>inflateInternal(inflater, R.layout.activity_sports_tracker, null, false, component);
  }

  public static ActivitySportsTrackerBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportsTrackerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_sports_tracker.
    return (ActivitySportsTrackerBinding)bind(component, view, R.layout.activity_sports_tracker);
  }
}
