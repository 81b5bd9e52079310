/*
 * Looks up the friend suggestion layout's views by id, hands them to the parent as typed fields,
 * and keeps the minimal dirty-flag cycle. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings clears all bits. With no variables or observed fields, setVariable and
 * onFieldChange both refuse every call.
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
 * The activity_friend_suggestion layout binds no expressions; this only resolves the five views with
 * ids.
 */
public class ActivityFriendSuggestionBindingImpl extends ActivityFriendSuggestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_base_view, 1);
        sViewsWithIds.put(R.id.sv_friend_search, 2);
        sViewsWithIds.put(R.id.tv_no_friends, 3);
        sViewsWithIds.put(R.id.list, 4);
        // Slots 1 to 5 hold the toolbar, search view, empty text, list and button; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.button_confirm, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so a fresh binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityFriendSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityFriendSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into the parent's parameter order: 5, 4, 2, 1, 3.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (androidx.compose.ui.platform.ComposeView) bindings[4]
                , (androidx.appcompat.widget.SearchView) bindings[2]
                , (si.tellenia.livemining.widgets.ToolbarBackTitle) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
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
        // No variable ids exist here, so false is returned for all of them.
        return false;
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
