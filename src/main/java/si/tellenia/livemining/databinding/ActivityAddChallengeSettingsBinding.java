/*
 * Holds typed references to the seven views of the challenge-settings layout: a confirm button,
 * two seek bars with their text views, a toolbar and a title. Binding instances come only from the
 * static factories. Each overload without a component supplies the default binding component and
 * delegates to its twin, which has the base class inflate or bind
 * R.layout.activity_add_challenge_settings. The protected constructor takes the views in a fixed
 * order from a subclass.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public abstract class ActivityAddChallengeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final SeekBar sbDistance;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleAddChallengeSettings;

  /**
   * sbDistance and sbTime share a type, as do the three text views, so swapping their positions
   * would compile and bind the wrong widget.
   */
  protected ActivityAddChallengeSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonConfirm, SeekBar sbDistance, SeekBar sbTime,
      Toolbar toolbar, TextView tvDistance, TextView tvTime, TextView tvTitleAddChallengeSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.sbDistance = sbDistance;
    this.sbTime = sbTime;
    this.toolbar = toolbar;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
    this.tvTitleAddChallengeSettings = tvTitleAddChallengeSettings;
  }

  @NonNull
  public static ActivityAddChallengeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component: inflate(inflater, parent, false) calls inflate(inflater,
    // parent, false, default).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChallengeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent supplies layout params for the root. attachToRoot controls whether the
    // root is actually added to that parent.
    return ViewDataBinding.<ActivityAddChallengeSettingsBinding>inflateInternal(inflater, R.layout.activity_add_challenge_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddChallengeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the default component to inflateInternal with a null parent and false, so the
    // caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChallengeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root's layout params from XML are ignored at inflation.
    return ViewDataBinding.<ActivityAddChallengeSettingsBinding>inflateInternal(inflater, R.layout.activity_add_challenge_settings, null, false, component);
  }

  public static ActivityAddChallengeSettingsBinding bind(@NonNull View view) {
    // For a view that is already inflated; the default component is added here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddChallengeSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class creates the binding for this layout id; the cast assumes the view was
    // inflated from activity_add_challenge_settings.
    return (ActivityAddChallengeSettingsBinding)bind(component, view, R.layout.activity_add_challenge_settings);
  }
}
