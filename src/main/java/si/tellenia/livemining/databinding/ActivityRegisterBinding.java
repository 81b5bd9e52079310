/*
 * Holds the registration screen's views as final fields: a guideline, the logo, five text fields,
 * the submit button and a constraint layout. It also holds a bindable RegisterViewModel slot, set
 * through the abstract setViewModel.
 */
package si.tellenia.livemining.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.activities.RegisterViewModel;

/**
 * Binding for the registration layout. It holds the views found by id and a RegisterViewModel.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final EditText reqEmail;

  @NonNull
  public final EditText reqFirstName;

  @NonNull
  public final EditText reqLastName;

  @NonNull
  public final EditText reqPassword;

  @NonNull
  public final EditText reqRePassword;

  @NonNull
  public final Button reqister;

  /**
   * Shares its name with the idea of the binding root but is a separate argument: this.root comes
   * from the ninth parameter, not from _root.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * No getter is declared here, unlike the other view-model bindings; the value is set only
   * through setViewModel.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * Parameters run in alphabetical field order, center through root, and the subclass must pass
   * its slots in that order.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, AppCompatImageView imageLogo, EditText reqEmail, EditText reqFirstName,
      EditText reqLastName, EditText reqPassword, EditText reqRePassword, Button reqister,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.imageLogo = imageLogo;
    this.reqEmail = reqEmail;
    this.reqFirstName = reqFirstName;
    this.reqLastName = reqLastName;
    this.reqPassword = reqPassword;
    this.reqRePassword = reqRePassword;
    this.reqister = reqister;
    this.root = root;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
