/*
 * Holds the bound form of the wallet_current_value layout: references to the tokens and points
 * text views, the title and the two row containers, plus a bindable WalletViewModel. Subclasses
 * implement setViewModel and fill mViewModel, from which the concrete binding reads the balance
 * LiveData; getViewModel hands it back. Every factory overload resolves to inflateInternal or bind
 * with R.layout.wallet_current_value.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.WalletViewModel;

public abstract class WalletCurrentValueBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvCurrentTokens;

  @NonNull
  public final TextView tvCurrentValueTitle;

  @NonNull
  public final TextView tvWalletPoints;

  @NonNull
  public final LinearLayout viewCurrentLmvToken;

  @NonNull
  public final LinearLayout viewCurrentValuePoints;

  /**
   * Null until setViewModel runs; getViewModel returns the last stored value, null included.
   */
  @Bindable
  protected WalletViewModel mViewModel;

  /**
   * The subclass shown passes 1 for _localFieldCount, the single balance LiveData it observes.
   */
  protected WalletCurrentValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCurrentTokens, TextView tvCurrentValueTitle, TextView tvWalletPoints,
      LinearLayout viewCurrentLmvToken, LinearLayout viewCurrentValuePoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCurrentTokens = tvCurrentTokens;
    this.tvCurrentValueTitle = tvCurrentValueTitle;
    this.tvWalletPoints = tvWalletPoints;
    this.viewCurrentLmvToken = viewCurrentLmvToken;
    this.viewCurrentValuePoints = viewCurrentValuePoints;
  }

  /**
   * The implementation shown stores the model and schedules a rebind, so the text views pick up
   * its balance.
   */
  public abstract void setViewModel(@Nullable WalletViewModel viewModel);

  @Nullable
  public WalletViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WalletCurrentValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletCurrentValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated views to root; false only uses root for layout params.
    return ViewDataBinding.<WalletCurrentValueBinding>inflateInternal(inflater, R.layout.wallet_current_value, root, attachToRoot, component);
  }

  @NonNull
  public static WalletCurrentValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletCurrentValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletCurrentValueBinding>inflateInternal(inflater, R.layout.wallet_current_value, null, false, component);
  }

  public static WalletCurrentValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletCurrentValueBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must be the root of a wallet_current_value layout.
    return (WalletCurrentValueBinding)bind(component, view, R.layout.wallet_current_value);
  }
}
