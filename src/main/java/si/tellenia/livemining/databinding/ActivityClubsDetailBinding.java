/*
 * Wraps the activity_clubs_detail layout in a typed object exposing only its Compose host view and
 * toolbar, with no view model variable. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_clubs_detail. The non-deprecated
 * overloads pass DataBindingUtil.getDefaultComponent() in place of an explicit component. A caller
 * obtains the binding through one of these factories, then fills baseCompose with content and
 * works with tbBaseView directly.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityClubsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView baseCompose;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  /**
   * The subclass passes in views it has already found; this constructor only keeps them.
   */
  protected ActivityClubsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView baseCompose, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCompose = baseCompose;
    this.tbBaseView = tbBaseView;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false still uses root for layout params.
   */
  @NonNull
  public static ActivityClubsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubsDetailBinding>inflateInternal(inflater, R.layout.activity_clubs_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching it.
   */
  @NonNull
  public static ActivityClubsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClubsDetailBinding>inflateInternal(inflater, R.layout.activity_clubs_detail, null, false, component);
  }

  /**
   * Binds an already inflated activity_clubs_detail view instead of creating one.
   */
  @NonNull
  public static ActivityClubsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClubsDetailBinding)bind(component, view, R.layout.activity_clubs_detail);
  }
}
