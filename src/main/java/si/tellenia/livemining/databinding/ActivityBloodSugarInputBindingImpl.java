/*
 * Concrete binding for the blood sugar input layout, which drives view visibility from two
 * ObservableBoolean values on the view model. setViewModel and the two change handlers set bits in
 * mDirtyFlags and a rebind is requested. executeBindings then takes a snapshot of those bits,
 * re-reads showHistory and showGraph, re-registers listeners on both, and passes the results to
 * setVisible. The history list follows showHistory, and the chart follows showGraph. The scroll
 * view, form and save button are shown together only when neither value is set.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public class ActivityBloodSugarInputBindingImpl extends ActivityBloodSugarInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 6 to 8 are found by view id; slots 0 to 5 carry binding expressions and are located
    // through their tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 6);
    sViewsWithIds.put(R.id.toolbar_weight_input, 7);
    sViewsWithIds.put(R.id.input_blood_sugar, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.ScrollView mboundView1;

  public ActivityBloodSugarInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityBloodSugarInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The two local fields match the two observables registered in executeBindings: slot 0 for
    // showHistory and slot 1 for showGraph.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (android.widget.Button) bindings[3]
        , (androidx.compose.ui.platform.ComposeView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        );
    // Clears the binding tags that mapBindings used to find these views.
    this.buttonSave.setTag(null);
    this.chartView.setTag(null);
    this.form.setTag(null);
    this.listHistory.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ScrollView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 marks a full rebind; it lies inside the 0xf, 0xe and 0xd masks, so every visibility
      // branch runs on the next pass.
      mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 1 is accepted; other ids return false, and a value of the wrong type throws
    // ClassCastException.
    if (1 == variableId) {
      setViewModel((si.tellenia.livemining.medical.bloodsugar.BloodSugarInputViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(
      @Nullable si.tellenia.livemining.medical.bloodsugar.BloodSugarInputViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x4 marks the view model itself as changed and falls within every mask, so swapping the
      // view model refreshes all views; notifyPropertyChanged informs observers of the bindable
      // property.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the slot that was passed to updateRegistration.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelShowHistory((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1:
        return onChangeViewModelShowGraph((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelShowHistory(ObservableBoolean ViewModelShowHistory,
      int fieldId) {
    // ObservableBoolean reports a change of its value with field id 0; any other id is ignored and
    // schedules nothing.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelShowGraph(ObservableBoolean ViewModelShowGraph, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking the snapshot and resetting under the lock means that a change arriving mid-binding
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    si.tellenia.livemining.medical.bloodsugar.BloodSugarInputViewModel viewModel = mViewModel;
    boolean viewModelShowHistoryGet = false;
    boolean viewModelShowGraphGet = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowHistoryBoolean0 = false;
    androidx.databinding.ObservableBoolean viewModelShowGraph = null;
    androidx.databinding.ObservableBoolean viewModelShowHistory = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowGraphBoolean = false;

    if ((dirtyFlags & 0xfL) != 0) {


      // With a null view model both observables stay null and both values stay false, so the list
      // and chart receive false and the form group receives true.
      if (viewModel != null) {
        // read viewModel.showHistory
        viewModelShowHistory = viewModel.getShowHistory();
      }
      // Re-registering moves the listener to the current observable, so changes to an observable
      // from a replaced view model no longer reach this binding.
      updateRegistration(0, viewModelShowHistory);


      if (viewModelShowHistory != null) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHistory)
        viewModelShowHistoryGet = viewModelShowHistory.get();
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHistory)
      androidxDatabindingViewDataBindingSafeUnboxViewModelShowHistoryBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHistoryGet);
    // Records which path the later choice needs: 0x20 when showHistory is false, so showGraph must
    // also be read for the form, and 0x10 when it is true.
    if((dirtyFlags & 0xfL) != 0) {
      if(!androidxDatabindingViewDataBindingSafeUnboxViewModelShowHistoryBoolean0) {
        dirtyFlags |= 0x20L;
      }
      else {
        dirtyFlags |= 0x10L;
      }
    }
      // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHistory)
      androidxDatabindingViewDataBindingSafeUnboxViewModelShowHistoryBoolean0 = !androidxDatabindingViewDataBindingSafeUnboxViewModelShowHistoryBoolean0;
    }
    if ((dirtyFlags & 0xeL) != 0) {


      if (viewModel != null) {
        // read viewModel.showGraph
        viewModelShowGraph = viewModel.getShowGraph();
      }
      updateRegistration(1, viewModelShowGraph);


      if (viewModelShowGraph != null) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGraph)
        viewModelShowGraphGet = viewModelShowGraph.get();
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGraph)
      androidxDatabindingViewDataBindingSafeUnboxViewModelShowGraphBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowGraphGet);
    }
    // When showHistory is false, showGraph is read here even if no bit in 0xe is dirty, and the
    // negation is stored; with only 0x1 dirty this is the only read of showGraph, while
    // viewModelShowGraphGet keeps the raw value for the chart.
    if ((dirtyFlags & 0x20L) != 0) {

      if (viewModel != null) {
        // read viewModel.showGraph
        viewModelShowGraph = viewModel.getShowGraph();
      }
      updateRegistration(1, viewModelShowGraph);

      if (viewModelShowGraph != null) {
        viewModelShowGraphGet = viewModelShowGraph.get();
      }
      // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGraph)
      androidxDatabindingViewDataBindingSafeUnboxViewModelShowGraphBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowGraphGet);
    }

    long cast = dirtyFlags & 0xfL;
    boolean boolean1 = false;
    if (cast != 0) {

      // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHistory) ? !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showGraph) : false
      boolean1 = androidxDatabindingViewDataBindingSafeUnboxViewModelShowHistoryBoolean0 ? androidxDatabindingViewDataBindingSafeUnboxViewModelShowGraphBoolean : false;
    }
    // The chart receives the raw showGraph value, and only when showGraph, the view model or a
    // full rebind is dirty.
    if ((dirtyFlags & 0xeL) != 0) {

      si.tellenia.livemining.utils.ViewBindingsKt.setVisible(this.chartView, viewModelShowGraphGet);
    }
    if (cast != 0) {

      // All three views receive the same value, so the scroll view, form and save button always
      // show or hide together.
      si.tellenia.livemining.utils.ViewBindingsKt.setVisible(this.buttonSave, boolean1);
      si.tellenia.livemining.utils.ViewBindingsKt.setVisible(this.form, boolean1);
      si.tellenia.livemining.utils.ViewBindingsKt.setVisible(this.mboundView1, boolean1);
    }
    // 0xd leaves out the showGraph bit because the list depends only on showHistory.
    if ((dirtyFlags & 0xdL) != 0) {

      si.tellenia.livemining.utils.ViewBindingsKt.setVisible(this.listHistory, viewModelShowHistoryGet);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.showHistory
      flag 1 (0x2L): viewModel.showGraph
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.showHistory is set
      flag 5 (0x20L): viewModel.showHistory is not set, so viewModel.showGraph decides the form
    flag mapping end*/
}
