/*
 * Binds the my-friends screen layout. The static table maps three view ids to slots in the array
 * that mapBindings fills, and the private constructor hands those views to the superclass. A
 * single dirty-flag field records whether a rebind is pending: invalidateAll sets it and requests
 * a rebind, executeBindings later clears it without writing to any view, and hasPendingBindings
 * reads it under the same lock. setViewModel only stores the reference.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.MyFriendsViewModel;

public class ActivityMyfriendsBindingImpl extends ActivityMyfriendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slot 0 is left for the root layout, so these ids start at 1; mapBindings is therefore
        // told 4 slots, one root plus these three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_base_view, 1);
        sViewsWithIds.put(R.id.btn_suggestions, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityMyfriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMyfriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order: slot 2 the
        // button, slot 3 the ComposeView, slot 1 the toolbar. A cast fails if the layout puts a
        // different view type under one of these ids.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (androidx.compose.ui.platform.ComposeView) bindings[3]
                , (si.tellenia.livemining.widgets.ToolbarBackTitle) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding; invalidateAll comes after it so a rebind is only
        // requested once every final field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value of another type throws ClassCastException here, while null is stored as is.
            setViewModel((MyFriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyFriendsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
