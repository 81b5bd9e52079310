/*
 * Holds the bound form of the wallet_exchange layout: an exchange button, a points input and a
 * title, plus a bindable WalletViewModel. The concrete binding only stores the model, so callers
 * can read it back through getViewModel, but it feeds no view. All inflate and bind overloads end
 * in inflateInternal or bind with R.layout.wallet_exchange.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.WalletViewModel;

public abstract class WalletExchangeBinding extends ViewDataBinding {

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final EditText etPoints;

  @NonNull
  public final TextView tvExchangeTitle;

  /**
   * Null until setViewModel stores a value.
   */
  @Bindable
  protected WalletViewModel mViewModel;

  /**
   * The subclass shown passes 0 for _localFieldCount, since it observes no LiveData or observable
   * fields.
   */
  protected WalletExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExchange, EditText etPoints, TextView tvExchangeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExchange = btnExchange;
    this.etPoints = etPoints;
    this.tvExchangeTitle = tvExchangeTitle;
  }

  public abstract void setViewModel(@Nullable WalletViewModel viewModel);

  @Nullable
  public WalletViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WalletExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only given its layout
    // params.
    return ViewDataBinding.<WalletExchangeBinding>inflateInternal(inflater, R.layout.wallet_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static WalletExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, so the returned root is detached and has no layout params from a container.
    return ViewDataBinding.<WalletExchangeBinding>inflateInternal(inflater, R.layout.wallet_exchange, null, false, component);
  }

  public static WalletExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a wallet_exchange layout.
    return (WalletExchangeBinding)bind(component, view, R.layout.wallet_exchange);
  }
}
