/*
 * Wraps the activity_club_join_confirm layout in a typed object with its toolbar and Compose host
 * view, plus a ClubsJoinConfirmActivityViewModel slot. The inflate overloads and bind overloads
 * all resolve to ViewDataBinding.inflateInternal or bind with R.layout.activity_club_join_confirm.
 * The non-deprecated forms fill in DataBindingUtil.getDefaultComponent(). A concrete subclass
 * locates the views and implements setViewModel, so a caller inflates or binds, then sets the view
 * model, then hosts content in baseCompose.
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
import si.tellenia.livemining.activities.settings.clubs.ClubsJoinConfirmActivityViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityClubJoinConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView baseCompose;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  /**
   * Written only through the subclass's setViewModel; null until then, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ClubsJoinConfirmActivityViewModel mViewModel;

  /**
   * Only stores views the subclass has already found; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ActivityClubJoinConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView baseCompose, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCompose = baseCompose;
    this.tbBaseView = tbBaseView;
  }

  public abstract void setViewModel(@Nullable ClubsJoinConfirmActivityViewModel viewModel);

  @Nullable
  public ClubsJoinConfirmActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component form: with attachToRoot true the inflated tree is added to root, otherwise
   * root only provides layout params.
   */
  @NonNull
  public static ActivityClubJoinConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubJoinConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubJoinConfirmBinding>inflateInternal(inflater, R.layout.activity_club_join_confirm, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the result is a free-standing view tree for an activity's
   * content.
   */
  @NonNull
  public static ActivityClubJoinConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubJoinConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClubJoinConfirmBinding>inflateInternal(inflater, R.layout.activity_club_join_confirm, null, false, component);
  }

  /**
   * Wraps an existing view inflated from activity_club_join_confirm; the cast assumes that layout.
   */
  @NonNull
  public static ActivityClubJoinConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubJoinConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClubJoinConfirmBinding)bind(component, view, R.layout.activity_club_join_confirm);
  }
}
