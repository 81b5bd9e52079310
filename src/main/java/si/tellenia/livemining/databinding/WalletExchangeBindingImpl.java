/*
 * Binds the wallet exchange layout, which has no binding expressions: it maps the title, input and
 * button from fixed slots and keeps the view model only as a reference. invalidateAll sets a
 * single bit and requests a rebind, and executeBindings merely clears the flags. As a result,
 * hasPendingBindings turns false after the first pass.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class WalletExchangeBindingImpl extends WalletExchangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0 and the three id'd views at 1 to 3, matching the casts in the
        // constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_exchange_title, 1);
        sViewsWithIds.put(R.id.et_points, 2);
        sViewsWithIds.put(R.id.btn_exchange, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WalletExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WalletExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction, bit 1 is the only flag this class sets; it marks a pending
                // pass.
                mDirtyFlags = 0x2L;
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
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.activities.settings.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.WalletViewModel ViewModel) {
        // Stores the model only: no dirty bit, notification or rebind follows, and executeBindings
        // reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any callback is ignored.
        return false;
    }
    // bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
