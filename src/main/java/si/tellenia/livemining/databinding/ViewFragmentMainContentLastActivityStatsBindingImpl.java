/*
 * Shows a MainViewModel's last recorded sports activity in three text views and refreshes them
 * when that activity's LiveData changes. setViewModel and onFieldChange only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then reads and clears those bits under the
 * instance lock, re-registers the LiveData in local field slot 0 and writes the texts. A null view
 * model, LiveData or value clears all three texts.
 */
package si.tellenia.livemining.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import si.tellenia.livemining.BR;
import si.tellenia.livemining.models.sportstracker.APISportsHistoryLocalisedItem;
import si.tellenia.livemining.utils.ConverterUtils;
import si.tellenia.livemining.utils.DISTANCE_UNITS;
import si.tellenia.livemining.viewmodel.MainViewModel;

/**
 * Shows viewModel.lastSportsActivity in the three text views tagged binding_1 to binding_3 (name,
 * distance, duration). Local field 0 observes that LiveData.
 */
public class ViewFragmentMainContentLastActivityStatsBindingImpl extends ViewFragmentMainContentLastActivityStatsBinding {

  @NonNull
  private final View mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  // bit 0: viewModel.lastSportsActivity, bit 1: viewModel, bit 2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewFragmentMainContentLastActivityStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 covers the root and the three tagged text views; there are no id lookups or
    // included layouts, so both tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ViewFragmentMainContentLastActivityStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a change of the whole value in slot 0 counts; returning true makes ViewDataBinding
    // schedule a rebind, which then sees bit 0.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Any of the three bits triggers a full recompute; for example, after setViewModel the check
    // gives 0x2 & 0x7 = 0x2, so the texts are rewritten.
    if ((dirtyFlags & 0x7L) == 0) {
      return;
    }
    MainViewModel viewModel = mViewModel;
    MutableLiveData<APISportsHistoryLocalisedItem> lastSportsActivity = viewModel == null ? null : viewModel.getLastSportsActivity();
    // Registering before the null check keeps the observer on the LiveData even while it holds no
    // value, so a later value still causes a rebind; passing null drops the previous registration.
    updateLiveDataRegistration(0, lastSportsActivity);
    APISportsHistoryLocalisedItem item = lastSportsActivity == null ? null : lastSportsActivity.getValue();
    if (item == null) {
      mboundView1.setText(null);
      mboundView2.setText(null);
      mboundView3.setText(null);
      return;
    }
    mboundView1.setText(item.getSportActivityName());
    mboundView2.setText(ConverterUtils.Companion.getReadableDistance(item.getDistance(), DISTANCE_UNITS.METERS, 0, 1, false));
    // A duration of 125.9 becomes 125 through longValue, and a null duration is passed on as null.
    mboundView3.setText(ConverterUtils.Companion.getReadableElapsedTime(item.getDuration() == null ? null : item.getDuration().longValue()));
  }
}
