/*
 * Abstract holder of the friend suggestion screen's five views, which subclasses pass into the
 * constructor already cast. It declares no bindable variables, so its state is these final
 * references plus what ViewDataBinding keeps.
 */
package si.tellenia.livemining.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.widgets.ToolbarBackTitle;

/**
 * Typed access to the views of R.layout.activity_friend_suggestion: toolbar, search field, empty
 * text, Compose list and confirm button.
 */
public abstract class ActivityFriendSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ComposeView list;

  @NonNull
  public final SearchView svFriendSearch;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  @NonNull
  public final TextView tvNoFriends;

  /**
   * The parameters follow alphabetical field order, not layout order, so subclasses must pass each
   * view into its matching slot.
   */
  protected ActivityFriendSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonConfirm, ComposeView list, SearchView svFriendSearch, ToolbarBackTitle tbBaseView, TextView tvNoFriends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.list = list;
    this.svFriendSearch = svFriendSearch;
    this.tbBaseView = tbBaseView;
    this.tvNoFriends = tvNoFriends;
  }
}
