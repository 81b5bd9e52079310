/*
 * Shows the collected points of the view model's user wallet in the layout's root text view and
 * follows the wallet LiveData. Setting the view model or changing the wallet marks a bit in
 * mDirtyFlags and requests a rebind. executeBindings clears the bits, moves the slot 0 LiveData
 * registration to the current view model's wallet and formats the text.
 */
package si.tellenia.livemining.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import si.tellenia.livemining.BR;
import si.tellenia.livemining.R;
import si.tellenia.livemining.models.auth.APIUserWallet;
import si.tellenia.livemining.viewmodel.MainViewModel;

/**
 * Shows viewModel.userWallet's collected points in the root text view. Local field 0 observes that
 * LiveData; without a wallet the text is empty.
 */
public class ViewFragmentMainContentPointsBindingImpl extends ViewFragmentMainContentPointsBinding {

  @NonNull
  private final TextView mboundView0;

  // bit 0: viewModel.userWallet, bit 1: viewModel, bit 2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewFragmentMainContentPointsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 means the root text view is the only view this binding touches.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ViewFragmentMainContentPointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 stands for a full rebind; executeBindings tests all three bits, so any one of them
      // makes it recompute.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true only for value changes in slot 0 lets ViewDataBinding schedule the rebind;
    // every other id is ignored.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x7L) == 0) {
      return;
    }
    MainViewModel viewModel = mViewModel;
    MutableLiveData<APIUserWallet> userWallet = viewModel == null ? null : viewModel.getUserWallet();
    updateLiveDataRegistration(0, userWallet);
    APIUserWallet wallet = userWallet == null ? null : userWallet.getValue();
    // The points value is cast to int for the points_amount format argument; a null view model,
    // LiveData or wallet clears the text instead.
    mboundView0.setText(wallet == null ? null
        : mboundView0.getContext().getString(R.string.points_amount, (int) wallet.getPointsCollected()));
  }
}
