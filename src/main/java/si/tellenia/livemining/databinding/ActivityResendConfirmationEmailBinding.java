/*
 * Declares the binding type for the resend-confirmation-email layout, exposing the email field,
 * the RelativeLayout, the send button, the toolbar and the cancel text as public final fields set
 * once in the constructor. The static inflate methods inflate
 * R.layout.activity_resend_confirmation_email and return its binding. bind attaches a binding to a
 * view already inflated from that layout. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;

public abstract class ActivityResendConfirmationEmailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  /**
   * This field named root is the layout's RelativeLayout and is separate from the ViewGroup
   * parameter named root in inflate.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button send;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvCancel;

  /**
   * _localFieldCount goes straight to the base class; the implementing subclass passes 0.
   */
  protected ActivityResendConfirmationEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etEmail, RelativeLayout root, Button send, View toolbar,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.root = root;
    this.send = send;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivityResendConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResendConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResendConfirmationEmailBinding>inflateInternal(inflater, R.layout.activity_resend_confirmation_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResendConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResendConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view itself.
    return ViewDataBinding.<ActivityResendConfirmationEmailBinding>inflateInternal(inflater, R.layout.activity_resend_confirmation_email, null, false, component);
  }

  public static ActivityResendConfirmationEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResendConfirmationEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding class to create for the view, and the
    // generic result is cast to this type.
    return (ActivityResendConfirmationEmailBinding)bind(component, view, R.layout.activity_resend_confirmation_email);
  }
}
