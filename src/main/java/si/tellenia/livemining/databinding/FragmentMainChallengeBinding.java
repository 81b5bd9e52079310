/*
 * Binding base class for the challenge fragment layout, holding final references to five of its
 * views, and it declares no bindable variable. The static inflate and bind factories all target
 * R.layout.fragment_main_challenge. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one explicitly.
 * Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result
 * to this type.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import si.tellenia.livemining.R;

public abstract class FragmentMainChallengeBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton buttonChallengeAdd;

  @NonNull
  public final LinearLayout layoutFull;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass supplies the views it located in the inflated layout. _localFieldCount is the
   * number of observable slots it tracks.
   */
  protected FragmentMainChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton buttonChallengeAdd, LinearLayout layoutFull, RecyclerView recyclerview,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChallengeAdd = buttonChallengeAdd;
    this.layoutFull = layoutFull;
    this.recyclerview = recyclerview;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults to the app-wide component so registered binding adapters take effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMainChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentMainChallengeBinding>inflateInternal(inflater, R.layout.fragment_main_challenge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMainChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so container layout parameters are not applied at this point.
    return ViewDataBinding.<FragmentMainChallengeBinding>inflateInternal(inflater, R.layout.fragment_main_challenge, null, false, component);
  }

  public static FragmentMainChallengeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentMainChallengeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_main_challenge layout, or the result will
    // not be this binding type.
    return (FragmentMainChallengeBinding)bind(component, view, R.layout.fragment_main_challenge);
  }
}
