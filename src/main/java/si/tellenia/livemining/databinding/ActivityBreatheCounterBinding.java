/*
 * Declares the typed view fields of the breathe counter layout and the static ways to get a
 * binding: inflate creates the layout together with its binding, and bind attaches to a view that
 * is already inflated. Each overload without a component argument passes DataBindingUtil's default
 * component to the deprecated overload that takes one. That overload calls ViewDataBinding with
 * R.layout.activity_breathe_counter. The class declares no binding variables, so it only exposes
 * views, and the subclass supplies them.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import si.tellenia.livemining.R;

public abstract class ActivityBreatheCounterBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final Button buttonNextStep;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final CheckBox cbShare;

  @NonNull
  public final TextInputLayout filledTextField;

  @NonNull
  public final TextView howTo;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextInputLayout itCalculated;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout stepWrap;

  @NonNull
  public final TextInputEditText tiCounted;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextInputEditText tvSumPerMinute;

  /**
   * The fields are final and set once here from views the subclass has looked up; _localFieldCount
   * is the number of observable slots that subclass watches.
   */
  protected ActivityBreatheCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button buttonFinish, Button buttonNextStep, Button buttonStart,
      CheckBox cbShare, TextInputLayout filledTextField, TextView howTo, LinearLayout inputLayout,
      TextInputLayout itCalculated, LinearLayout share, LinearLayout stepWrap,
      TextInputEditText tiCounted, Toolbar toolbar, TextView tvCountDown,
      TextInputEditText tvSumPerMinute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.buttonFinish = buttonFinish;
    this.buttonNextStep = buttonNextStep;
    this.buttonStart = buttonStart;
    this.cbShare = cbShare;
    this.filledTextField = filledTextField;
    this.howTo = howTo;
    this.inputLayout = inputLayout;
    this.itCalculated = itCalculated;
    this.share = share;
    this.stepWrap = stepWrap;
    this.tiCounted = tiCounted;
    this.toolbar = toolbar;
    this.tvCountDown = tvCountDown;
    this.tvSumPerMinute = tvSumPerMinute;
  }

  /**
   * root supplies layout parameters to the inflated view; with attachToRoot true the inflated view
   * is also added to root.
   */
  @NonNull
  public static ActivityBreatheCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBreatheCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBreatheCounterBinding>inflateInternal(inflater, R.layout.activity_breathe_counter, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, the same as calling the overload below with
   * null and false.
   */
  @NonNull
  public static ActivityBreatheCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBreatheCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBreatheCounterBinding>inflateInternal(inflater, R.layout.activity_breathe_counter, null, false, component);
  }

  /**
   * Looks up or creates the binding for the given root view, using this layout's id and the
   * default component.
   */
  public static ActivityBreatheCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBreatheCounterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBreatheCounterBinding)bind(component, view, R.layout.activity_breathe_counter);
  }
}
