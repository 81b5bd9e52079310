/*
 * Finds the heart rate layout's views by id, passes them to the parent as typed fields, and keeps
 * only the dirty-flag cycle, since the layout has no expressions. invalidateAll narrows the
 * all-ones start value to 0x1 and asks for a rebind. executeBindings resets the flags to zero,
 * after which hasPendingBindings reports false until the next invalidateAll.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

/**
 * No expressions are bound, so only the view lookup and the dirty-state bookkeeping remain.
 */
public class ActivityHeartRateBindingImpl extends ActivityHeartRateBinding {

    /**
     * Begins at -1 (all bits set), so the binding reads as pending before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every mapped view is found by id; slot 0, the root, is the only one placed by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navodila_wrap, 1);
        sViewsWithIds.put(R.id.se_ena_navodila, 2);
        sViewsWithIds.put(R.id.info_view, 3);
        sViewsWithIds.put(R.id.info_text, 4);
        sViewsWithIds.put(R.id.view_heart_rate, 5);
        sViewsWithIds.put(R.id.tos, 6);
        sViewsWithIds.put(R.id.cb_share, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityHeartRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 for the root and 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHeartRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into the parent's alphabetical parameters: 7, 4, 3, 1, 2, 6,
        // 5. Where the types differ, a wrong index throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (si.tellenia.livemining.widgets.HeartRateView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole bind step; no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
}
