/*
 * Fills the feels selection binding's typed fields from the inflated layout and stores the view
 * model passed through setViewModel or setVariable. No expression reads any variable, so the
 * rebind cycle only sets a flag in invalidateAll and clears it in executeBindings. Setting the
 * model leaves the flags unchanged.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

/**
 * Binding for the feels selection screen. The viewModel variable is only held; no expression
 * reads it.
 */
public class ActivityFeelsSelectionBindingImpl extends ActivityFeelsSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views are found by id, into slots 1 to 5; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.feels_list, 2);
        sViewsWithIds.put(R.id.tos, 3);
        sViewsWithIds.put(R.id.cb_share, 4);
        sViewsWithIds.put(R.id.button_save, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFeelsSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFeelsSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed up in the parent's parameter order (button 5, checkbox 4, list 2,
        // toolbar 1, tos 3), not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (si.tellenia.livemining.medical.feels.AutoFitRecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping below, which marks a full rebind.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 stores a view model, and the cast throws ClassCastException if variable is
        // another type. Any other id is declined with false.
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.medical.feels.FeelsSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable si.tellenia.livemining.medical.feels.FeelsSelectionViewModel ViewModel) {
        // Only the field changes, so the views see nothing new and no rebind is scheduled.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
