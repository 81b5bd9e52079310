/*
 * Keeps the empty-state text and the activity content (map plus stats include) in opposite
 * visibility, driven by MainViewModel's displayEmptySportsActivity LiveData. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits and recomputes only the parts whose mask matches. The included stats
 * binding gets the same view model and lifecycle owner, and is invalidated, checked for pending
 * work and executed together with this one.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.utils.ViewBindingsKt;

public class ViewFragmentMainSportsBindingImpl extends ViewFragmentMainSportsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in the bindings array; the include rooted at slot 3 (the ConstraintLayout)
        // puts its child binding in slot 4, using the stats layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"view_fragment_main_content_last_activity_stats"},
            new int[] {4},
            new int[] {R.layout.view_fragment_main_content_last_activity_stats});
        // Views with an id but no binding expression get fixed slots 5 to 8, which the constructor
        // casts out of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_guide, 5);
        sViewsWithIds.put(R.id.btn_start_activity, 6);
        sViewsWithIds.put(R.id.btn_progress, 7);
        sViewsWithIds.put(R.id.btn_history, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ConstraintLayout mboundView3;

    public ViewFragmentMainSportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewFragmentMainSportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: index 0 is the displayEmptySportsActivity LiveData, index 1
        // the included stats binding; onFieldChange dispatches on these indexes.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (si.tellenia.livemining.databinding.ViewFragmentMainContentLastActivityStatsBinding) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[1]
            );
        // Makes this binding the container of the included stats binding before any pass is
        // scheduled.
        setContainedBinding(this.lastActivityData);
        // Clears the tags left on bound views; setRootTag then attaches this binding to the root
        // view.
        this.mapMainSports.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs. Bit 3 alone matches both executeBindings masks (0x8 &
                // 0xd and 0x8 & 0xc are nonzero), so a full pass recomputes visibility and resends
                // the view model to the child.
                mDirtyFlags = 0x8L;
        }
        lastActivityData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts here too, since executeBindings always runs it.
        if (lastActivityData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; any other id changes nothing and returns false.
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable si.tellenia.livemining.viewmodel.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 matches both masks, so a new view model, null included, re-reads its LiveData
            // and is forwarded to the stats binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lastActivityData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayEmptySportsActivity((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLastActivityData((si.tellenia.livemining.databinding.ViewFragmentMainContentLastActivityStatsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayEmptySportsActivity(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisplayEmptySportsActivity, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the bit; other ids return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastActivityData(si.tellenia.livemining.databinding.ViewFragmentMainContentLastActivityStatsBinding LastActivityData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 lies outside both masks 0xd and 0xc, so a change in the child only
                    // leads to executeBindingsOn(lastActivityData) in the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a change arriving during this pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        si.tellenia.livemining.viewmodel.MainViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelDisplayEmptySportsActivityBoolean = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDisplayEmptySportsActivity = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivity = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivityViewModelDisplayEmptySportsActivityBooleanFalseViewModelDisplayEmptySportsActivityBooleanTrue = false;

        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelDisplayEmptySportsActivity = viewModel.getDisplayEmptySportsActivity();
                }
                // Moves the observer to the current LiveData, or drops it when the view model or
                // its LiveData is null.
                updateLiveDataRegistration(0, viewModelDisplayEmptySportsActivity);

                if (viewModelDisplayEmptySportsActivity != null) {
                    viewModelDisplayEmptySportsActivityBoolean = viewModelDisplayEmptySportsActivity.getValue();
                }

                // safeUnbox turns a null Boolean into false. Example: with no view model the flag
                // is false, so the stats root and map are passed true and the text view false.
                androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivity = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayEmptySportsActivityBoolean);

                // the activity content is shown only when the empty state is not
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivity) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivityViewModelDisplayEmptySportsActivityBooleanFalseViewModelDisplayEmptySportsActivityBooleanTrue = false;
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivityViewModelDisplayEmptySportsActivityBooleanFalseViewModelDisplayEmptySportsActivityBooleanTrue = true;
                }
        }
        // Only bits 2 and 3 resend the view model; a LiveData change (0x1 & 0xc == 0) leaves the
        // child's variable as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            this.lastActivityData.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The stats root and map receive the inverted flag and the text view the flag itself,
            // so exactly one side is passed true.
            ViewBindingsKt.setVisible(this.lastActivityData.getRoot(), androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivityViewModelDisplayEmptySportsActivityBooleanFalseViewModelDisplayEmptySportsActivityBooleanTrue);
            ViewBindingsKt.setVisible(this.mapMainSports, androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivityViewModelDisplayEmptySportsActivityBooleanFalseViewModelDisplayEmptySportsActivityBooleanTrue);
            ViewBindingsKt.setVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelDisplayEmptySportsActivity);
        }
        // Runs the child's pending bindings on every pass, whatever bits were dirty here.
        executeBindingsOn(lastActivityData);
    }
    // bit 0: viewModel.displayEmptySportsActivity, bit 1: lastActivityData, bit 2: viewModel, bit 3: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
