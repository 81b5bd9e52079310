/*
 * Shows or hides the save button, form, chart and history list according to two ObservableBoolean
 * flags of WeightInputViewModel. Changes arrive through setViewModel, invalidateAll or
 * onFieldChange; each sets a bit in mDirtyFlags under the instance lock and asks for a rebind.
 * executeBindings takes and clears those bits and re-registers listeners on the two observables.
 * It then applies visibility through ViewBindingsKt.setVisible to only the views the changed bits
 * affect. The bits are 0x1 for showHistory, 0x2 for showGraph, 0x4 for the view model and 0x8 for
 * invalidate-all. 0x10 and 0x20 exist only inside executeBindings, to record whether history is
 * shown or hidden.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import si.tellenia.livemining.R;
import si.tellenia.livemining.medical.weight.WeightInputViewModel;
import si.tellenia.livemining.utils.ViewBindingsKt;

public class ActivityWeightInputBindingImpl extends ActivityWeightInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views without binding expressions are listed here by id with their slot in the bindings
    // array (5 to 8). Slots 0 to 4 hold the root and the views that carry expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.toolbar_weight_input, 6);
    sViewsWithIds.put(R.id.input_weight, 7);
    sViewsWithIds.put(R.id.input_comment, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
   */
  private long mDirtyFlags = -1L;

  public ActivityWeightInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the size of the bindings array, slots 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityWeightInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots are passed: slot 0 for showHistory and slot 1 for showGraph, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (AppBarLayout) bindings[5]
        , (Button) bindings[2]
        , (ComposeView) bindings[4]
        , (LinearLayout) bindings[1]
        , (EditText) bindings[8]
        , (EditText) bindings[7]
        , (RecyclerView) bindings[3]
        , (Toolbar) bindings[6]
        );
    // mapBindings found these views through their tags. The tags are cleared once the views are
    // held in fields.
    this.buttonSave.setTag(null);
    this.chartView.setTag(null);
    this.form.setTag(null);
    this.listHistory.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first pass then computes every visibility, not just changed ones.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside every mask tested in executeBindings (0xf, 0xe and 0xd), so all four
        // views are refreshed.
        mDirtyFlags = 0x8L;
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
    // 1 is the binding variable id of viewModel
    if (1 == variableId) {
      setViewModel((WeightInputViewModel) variable);
    }
    else {
      // An unknown id returns false, so the caller knows this binding did not take the variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WeightInputViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 forces both flags to be re-read from the new model. It also moves the listener
      // registrations off the old model's observables.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 for showHistory and 1 for showGraph.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowHistory((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelShowGraph((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelShowHistory(ObservableBoolean ViewModelShowHistory, int fieldId) {
    switch (fieldId) {
      // 0 means the whole observable changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true makes the framework schedule a rebind for the dirty bit just set.
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelShowGraph(ObservableBoolean ViewModelShowGraph, int fieldId) {
    switch (fieldId) {
      // 0 means the whole observable changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelShowGraphGet = false;
    boolean viewModelShowHistoryGet = false;
    WeightInputViewModel viewModel = mViewModel;
    ObservableBoolean viewModelShowHistory = null;
    boolean viewModelShowHistoryInv = false;
    boolean viewModelShowHistoryInvViewModelShowGraphGet1 = false;
    ObservableBoolean viewModelShowGraph = null;

    // With a null model the observable stays null, so its registration is dropped and the flag
    // reads as false.
    if ((dirtyFlags & 0xfL) != 0) {
      if (viewModel != null) {
        viewModelShowHistory = viewModel.getShowHistory();
      }
      updateRegistration(0, viewModelShowHistory);

      if (viewModelShowHistory != null) {
        viewModelShowHistoryGet = viewModelShowHistory.get();
      }
      // Records which branch was taken: 0x20 means history is hidden and the form's visibility
      // then depends on showGraph.
      viewModelShowHistoryInv = !viewModelShowHistoryGet;
      // the graph flag only matters for the form when history is hidden
      if (viewModelShowHistoryInv) {
        dirtyFlags |= 0x20L;
      }
      else {
        dirtyFlags |= 0x10L;
      }

      // 0xe covers showGraph, model and invalidate changes. These are the cases where chartView
      // must be refreshed.
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          viewModelShowGraph = viewModel.getShowGraph();
        }
        updateRegistration(1, viewModelShowGraph);

        if (viewModelShowGraph != null) {
          viewModelShowGraphGet = viewModelShowGraph.get();
        }
      }
    }

    // The graph flag is read again here because a showHistory-only change (0x1) skips the branch
    // above but still needs the graph value for the form.
    if ((dirtyFlags & 0x20L) != 0) {
      if (viewModel != null) {
        viewModelShowGraph = viewModel.getShowGraph();
      }
      updateRegistration(1, viewModelShowGraph);

      if (viewModelShowGraph != null) {
        viewModelShowGraphGet = viewModelShowGraph.get();
      }
      viewModelShowHistoryInvViewModelShowGraphGet1 = !viewModelShowGraphGet;
    }
    // the form is shown only when neither history nor graph is shown
    if ((dirtyFlags & 0xfL) == 0 || !viewModelShowHistoryInv) {
      viewModelShowHistoryInvViewModelShowGraphGet1 = false;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Worked example: with history false and graph false, the value is true and the form is
      // shown. With history false and graph true, the value is false and the chart is shown
      // instead.
      ViewBindingsKt.setVisible(this.buttonSave, viewModelShowHistoryInvViewModelShowGraphGet1);
      ViewBindingsKt.setVisible(this.form, viewModelShowHistoryInvViewModelShowGraphGet1);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // A showHistory-only change leaves chartView untouched.
      ViewBindingsKt.setVisible(this.chartView, viewModelShowGraphGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // 0xd is 0x1, 0x4 and 0x8 combined, so a showGraph-only change does not touch the history
      // list.
      ViewBindingsKt.setVisible(this.listHistory, viewModelShowHistoryGet);
    }
  }
}
