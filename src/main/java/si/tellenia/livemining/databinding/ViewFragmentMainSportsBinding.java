/*
 * Describes the bound form of the view_fragment_main_sports layout: final references to its
 * buttons, guideline, map view and the nested binding of its last-activity-stats include, plus a
 * bindable MainViewModel that subclasses set and this class only reads back. Every inflate and
 * bind overload ends in the base class's inflateInternal or bind with
 * R.layout.view_fragment_main_sports. Callers therefore receive the concrete subclass the data
 * binding runtime creates for that layout.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.viewmodel.MainViewModel;

public abstract class ViewFragmentMainSportsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final LinearLayout btnProgress;

  @NonNull
  public final AppCompatButton btnStartActivity;

  /**
   * A nested binding object for the included stats layout rather than a plain view, so it carries
   * its own view model and pending bindings.
   */
  @NonNull
  public final ViewFragmentMainContentLastActivityStatsBinding lastActivityData;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final MapView mapMainSports;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns whatever was stored
   * last, null included.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources it tracks by index; the
   * subclass shown passes 2.
   */
  protected ViewFragmentMainSportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnHistory, LinearLayout btnProgress, AppCompatButton btnStartActivity,
      ViewFragmentMainContentLastActivityStatsBinding lastActivityData, Guideline leftGuide,
      MapView mapMainSports) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHistory = btnHistory;
    this.btnProgress = btnProgress;
    this.btnStartActivity = btnStartActivity;
    this.lastActivityData = lastActivityData;
    this.leftGuide = leftGuide;
    this.mapMainSports = mapMainSports;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewFragmentMainSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFragmentMainSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFragmentMainSportsBinding>inflateInternal(inflater, R.layout.view_fragment_main_sports, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFragmentMainSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFragmentMainSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and gets no
    // layout params from a container.
    return ViewDataBinding.<ViewFragmentMainSportsBinding>inflateInternal(inflater, R.layout.view_fragment_main_sports, null, false, component);
  }

  public static ViewFragmentMainSportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFragmentMainSportsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (ViewFragmentMainSportsBinding)bind(component, view, R.layout.view_fragment_main_sports);
  }
}
