/*
 * Wraps the activity_club_create layout in a typed object that exposes its toolbar and Compose
 * host view and holds a ClubsActivityViewModel. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_club_create. The non-deprecated
 * overloads pass the default binding component. The concrete subclass finds the views and
 * implements setViewModel, so callers inflate or bind first and set the view model afterwards.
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

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.clubs.ClubsActivityViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityClubCreateBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView baseCompose;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null until a view
   * model has been set.
   */
  @Bindable
  protected ClubsActivityViewModel mViewModel;

  /**
   * The views arrive already located by the subclass, so this constructor only stores them.
   */
  protected ActivityClubCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView baseCompose, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCompose = baseCompose;
    this.tbBaseView = tbBaseView;
  }

  public abstract void setViewModel(@Nullable ClubsActivityViewModel viewModel);

  @Nullable
  public ClubsActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the inflated view is added to
   * it, as with LayoutInflater.
   */
  @NonNull
  public static ActivityClubCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubCreateBinding>inflateInternal(inflater, R.layout.activity_club_create, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the form suited to setContentView.
   */
  @NonNull
  public static ActivityClubCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClubCreateBinding>inflateInternal(inflater, R.layout.activity_club_create, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_club_create instead of inflating a new one.
   */
  @NonNull
  public static ActivityClubCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClubCreateBinding)bind(component, view, R.layout.activity_club_create);
  }
}
