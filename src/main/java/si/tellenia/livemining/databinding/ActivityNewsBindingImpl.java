/*
 * Concrete news binding. The constructor pulls the toolbar, list and empty-state text out of the
 * array that mapBindings builds, then marks itself dirty and requests a rebind. The long
 * mDirtyFlags field, guarded by synchronized(this), is the only state shared between
 * invalidateAll, hasPendingBindings and executeBindings. It starts at -1, so pending work is
 * reported even before invalidateAll runs, and executeBindings resets it to zero without touching
 * any view.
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
import si.tellenia.livemining.activities.settings.NewsViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public class ActivityNewsBindingImpl extends ActivityNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each id to its slot; slot 0 holds the LinearLayout root, which is why mapBindings
        // asks for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_base_view, 1);
        sViewsWithIds.put(R.id.rv_news, 2);
        sViewsWithIds.put(R.id.tv_news_empty, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is list, toolbar, text, so the slots go 2, 1, 3; the 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ToolbarBackTitle) bindings[1], (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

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
            // Any nonzero value counts as pending, including the initial -1 and the 0x2 set by
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((NewsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change notice is reported as not handled.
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
