package si.tellenia.livemining.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the forgot password layout. It holds the views found by id and has no variables.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView tvCancel;

  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etEmail, Button send, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.send = send;
    this.tvCancel = tvCancel;
  }
}
