/*
 * Holds typed references to the invite-by-email screen's toolbar and ComposeView host. They are
 * set once from the subclass constructor and never change afterwards.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.widgets.ToolbarBackTitle;

/**
 * Typed access to the toolbar and ComposeView of R.layout.activity_invite_friends_via_emails.
 */
public abstract class ActivityInviteFriendsViaEmailsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView baseCompose;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  /**
   * Receives views that the subclass constructor has already located and cast; this class does no
   * lookup of its own.
   */
  protected ActivityInviteFriendsViaEmailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView baseCompose, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCompose = baseCompose;
    this.tbBaseView = tbBaseView;
  }
}
