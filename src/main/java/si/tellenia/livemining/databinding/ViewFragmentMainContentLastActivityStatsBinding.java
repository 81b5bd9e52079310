package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.viewmodel.MainViewModel;

/**
 * Binds R.layout.view_fragment_main_content_last_activity_stats to a MainViewModel: name, distance
 * and duration of the last tracked activity. The layout has no views with ids.
 */
public abstract class ViewFragmentMainContentLastActivityStatsBinding extends ViewDataBinding {

  @Bindable
  protected MainViewModel mViewModel;

  protected ViewFragmentMainContentLastActivityStatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
