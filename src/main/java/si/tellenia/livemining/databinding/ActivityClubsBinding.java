/*
 * Wraps the activity_clubs layout in a typed object exposing a Compose host view, a floating
 * action button and a toolbar, and it holds a ClubsActivityViewModel. All inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_clubs. Both bind overloads call
 * ViewDataBinding.bind with the same layout. The overloads without a component argument add the
 * default one. The subclass supplies the three views and setViewModel, so callers obtain the
 * binding first, then set the view model and wire buttonClubCreate and baseCompose.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.clubs.ClubsActivityViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityClubsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView baseCompose;

  @NonNull
  public final FloatingActionButton buttonClubCreate;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  /**
   * Assigned only by the subclass's setViewModel; getViewModel returns null before that.
   */
  @Bindable
  protected ClubsActivityViewModel mViewModel;

  /**
   * Three views, already found by the subclass, are stored; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityClubsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView baseCompose, FloatingActionButton buttonClubCreate, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCompose = baseCompose;
    this.buttonClubCreate = buttonClubCreate;
    this.tbBaseView = tbBaseView;
  }

  public abstract void setViewModel(@Nullable ClubsActivityViewModel viewModel);

  @Nullable
  public ClubsActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; attachToRoot true adds the tree to root, false uses root only for
   * layout params.
   */
  @NonNull
  public static ActivityClubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubsBinding>inflateInternal(inflater, R.layout.activity_clubs, root, attachToRoot, component);
  }

  /**
   * Parentless, unattached inflation, as an activity uses before setContentView.
   */
  @NonNull
  public static ActivityClubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClubsBinding>inflateInternal(inflater, R.layout.activity_clubs, null, false, component);
  }

  /**
   * Wraps an existing view from activity_clubs; the cast relies on that layout.
   */
  @NonNull
  public static ActivityClubsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClubsBinding)bind(component, view, R.layout.activity_clubs);
  }
}
