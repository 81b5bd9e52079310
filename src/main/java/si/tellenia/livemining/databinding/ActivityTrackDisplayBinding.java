/*
 * Gives typed access to the views of the activity_track_display layout. These are a map view, a
 * toolbar with title and date text, follow and route image buttons, a recycler list and the
 * coordinator root. Unlike the other bindings shown, it declares no bindable variable and serves
 * purely as a holder of views. Instances come from the static inflate or bind methods, which pass
 * the layout id to ViewDataBinding. The concrete subclass that ViewDataBinding creates hands the
 * views to the protected constructor.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.maps.MapView;

import si.tellenia.livemining.R;

public abstract class ActivityTrackDisplayBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonFollow;

  @NonNull
  public final ImageButton buttonRoute;

  /**
   * This is the layout's root view; the subclass passes bindings[0] here instead of keeping a
   * separate root field.
   */
  @NonNull
  public final CoordinatorLayout layoutFull;

  /**
   * Only holds the reference; this class forwards no lifecycle calls to the map view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvTrackerLastActivity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTrackDisplayTitle;

  /**
   * Every field is final and set once here, so a binding keeps the same view instances for its
   * whole life.
   */
  protected ActivityTrackDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonFollow, ImageButton buttonRoute, CoordinatorLayout layoutFull,
      MapView mapView, RecyclerView rvTrackerLastActivity, Toolbar toolbar, TextView tvDate,
      TextView tvTrackDisplayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFollow = buttonFollow;
    this.buttonRoute = buttonRoute;
    this.layoutFull = layoutFull;
    this.mapView = mapView;
    this.rvTrackerLastActivity = rvTrackerLastActivity;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvTrackDisplayTitle = tvTrackDisplayTitle;
  }

  @NonNull
  public static ActivityTrackDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id alone decides which concrete binding is created; the signature allows
    // component to be null.
    return ViewDataBinding.<ActivityTrackDisplayBinding>inflateInternal(inflater, R.layout.activity_track_display, root, attachToRoot, component);
  }

  /**
   * Produces a detached hierarchy, so the caller must still add getRoot() to a container or use it
   * as content.
   */
  @NonNull
  public static ActivityTrackDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrackDisplayBinding>inflateInternal(inflater, R.layout.activity_track_display, null, false, component);
  }

  /**
   * The view must have been inflated from activity_track_display, because the result is cast to
   * this type.
   */
  public static ActivityTrackDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrackDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTrackDisplayBinding)bind(component, view, R.layout.activity_track_display);
  }
}
