/*
 * Holds typed references to the three views of the progress layout and can inflate that layout
 * into a binding. inflate passes the layout id and the default binding component to
 * ViewDataBinding.inflateInternal. The final fields are filled once, through the protected
 * constructor, by the concrete subclass.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

/**
 * Exposes the views of R.layout.fragment_progress: toolbar, the chart host and the list.
 */
public abstract class FragmentProgressBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView recyclerViewActivities;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  /**
   * The three views arrive already found in the inflated tree, and _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected FragmentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView,
      RecyclerView recyclerViewActivities,
      ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.recyclerViewActivities = recyclerViewActivities;
    this.tbBaseView = tbBaseView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentProgressBinding>inflateInternal(inflater, R.layout.fragment_progress, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
