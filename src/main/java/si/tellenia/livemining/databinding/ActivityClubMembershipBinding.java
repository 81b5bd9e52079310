/*
 * Wraps the activity_club_membership layout in a typed object exposing its toolbar and a
 * CodeScannerView from the code-scanner library, plus a ClubValidateMembershipViewModel slot. All
 * inflate overloads go to ViewDataBinding.inflateInternal with R.layout.activity_club_membership,
 * and both bind overloads go to ViewDataBinding.bind. The overloads without a component parameter
 * supply DataBindingUtil.getDefaultComponent(). The subclass finds the views and implements
 * setViewModel, so the expected order is inflate or bind, then setViewModel, then configure
 * codeScannerView.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.clubs.ClubValidateMembershipViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityClubMembershipBinding extends ViewDataBinding {
  @NonNull
  public final CodeScannerView codeScannerView;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  /**
   * Null until the subclass's setViewModel assigns it; getViewModel simply returns this field.
   */
  @Bindable
  protected ClubValidateMembershipViewModel mViewModel;

  /**
   * The scanner and toolbar are already resolved by the subclass; this constructor just keeps
   * them.
   */
  protected ActivityClubMembershipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CodeScannerView codeScannerView, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeScannerView = codeScannerView;
    this.tbBaseView = tbBaseView;
  }

  public abstract void setViewModel(@Nullable ClubValidateMembershipViewModel viewModel);

  @Nullable
  public ClubValidateMembershipViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root gives layout params, and attachToRoot true also adds the inflated tree to root.
   */
  @NonNull
  public static ActivityClubMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubMembershipBinding>inflateInternal(inflater, R.layout.activity_club_membership, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to take layout params from.
   */
  @NonNull
  public static ActivityClubMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClubMembershipBinding>inflateInternal(inflater, R.layout.activity_club_membership, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_club_membership; the cast only holds for that
   * layout.
   */
  @NonNull
  public static ActivityClubMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubMembershipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClubMembershipBinding)bind(component, view, R.layout.activity_club_membership);
  }
}
