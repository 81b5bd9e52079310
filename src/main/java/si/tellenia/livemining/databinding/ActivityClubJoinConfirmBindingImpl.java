/*
 * Implements the join-confirm binding. The constructor walks the inflated tree once to cache the
 * root ConstraintLayout, the toolbar and the Compose view, then marks itself dirty and schedules a
 * rebind. With no expressions in the layout, executeBindings only resets mDirtyFlags, and
 * onFieldChange reports no change because the layout observes no fields. mDirtyFlags is read and
 * written under this object's monitor.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivityClubJoinConfirmBindingImpl extends ActivityClubJoinConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for mapBindings, where slot 0 is the root: toolbar 1, Compose view 2, three
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_base_view, 1);
        sViewsWithIds.put(R.id.base_compose, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityClubJoinConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityClubJoinConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (si.tellenia.livemining.widgets.ToolbarBackTitle) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag links this binding to root for later
        // lookups by bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero flags mean a rebind is pending, so hasPendingBindings is true from here
                // until executeBindings stores 0.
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

    /**
     * Only id 1 is accepted; any other id leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the generated id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.activities.settings.clubs.ClubsJoinConfirmActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Plain assignment: no flag changes and no rebind follows, so the views are not touched.
     */
    public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.clubs.ClubsJoinConfirmActivityViewModel ViewModel) {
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
     * All bits set at field initialisation; the constructor body's invalidateAll then lowers this
     * to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
