/*
 * Implements the breathe counter binding with views only. The constructor finds all sixteen views
 * through their ids, hands fifteen of them to the base class, and keeps the root ConstraintLayout
 * private here. No variable or observable is bound, so the dirty flag only records that a rebind
 * was requested, and executeBindings just clears it.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivityBreatheCounterBindingImpl extends ActivityBreatheCounterBinding {

    /**
     * invalidateAll sets the single bit 0x1; starting at -1 keeps hasPendingBindings true until
     * the first rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All fifteen non-root views are found through this id table; slot 0, the root, is not in
        // it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.how_to, 1);
        sViewsWithIds.put(R.id.tv_count_down, 2);
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.filledTextField, 4);
        sViewsWithIds.put(R.id.ti_counted, 5);
        sViewsWithIds.put(R.id.it_calculated, 6);
        sViewsWithIds.put(R.id.tv_sum_per_minute, 7);
        sViewsWithIds.put(R.id.share, 8);
        sViewsWithIds.put(R.id.cb_share, 9);
        sViewsWithIds.put(R.id.button_start, 10);
        sViewsWithIds.put(R.id.step_wrap, 11);
        sViewsWithIds.put(R.id.button_finish, 12);
        sViewsWithIds.put(R.id.button_next_step, 13);
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityBreatheCounterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 plus the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityBreatheCounterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching onFieldChange, which never reacts to anything.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            );
        // The root's tag is cleared after mapping, which leaves it free for other use.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marking the binding dirty lets the scheduled executeBindings run and clear the
                // flag; there is nothing else to update.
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
        // Accepts any id and stores nothing, since this binding has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is set from data, so clearing the flag is the only effect, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
