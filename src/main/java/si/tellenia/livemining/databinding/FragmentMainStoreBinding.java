/*
 * Holds the store screen's ComposeView product host as a final field, plus a bindable
 * MainSportActivityViewModel slot. The subclass supplies the setter; the getter returns the field,
 * which is null until set.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.sportstracker.fragments.sports.MainSportActivityViewModel;

/**
 * Exposes the views of R.layout.fragment_main_store: the Compose host of the product list.
 */
public abstract class FragmentMainStoreBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView rvProducts;

  @Bindable
  protected MainSportActivityViewModel mViewModel;

  /**
   * The single view arrives already cast, from slot 1 of the subclass's binding array.
   */
  protected FragmentMainStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView rvProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProducts = rvProducts;
  }

  public abstract void setViewModel(@Nullable MainSportActivityViewModel viewModel);

  @Nullable
  public MainSportActivityViewModel getViewModel() {
    return mViewModel;
  }
}
