/*
 * Turns a challenge detail view model into screen content. The constructor looks up the bound
 * views and schedules a full refresh. Calling setViewModel, or a change in either observed
 * LiveData, sets bits in mDirtyFlags. executeBindings later reads and clears those bits under the
 * lock and updates only the views whose bits are set. The lock guards the flags alone; the views
 * are written outside it.
 */
package si.tellenia.livemining.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import si.tellenia.livemining.BR;
import si.tellenia.livemining.R;
import si.tellenia.livemining.models.sportstracker.challenge.APIChallenge;
import si.tellenia.livemining.sportstracker.challenges.ChallengeDetailViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

/**
 * Shows viewModel.challenge (name in binding_1, comment in binding_2) and viewModel.progress (the
 * bar in binding_3). Local field 0 observes the challenge, 1 the progress.
 */
public class ActivityChallengeDetailBindingImpl extends ActivityChallengeDetailBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the toolbar is looked up by id, landing in slot 4; the other slots hold the root and
    // the views with bound expressions.
    sViewsWithIds.put(R.id.tb_base_view, 4);
  }

  @NonNull
  private final View mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final ProgressBar mboundView3;

  // bit 0: viewModel.challenge, bit 1: viewModel.progress, bit 2: viewModel, bit 3: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityChallengeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root 0, text views 1 and 2, progress bar 3, toolbar 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityChallengeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 reserves two observer slots, one for each LiveData registered in executeBindings.
    super(bindingComponent, root, 2, (ToolbarBackTitle) bindings[4]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ProgressBar) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value with the full-rebind bit, so the first pass writes every
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
      setViewModel((ChallengeDetailViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ChallengeDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object changes of the two LiveData slots count. For example, a new progress value
    // arrives as local field 1 and sets bit 0x2.
    if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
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
    ChallengeDetailViewModel viewModel = mViewModel;
    // 0xd covers bits 0, 2 and 3: a new challenge, a new model or a full rebind. A progress change
    // alone (0x2) skips this block.
    if ((dirtyFlags & 0xdL) != 0) {
      MutableLiveData<APIChallenge.SportActivityChallenge> challenge = viewModel == null ? null : viewModel.getChallenge();
      // Re-registering moves the observer from the old model's LiveData to the new one, or drops
      // it when challenge is null.
      updateLiveDataRegistration(0, challenge);
      APIChallenge.SportActivityChallenge value = challenge == null ? null : challenge.getValue();
      // A null anywhere along the path (model, LiveData or value) clears both texts rather than
      // throwing.
      mboundView1.setText(value == null ? null : value.getName());
      mboundView2.setText(value == null ? null : value.getComment());
    }
    // 0xe covers bits 1, 2 and 3. After setViewModel (0x4), both this block and the one above run.
    if ((dirtyFlags & 0xeL) != 0) {
      MutableLiveData<Integer> progress = viewModel == null ? null : viewModel.getProgress();
      updateLiveDataRegistration(1, progress);
      // safeUnbox turns a missing progress into 0, so the bar shows empty until a value arrives.
      mboundView3.setProgress(ViewDataBinding.safeUnbox(progress == null ? null : progress.getValue()));
    }
  }
}
