/*
 * Gives typed access to the heart rate screen's seven views and the static ways to obtain a
 * binding for them. The inflate overloads create the layout and its binding together, and bind
 * attaches a binding to an already inflated view. Overloads without a component fill in
 * DataBindingUtil's default and delegate to the deprecated variants, which pass the layout id to
 * the ViewDataBinding helpers.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.widgets.HeartRateView;

/**
 * Typed access to the views in activity_heart_rate. The layout declares no variables.
 */
public abstract class ActivityHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbShare;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final LinearLayout navodilaWrap;

  @NonNull
  public final TextView seEnaNavodila;

  @NonNull
  public final LinearLayout tos;

  @NonNull
  public final HeartRateView viewHeartRate;

  /**
   * Views arrive in alphabetical field order, and a subclass must pass each one already cast from
   * its slot.
   */
  protected ActivityHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbShare, TextView infoText, LinearLayout infoView, LinearLayout navodilaWrap,
      TextView seEnaNavodila, LinearLayout tos, HeartRateView viewHeartRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbShare = cbShare;
    this.infoText = infoText;
    this.infoView = infoView;
    this.navodilaWrap = navodilaWrap;
    this.seEnaNavodila = seEnaNavodila;
    this.tos = tos;
    this.viewHeartRate = viewHeartRate;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeartRateBinding>inflateInternal(inflater, R.layout.activity_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityHeartRateBinding>inflateInternal(inflater, R.layout.activity_heart_rate, null, false, component);
  }

  public static ActivityHeartRateBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_heart_rate layout, since the lookup goes
    // by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a heart rate binding.
    return (ActivityHeartRateBinding)bind(component, view, R.layout.activity_heart_rate);
  }
}
