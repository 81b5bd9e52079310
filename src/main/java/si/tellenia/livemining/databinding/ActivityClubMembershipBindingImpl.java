/*
 * Implements the membership binding. The constructor scans the inflated tree once, caches the root
 * ConstraintLayout, toolbar and CodeScannerView, then marks itself dirty and requests a rebind.
 * The layout has no expressions, so executeBindings just clears mDirtyFlags and onFieldChange
 * never reports a change. Every flag access holds this object's monitor, so hasPendingBindings
 * sees a consistent value.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivityClubMembershipBindingImpl extends ActivityClubMembershipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids mapped to mapBindings slots after the root at 0: toolbar 1, scanner view 2, so three
        // slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_base_view, 1);
        sViewsWithIds.put(R.id.code_scanner_view, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityClubMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityClubMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.budiyev.android.codescanner.CodeScannerView) bindings[2]
            , (si.tellenia.livemining.widgets.ToolbarBackTitle) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag and then calling setRootTag ties this binding to root, so bind on that
        // view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this, hasPendingBindings answers true, since 0x2 is nonzero, until
                // executeBindings writes 0.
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
            setViewModel((si.tellenia.livemining.activities.settings.clubs.ClubValidateMembershipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field; no dirty bit and no rebind, so setting it alone updates no view.
     */
    public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.clubs.ClubValidateMembershipViewModel ViewModel) {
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
     * Initialised with every bit set, then overwritten to 0x2 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
