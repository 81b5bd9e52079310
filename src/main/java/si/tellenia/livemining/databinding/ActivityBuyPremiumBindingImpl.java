/*
 * Data binding implementation for the premium purchase screen. The constructor reads an eight-slot
 * array and passes the views in the base constructor's argument order: slots 6 and 7, then 4, 5,
 * 3, 2 and 1. The dirty flag starts at -1, which has all bits set. invalidateAll sets bit 1 and
 * schedules a rebind, and executeBindings clears the flag without touching any view.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

/**
 * The activity_buy_premium layout binds no expressions; this resolves its seven views and stores
 * the view model.
 */
public class ActivityBuyPremiumBindingImpl extends ActivityBuyPremiumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot numbers, not view ids, index the bindings array the constructor reads. Adding a
        // view means a new slot here and a larger count in mapBindings.
        sViewsWithIds.put(R.id.tb_base_view, 1);
        sViewsWithIds.put(R.id.row_container, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.r_month, 4);
        sViewsWithIds.put(R.id.r_year, 5);
        sViewsWithIds.put(R.id.button_buy_premium, 6);
        sViewsWithIds.put(R.id.button_buy_vip, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityBuyPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityBuyPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioGroup) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (si.tellenia.livemining.widgets.ToolbarBackTitle) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 1 is set. executeBindings reads no bits, so any non-zero value just
                // means a rebind is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any other id returns false, telling the caller the layout has no such variable. A value for
     * id 1 that is not a UserSubscriptionViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.activities.settings.UserSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.UserSubscriptionViewModel ViewModel) {
        // Only stored: the layout has no expressions that read it.
        this.mViewModel = ViewModel;
    }

    /**
     * The local field count passed to super is 0, so no observable field can mark the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
