/*
 * Declares the typed views of the premium purchase layout and the UserSubscriptionViewModel
 * variable bound to it. The view model is held in the protected mViewModel field, which
 * getViewModel reads and the subclass's setViewModel writes, so getViewModel returns null until a
 * value is stored. Each inflate and bind overload without a component passes DataBindingUtil's
 * default component on to the deprecated overload that takes one. That overload calls
 * ViewDataBinding with R.layout.activity_buy_premium.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.UserSubscriptionViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityBuyPremiumBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonBuyPremium;

  @NonNull
  public final TextView buttonBuyVip;

  @NonNull
  public final RadioButton rMonth;

  @NonNull
  public final RadioButton rYear;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  @Bindable
  protected UserSubscriptionViewModel mViewModel;

  /**
   * The views are assigned once here; mViewModel stays null until setViewModel is called.
   */
  protected ActivityBuyPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonBuyPremium, TextView buttonBuyVip, RadioButton rMonth, RadioButton rYear,
      RadioGroup radioGroup, LinearLayout rowContainer, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuyPremium = buttonBuyPremium;
    this.buttonBuyVip = buttonBuyVip;
    this.rMonth = rMonth;
    this.rYear = rYear;
    this.radioGroup = radioGroup;
    this.rowContainer = rowContainer;
    this.tbBaseView = tbBaseView;
  }

  /**
   * Left to the concrete binding; getViewModel only reflects what that implementation writes into
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable UserSubscriptionViewModel viewModel);

  @Nullable
  public UserSubscriptionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only lends layout parameters; with true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static ActivityBuyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBuyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyPremiumBinding>inflateInternal(inflater, R.layout.activity_buy_premium, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBuyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyPremiumBinding>inflateInternal(inflater, R.layout.activity_buy_premium, null, false, component);
  }

  /**
   * Uses the default component; the deprecated overload casts the binding it looks up to this
   * type.
   */
  @NonNull
  public static ActivityBuyPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBuyPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBuyPremiumBinding)bind(component, view, R.layout.activity_buy_premium);
  }
}
