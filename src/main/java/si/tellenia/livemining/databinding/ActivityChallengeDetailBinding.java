/*
 * Abstract holder that concrete subclasses fill. The constructor takes the toolbar view found in
 * the layout. setViewModel is abstract, so each subclass decides how storing a model triggers a
 * refresh, while getViewModel only reads mViewModel.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.sportstracker.challenges.ChallengeDetailViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

/**
 * Binds R.layout.activity_challenge_detail to a ChallengeDetailViewModel: the challenge's name,
 * comment and progress, under a back toolbar.
 */
public abstract class ActivityChallengeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBackTitle tbBaseView;

  @Bindable
  protected ChallengeDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected ActivityChallengeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbBaseView = tbBaseView;
  }

  public abstract void setViewModel(@Nullable ChallengeDetailViewModel viewModel);

  @Nullable
  public ChallengeDetailViewModel getViewModel() {
    return mViewModel;
  }
}
