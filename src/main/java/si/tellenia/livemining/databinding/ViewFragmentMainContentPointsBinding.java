package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.viewmodel.MainViewModel;

/**
 * Binds R.layout.view_fragment_main_content_points to a MainViewModel: the points in the user's
 * wallet. The layout is a single text view without an id.
 */
public abstract class ViewFragmentMainContentPointsBinding extends ViewDataBinding {

  @Bindable
  protected MainViewModel mViewModel;

  protected ViewFragmentMainContentPointsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
