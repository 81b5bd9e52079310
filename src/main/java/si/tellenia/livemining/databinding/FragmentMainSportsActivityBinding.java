/*
 * Binding base class for the main sports-activity fragment. It references three radio buttons in a
 * radio group, two text views and three nested bindings for the health, safety and sports views.
 * It also keeps a bindable MainViewModel that the generated subclass reads during its binding
 * passes. The static inflate and bind factories all target R.layout.fragment_main_sports_activity.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads
 * that call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.viewmodel.MainViewModel;

public abstract class FragmentMainSportsActivityBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnHealth;

  @NonNull
  public final RadioButton btnSafety;

  @NonNull
  public final RadioButton btnSport;

  @NonNull
  public final RadioGroup radioViewType;

  @NonNull
  public final TextView tvLastActivity;

  @NonNull
  public final TextView tvYouHave;

  /**
   * Included layouts are exposed as their own binding objects, so their views are reached through
   * these fields rather than directly on this class.
   */
  @NonNull
  public final ViewFragmentMainHealthBinding viewHealth;

  @NonNull
  public final ViewFragmentMainSafetyBinding viewSafety;

  @NonNull
  public final ViewFragmentMainSportsBinding viewSports;

  /**
   * Null until setViewModel is called; getViewModel returns the field as stored.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The views and nested bindings are resolved from the inflated layout by the subclass.
   * _localFieldCount is the number of observable slots it tracks.
   */
  protected FragmentMainSportsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton btnHealth, RadioButton btnSafety, RadioButton btnSport,
      RadioGroup radioViewType, TextView tvLastActivity, TextView tvYouHave,
      ViewFragmentMainHealthBinding viewHealth, ViewFragmentMainSafetyBinding viewSafety,
      ViewFragmentMainSportsBinding viewSports) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHealth = btnHealth;
    this.btnSafety = btnSafety;
    this.btnSport = btnSport;
    this.radioViewType = radioViewType;
    this.tvLastActivity = tvLastActivity;
    this.tvYouHave = tvYouHave;
    this.viewHealth = viewHealth;
    this.viewSafety = viewSafety;
    this.viewSports = viewSports;
  }

  /**
   * Implementations store the model and schedule a rebind so bound views pick up the new model.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainSportsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so adapters registered app-wide apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMainSportsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentMainSportsActivityBinding>inflateInternal(inflater, R.layout.fragment_main_sports_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainSportsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMainSportsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so no container layout parameters are applied on inflation.
    return ViewDataBinding.<FragmentMainSportsActivityBinding>inflateInternal(inflater, R.layout.fragment_main_sports_activity, null, false, component);
  }

  public static FragmentMainSportsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentMainSportsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_main_sports_activity layout for the cast
    // to succeed.
    return (FragmentMainSportsActivityBinding)bind(component, view, R.layout.fragment_main_sports_activity);
  }
}
