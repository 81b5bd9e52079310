/*
 * Holds typed references to the five views of the friend-picker layout: a confirm button, the
 * friends list, a search field, a toolbar and a text view for the no-friends case. Static inflate
 * and bind factories create the binding. The overloads without a component use the default binding
 * component and delegate to the overloads that take one. Those call the base class with
 * R.layout.activity_add_challenge_friend, so each binding is tied to that one layout.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.tellenia.livemining.R;

public abstract class ActivityAddChallengeFriendBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final SearchView svFriendSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoFriends;

  /**
   * The views arrive by position from a subclass, so reordering these parameters silently swaps
   * fields of the same type. The first two arguments pass straight to the base class.
   */
  protected ActivityAddChallengeFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonConfirm, RecyclerView rvFriends,
      SearchView svFriendSearch, Toolbar toolbar, TextView tvNoFriends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.rvFriends = rvFriends;
    this.svFriendSearch = svFriendSearch;
    this.toolbar = toolbar;
    this.tvNoFriends = tvNoFriends;
  }

  @NonNull
  public static ActivityAddChallengeFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, turning inflate(inflater, parent, true) into inflate(inflater,
    // parent, true, default).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChallengeFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to the parent as it is inflated; when false,
    // the parent only supplies layout params.
    return ViewDataBinding.<ActivityAddChallengeFriendBinding>inflateInternal(inflater, R.layout.activity_add_challenge_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddChallengeFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree: the chain ends in inflateInternal with a null parent and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChallengeFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout params are not applied until the view is placed in a
    // container.
    return ViewDataBinding.<ActivityAddChallengeFriendBinding>inflateInternal(inflater, R.layout.activity_add_challenge_friend, null, false, component);
  }

  public static ActivityAddChallengeFriendBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddChallengeFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class builds the binding for activity_add_challenge_friend, and the cast assumes
    // the result matches that layout.
    return (ActivityAddChallengeFriendBinding)bind(component, view, R.layout.activity_add_challenge_friend);
  }
}
