/*
 * Concrete binding for the NFC read layout. mapBindings fills a four-slot array from the id table,
 * and the constructor hands the toolbar, text view and list to the superclass before calling
 * invalidateAll. requestRebind later leads to executeBindings, which only resets mDirtyFlags to
 * zero. hasPendingBindings and invalidateAll read and write that same field under
 * synchronized(this), so the flag moves between nonzero and zero.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.nfc.NFCViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public class ActivityNfcReadBindingImpl extends ActivityNfcReadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 3 and slot 0 is the root, which brings the array size to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_base_view, 1);
        sViewsWithIds.put(R.id.read_tag, 2);
        sViewsWithIds.put(R.id.rv_nfc_history, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityNfcReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityNfcReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is text, list, toolbar, so the slots are passed as 2, 3, 1.
        // Changing the table without changing these indexes would hand a view to the wrong field
        // or fail the cast.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (RecyclerView) bindings[3], (ToolbarBackTitle) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Called last, so every final field is set before a rebind is requested.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((NFCViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NFCViewModel ViewModel) {
        // Plain assignment: no dirty bit is set and no rebind is requested for the new value.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
