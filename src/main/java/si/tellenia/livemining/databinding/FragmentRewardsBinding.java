/*
 * Keeps final references to the rewards layout's text view and list, assigned once by the subclass
 * constructor; unlike the progress binding, it declares no inflate helper of its own.
 */
package si.tellenia.livemining.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the views of R.layout.fragment_rewards: the badge list and its empty text.
 */
public abstract class FragmentRewardsBinding extends ViewDataBinding {
  @NonNull
  public final TextView noRewardsYet;

  @NonNull
  public final RecyclerView recyclerViewRewards;

  protected FragmentRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noRewardsYet,
      RecyclerView recyclerViewRewards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRewardsYet = noRewardsYet;
    this.recyclerViewRewards = recyclerViewRewards;
  }
}
