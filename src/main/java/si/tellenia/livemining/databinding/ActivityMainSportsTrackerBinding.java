/*
 * Holds the hub screen's toolbar, tab strip and pager as final view fields, plus a bindable
 * MainViewModel slot. The subclass supplies the setter; the getter here just returns the field.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import si.tellenia.livemining.viewmodel.MainViewModel;

/**
 * Exposes the views of R.layout.activity_main_sports_tracker: toolbar, tabs and the pager of the hub.
 */
public abstract class ActivityMainSportsTrackerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPagerMain;

  /**
   * Null until setViewModel is called. Bindable, so the subclass setter can notify listeners of
   * changes under BR.viewModel.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Views arrive already cast, so only mViewModel can change after construction.
   */
  protected ActivityMainSportsTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayoutMain,
      Toolbar toolbar,
      ViewPager viewPagerMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutMain = tabLayoutMain;
    this.toolbar = toolbar;
    this.viewPagerMain = viewPagerMain;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
