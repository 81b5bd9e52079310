/*
 * Shows the wallet's collected tokens and points as text, read from WalletViewModel's balance
 * LiveData. setViewModel and the LiveData callback only set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears the bits, re-registers the LiveData observer
 * and writes both strings. Because the mask 0x7 covers all three bits, any dirty bit recomputes
 * both text views.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class WalletCurrentValueBindingImpl extends WalletCurrentValueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the three ids without expressions take slots 3 to 5, while the
        // expression-bound text views sit at slots 1 and 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_current_value_title, 3);
        sViewsWithIds.put(R.id.view_current_value_points, 4);
        sViewsWithIds.put(R.id.view_current_lmv_token, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletCurrentValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WalletCurrentValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, index 0, which executeBindings uses for the balance
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Untags the two text views that receive text along with the root; setRootTag then
        // attaches this binding to the root view.
        this.tvCurrentTokens.setTag(null);
        this.tvWalletPoints.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone still matches the 0x7 mask, so the first pass fills both text views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.activities.settings.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.WalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 triggers the same full recompute, so setting null shows 0.0 for both values
            // rather than leaving the old ones.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalance((androidx.lifecycle.MutableLiveData<si.tellenia.livemining.models.auth.APIUserWallet>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.lifecycle.MutableLiveData<si.tellenia.livemining.models.auth.APIUserWallet> ViewModelBalance, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks bit 0; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<si.tellenia.livemining.models.auth.APIUserWallet> viewModelBalance = null;
        double viewModelBalanceTokensCollected = 0;
        si.tellenia.livemining.activities.settings.WalletViewModel viewModel = mViewModel;
        java.lang.String viewModelBalanceTokensCollectedString = null;
        si.tellenia.livemining.models.auth.APIUserWallet viewModelBalanceGetValue = null;
        double viewModelBalancePointsCollected = 0;
        java.lang.String viewModelBalancePointsCollectedString = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelBalance = viewModel.getBalance();
                }
                // Switches the observer to the current LiveData, or removes it when the view model
                // or its LiveData is null.
                updateLiveDataRegistration(0, viewModelBalance);

                if (viewModelBalance != null) {
                    viewModelBalanceGetValue = viewModelBalance.getValue();
                }

                // A null wallet leaves both numbers at 0, so the text views show 0.0 rather than
                // staying stale.
                if (viewModelBalanceGetValue != null) {
                    viewModelBalanceTokensCollected = viewModelBalanceGetValue.getTokensCollected();
                    viewModelBalancePointsCollected = viewModelBalanceGetValue.getPointsCollected();
                }

                // Double.toString keeps a decimal form: 12.5 gives 12.5 and 3 gives 3.0, while
                // very large or small values switch to exponent notation, such as 1.0E7.
                viewModelBalanceTokensCollectedString = java.lang.Double.toString(viewModelBalanceTokensCollected);
                viewModelBalancePointsCollectedString = java.lang.Double.toString(viewModelBalancePointsCollected);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentTokens, viewModelBalanceTokensCollectedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWalletPoints, viewModelBalancePointsCollectedString);
        }
    }
    // bit 0: viewModel.balance, bit 1: viewModel, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
