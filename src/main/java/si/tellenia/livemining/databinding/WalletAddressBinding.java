/*
 * Holds the bound form of the wallet_address layout: final references to a title text view, an
 * address input and a submit button, with no bindable variables. The inflate and bind overloads
 * differ only in whether a parent, an attachToRoot flag or a binding component is supplied. All of
 * them end in the base class's inflateInternal or bind with R.layout.wallet_address.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public abstract class WalletAddressBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonSubmitEthAddress;

  @NonNull
  public final EditText etWalletAddress;

  @NonNull
  public final TextView tvWalletAddressTitle;

  /**
   * _localFieldCount is the number of observable sources the base class tracks; the view
   * references are set once here and never reassigned.
   */
  protected WalletAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSubmitEthAddress, EditText etWalletAddress, TextView tvWalletAddressTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmitEthAddress = buttonSubmitEthAddress;
    this.etWalletAddress = etWalletAddress;
    this.tvWalletAddressTitle = tvWalletAddressTitle;
  }

  @NonNull
  public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated views to root; false only uses root for layout params.
    return ViewDataBinding.<WalletAddressBinding>inflateInternal(inflater, R.layout.wallet_address, root, attachToRoot, component);
  }

  @NonNull
  public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletAddressBinding>inflateInternal(inflater, R.layout.wallet_address, null, false, component);
  }

  public static WalletAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a wallet_address layout.
    return (WalletAddressBinding)bind(component, view, R.layout.wallet_address);
  }
}
