/*
 * Implements the clubs-list binding. Its constructor walks the inflated tree once, caches the root
 * ConstraintLayout, toolbar, floating action button and Compose view, then marks itself dirty and
 * requests a rebind. The layout has no expressions, so executeBindings only resets mDirtyFlags and
 * onFieldChange reports nothing. Flag reads and writes all hold this object's monitor.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivityClubsBindingImpl extends ActivityClubsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots for mapBindings with the root at 0: toolbar 1, button 2, Compose view 3, which is
        // why 4 slots are asked for rather than the 3 of the other club layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_base_view, 1);
        sViewsWithIds.put(R.id.button_club_create, 2);
        sViewsWithIds.put(R.id.base_compose, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityClubsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityClubsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in the order Compose, button, toolbar, so the indices run 3,
        // 2, 1; swapping them would fail the casts.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (si.tellenia.livemining.widgets.ToolbarBackTitle) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag links this binding to root for later bind
        // calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means pending: from here hasPendingBindings returns true until
                // executeBindings sets the flags to 0.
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
        // 1 is the generated id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.activities.settings.clubs.ClubsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assignment only; no dirty bit is set and no rebind is scheduled.
     */
    public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.clubs.ClubsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
