/*
 * Binding for the activity_wallet layout. Three of its fields hold other binding types rather than
 * plain views, next to a ToolbarBackTitle, and it also holds a WalletViewModel variable. The
 * static factories pass the layout id to ViewDataBinding, which creates the concrete subclass.
 * That subclass resolves these members and passes them to the protected constructor. getViewModel
 * returns what the subclass last stored, or null.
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

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.WalletViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityWalletBinding extends ViewDataBinding {
  /**
   * Typed as another binding class rather than a View, like viewExchange and walletAddressView.
   */
  @NonNull
  public final WalletCurrentValueBinding currentView;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  @NonNull
  public final WalletExchangeBinding viewExchange;

  @NonNull
  public final WalletAddressBinding walletAddressView;

  @Bindable
  protected WalletViewModel mViewModel;

  /**
   * Takes binding objects in place of views for three of the sections; the fields are final and
   * set only here.
   */
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalletCurrentValueBinding currentView, ToolbarBackTitle tbBaseView,
      WalletExchangeBinding viewExchange, WalletAddressBinding walletAddressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentView = currentView;
    this.tbBaseView = tbBaseView;
    this.viewExchange = viewExchange;
    this.walletAddressView = walletAddressView;
  }

  /**
   * Abstract so that the subclass decides how the model is stored.
   */
  public abstract void setViewModel(@Nullable WalletViewModel viewModel);

  @Nullable
  public WalletViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  public static ActivityWalletBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding selects the concrete class from the layout id; the view must come from
    // activity_wallet for this cast.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
