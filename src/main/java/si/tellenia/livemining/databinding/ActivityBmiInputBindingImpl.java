/*
 * Connects the BMI input screen's views to a BMIInputViewModel. The view model's showHistory,
 * showGraph and result observables are watched, and each change sets a bit in mDirtyFlags.
 * executeBindings later reads those flags, fetches only the affected values and pushes them into
 * the views. The form, save button and scroll view are shown only when neither history nor graph
 * is shown; the chart follows showGraph, the history list follows showHistory, and tvResult shows
 * result. The height and weight fields forward text changes to the view model through two reusable
 * listener objects, and the constructor's invalidateAll makes the first rebind set every view.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.utils.ViewBindingsKt;

public class ActivityBmiInputBindingImpl extends ActivityBmiInputBinding {

    /**
     * No included layouts are merged into this binding, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that carry no binding expression to their slots 9 to 12 in the
        // bindings array; mapBindings fills the remaining slots 0 to 8 from the other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.toolbar_weight_input, 10);
        sViewsWithIds.put(R.id.tv_title_bmi_input, 11);
        sViewsWithIds.put(R.id.tv_description, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The root and the scroll view are kept here rather than in the base class; the scroll view's
     * visibility follows the form.
     */
    @NonNull
    private final android.widget.ScrollView scrollView;
    // listeners
    @Nullable
    private OnTextChangedImpl heightListener;
    @Nullable
    private OnTextChangedImpl1 weightListener;
    /**
     * Dirty bits are 0x1 showHistory, 0x2 showGraph, 0x4 result, 0x8 view model replaced and 0x10
     * full invalidation; 0x20 and 0x40 are set only inside executeBindings. Starting at -1 keeps
     * hasPendingBindings true before the first rebind.
     */
    private long mDirtyFlags = -1L;


    public ActivityBmiInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count: the root at 0, the bound views 1 to 8 and the four id-only
        // views 9 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBmiInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration: 0 showHistory, 1
        // showGraph, 2 result.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.Button) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // for other use.
        this.buttonSave.setTag(null);
        this.chartView.setTag(null);
        this.form.setTag(null);
        this.inputHeight.setTag(null);
        this.inputWeight.setTag(null);
        this.listHistory.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.tvResult.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Forces the first executeBindings to set every view, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because 0x10 is included in every mask in
                // executeBindings and so covers any partial flag already pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a flag set on another thread is seen.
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
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows nothing was set. A value of the wrong type for id 1 fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.medical.bmi.BMIInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable si.tellenia.livemining.medical.bmi.BMIInputViewModel ViewModel) {
        // 0x8 is part of every mask in executeBindings, so a new view model refreshes all views
        // and re-registers all three observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Reports to listeners of this binding that its property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowHistory((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowGraph((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelResult((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowHistory(androidx.databinding.ObservableBoolean ViewModelShowHistory, int fieldId) {
        // Only field id 0 marks the flag; any other field id is ignored and returns false, and the
        // same holds for the graph and result handlers below.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowGraph(androidx.databinding.ObservableBoolean ViewModelShowGraph, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelResult(androidx.databinding.ObservableField<java.lang.String> ViewModelResult, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowHistoryGet = false;
        boolean notViewModelShowHistoryGet = false;
        androidx.databinding.ObservableBoolean viewModelShowHistory = null;
        si.tellenia.livemining.medical.bmi.BMIInputViewModel viewModel = mViewModel;
        boolean viewModelShowGraphGet = false;
        boolean notViewModelShowGraphGet = false;
        androidx.databinding.ObservableBoolean viewModelShowGraph = null;
        boolean formVisible = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelResult = null;
        java.lang.String viewModelResultGet = null;
        OnTextChangedImpl heightListenerSetValue = null;
        OnTextChangedImpl1 weightListenerSetValue = null;

        // View model reads happen only when at least one of the five external flags is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // History is re-read for a graph change (0x2) as well as for its own flag, the view
            // model and invalidation, because formVisible needs both values.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showHistory
                        viewModelShowHistory = viewModel.getShowHistory();
                    }
                    // Re-registering slot 0 each time moves the change listener to the
                    // ObservableBoolean of the current view model, or drops it when that is null.
                    updateRegistration(0, viewModelShowHistory);


                    if (viewModelShowHistory != null) {
                        // read viewModel.showHistory.get()
                        viewModelShowHistoryGet = viewModelShowHistory.get();
                    }


                    // read !viewModel.showHistory.get()
                    notViewModelShowHistoryGet = !viewModelShowHistoryGet;
                // Chooses the derived bit: 0x40 when history is hidden, so the graph is read for
                // the form below, and 0x20 when history is shown.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(notViewModelShowHistoryGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // A history change alone does not re-read the graph here, because 0x1a leaves out 0x1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showGraph
                        viewModelShowGraph = viewModel.getShowGraph();
                    }
                    updateRegistration(1, viewModelShowGraph);


                    if (viewModelShowGraph != null) {
                        // read viewModel.showGraph.get()
                        viewModelShowGraphGet = viewModelShowGraph.get();
                    }
            }
            // Listeners are rebuilt only when the view model itself changes or on full
            // invalidation, since they hold the model object; with a null model both values stay
            // null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onHeightChange
                        heightListenerSetValue = (((heightListener == null) ? (heightListener = new OnTextChangedImpl()) : heightListener).setValue(viewModel));
                        // read viewModel::onWeightChange
                        weightListenerSetValue = (((weightListener == null) ? (weightListener = new OnTextChangedImpl1()) : weightListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.result
                        viewModelResult = viewModel.getResult();
                    }
                    // Slot 2 follows the current result field; with a null model the result text
                    // becomes null.
                    updateRegistration(2, viewModelResult);


                    if (viewModelResult != null) {
                        // read viewModel.result.get()
                        viewModelResultGet = viewModelResult.get();
                    }
            }
        }
        // the graph state only matters for the form while history is hidden
        if ((dirtyFlags & 0x40L) != 0) {

                // Example: with a null view model every get stays false, so history counts as
                // hidden, 0x40 is set, the graph also counts as hidden, and the form is shown.
                if (viewModel != null) {
                    // read viewModel.showGraph
                    viewModelShowGraph = viewModel.getShowGraph();
                }
                updateRegistration(1, viewModelShowGraph);


                if (viewModelShowGraph != null) {
                    // read viewModel.showGraph.get()
                    viewModelShowGraphGet = viewModelShowGraph.get();
                }


                // read !viewModel.showGraph.get()
                notViewModelShowGraphGet = !viewModelShowGraphGet;
        }
        // With showHistory false and showGraph false the result is true; with showHistory true it
        // is false, and the 0x40 block never read the graph.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read !viewModel.showHistory.get() ? !viewModel.showGraph.get() : false
                formVisible = ((notViewModelShowHistoryGet) ? (notViewModelShowGraphGet) : (false));
        }
        // The save button, form and scroll view always share one visibility.
        if((dirtyFlags & 0x1bL) != 0) {

            ViewBindingsKt.setVisible(this.buttonSave, formVisible);
            ViewBindingsKt.setVisible(this.form, formVisible);
            ViewBindingsKt.setVisible(this.scrollView, formVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingsKt.setVisible(this.chartView, viewModelShowGraphGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null OnTextChanged, which happens when there is no view model, leaves no
            // text-change callback, so edits are not forwarded.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputHeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, ((androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)heightListenerSetValue), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputWeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, ((androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)weightListenerSetValue), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // 0x19 makes the list follow history changes but not graph changes.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingsKt.setVisible(this.listHistory, viewModelShowHistoryGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, viewModelResultGet);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private si.tellenia.livemining.medical.bmi.BMIInputViewModel value;
        /**
         * Returns null for a null view model so the caller installs no listener; otherwise it
         * returns this same object, which keeps it reusable.
         */
        public OnTextChangedImpl setValue(si.tellenia.livemining.medical.bmi.BMIInputViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // Forwards each text change of the height field unchanged to the view model.
            this.value.onHeightChange(text, start, before, count);
        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private si.tellenia.livemining.medical.bmi.BMIInputViewModel value;
        public OnTextChangedImpl1 setValue(si.tellenia.livemining.medical.bmi.BMIInputViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // Works like the height listener but forwards changes of the weight field.
            this.value.onWeightChange(text, start, before, count);
        }
    }
}
