package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.activities.LanguageViewModel;

/**
 * Binding for the language layout. It holds a LanguageViewModel; the screen finds its views by id.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @Bindable
  protected LanguageViewModel mViewModel;

  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

  @Nullable
  public LanguageViewModel getViewModel() {
    return mViewModel;
  }
}
