/*
 * Abstract holder for the challenges screen's toolbar, tab strip and pager. It declares no
 * bindable variables, so subclasses only pass in the three views found in the layout, plus their
 * observed-field count.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Exposes the views of R.layout.activity_challenges: toolbar, tabs and the pager of the challenge lists.
 */
public abstract class ActivityChallengesBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views arrive already cast, in the order tabs, toolbar, pager, and subclasses must match
   * that order.
   */
  protected ActivityChallengesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      Toolbar toolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
