/*
 * Holds the seven login-screen views as final fields assigned once by the subclass constructor:
 * the logo, email and password fields, login and resend buttons, and forgot-password and register
 * texts.
 */
package si.tellenia.livemining.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login layout. It holds the views found by id and has no variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText loginEmail;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final Button resendConfirmationEmail;

  /**
   * Parameters follow alphabetical field order, not slot order, and the subclass passes slots 5,
   * 1, 4, 2, 3, 6, 7 to match. Swapping the two EditText arguments would still compile and cast,
   * but would silently exchange the email and password fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView forgotPassword, ImageView imageLogo, Button login, EditText loginEmail,
      EditText loginPassword, TextView loginRegister, Button resendConfirmationEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPassword = forgotPassword;
    this.imageLogo = imageLogo;
    this.login = login;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.loginRegister = loginRegister;
    this.resendConfirmationEmail = resendConfirmationEmail;
  }
}
