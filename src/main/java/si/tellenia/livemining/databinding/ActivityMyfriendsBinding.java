/*
 * Holds the friends screen's suggestions button, ComposeView list host and back-title toolbar as
 * final fields set once. It also holds a bindable MyFriendsViewModel slot, which getViewModel
 * reads.
 */
package si.tellenia.livemining.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.activities.settings.MyFriendsViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

/**
 * Typed access to the views of R.layout.activity_myfriends, plus a MyFriendsViewModel slot. The
 * subclass handles lookup and setViewModel.
 */
public abstract class ActivityMyfriendsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSuggestions;

  @NonNull
  public final ComposeView list;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  /**
   * Null until the subclass's setViewModel assigns it; getViewModel returns it as is, null
   * included.
   */
  @Bindable
  protected MyFriendsViewModel mViewModel;

  /**
   * Views are passed in alphabetical field order, not layout order, so the subclass's arguments
   * must follow the same order.
   */
  protected ActivityMyfriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSuggestions, ComposeView list, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSuggestions = btnSuggestions;
    this.list = list;
    this.tbBaseView = tbBaseView;
  }

  public abstract void setViewModel(@Nullable MyFriendsViewModel viewModel);

  @Nullable
  public MyFriendsViewModel getViewModel() {
    return mViewModel;
  }
}
