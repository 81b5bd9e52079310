/*
 * Holds typed references to the sixteen views of the add-challenge layout and offers static
 * factories that produce a binding, either by inflating that layout or by wrapping a view tree
 * that is already inflated. Each factory without a component argument fetches the default binding
 * component and forwards to its twin that takes one. That twin asks the base class to inflate
 * R.layout.activity_add_challenge, or to bind an existing view, and build the concrete binding.
 * The constructor is protected, so instances come only from these factories through a subclass
 * that passes each view in.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import si.tellenia.livemining.R;

public abstract class ActivityAddChallengeBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonPostChallenge;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final FloatingActionButton fabActivities;

  @NonNull
  public final FloatingActionButton fabChallenged;

  @NonNull
  public final RelativeLayout layoutActivities;

  @NonNull
  public final LinearLayout layoutChallenged;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final View placeholderChallenged;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvHeaderActivities;

  @NonNull
  public final TextView tvHeaderChallengedPeople;

  @NonNull
  public final TextView tvTitleAddChallenge;

  /**
   * _bindingComponent and _localFieldCount go to the base class unchanged. The views are stored as
   * given and, being final, are never reassigned. A subclass passes them by position, so the
   * parameter order is a contract with every caller.
   */
  protected ActivityAddChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonPostChallenge, AppCompatEditText etComment, AppCompatEditText etName,
      FloatingActionButton fabActivities, FloatingActionButton fabChallenged,
      RelativeLayout layoutActivities, LinearLayout layoutChallenged, FrameLayout layoutIcon,
      View placeholderChallenged, SeekBar seekBar, Toolbar toolbar, TextView tvComment,
      TextView tvDays, TextView tvHeaderActivities, TextView tvHeaderChallengedPeople,
      TextView tvTitleAddChallenge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPostChallenge = buttonPostChallenge;
    this.etComment = etComment;
    this.etName = etName;
    this.fabActivities = fabActivities;
    this.fabChallenged = fabChallenged;
    this.layoutActivities = layoutActivities;
    this.layoutChallenged = layoutChallenged;
    this.layoutIcon = layoutIcon;
    this.placeholderChallenged = placeholderChallenged;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvComment = tvComment;
    this.tvDays = tvDays;
    this.tvHeaderActivities = tvHeaderActivities;
    this.tvHeaderChallengedPeople = tvHeaderChallengedPeople;
    this.tvTitleAddChallenge = tvTitleAddChallenge;
  }

  @NonNull
  public static ActivityAddChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the app-wide default component, so inflate(inflater, parent, false) becomes
    // inflate(inflater, parent, false, default).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the parent. Even when it is not
    // added, a non-null parent still lets the root's XML layout params apply.
    return ViewDataBinding.<ActivityAddChallengeBinding>inflateInternal(inflater, R.layout.activity_add_challenge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // The chain runs inflate(inflater), then inflate(inflater, default component), then
    // inflateInternal with a null parent and false, so the caller must attach the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params from XML are not applied until the view is
    // added to a container.
    return ViewDataBinding.<ActivityAddChallengeBinding>inflateInternal(inflater, R.layout.activity_add_challenge, null, false, component);
  }

  public static ActivityAddChallengeBinding bind(@NonNull View view) {
    // Used for a view that already exists instead of inflating a new one; it goes through the same
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddChallengeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class building a binding for activity_add_challenge; the view is
    // expected to come from that layout.
    return (ActivityAddChallengeBinding)bind(component, view, R.layout.activity_add_challenge);
  }
}
