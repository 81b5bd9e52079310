/*
 * Exposes the views of the activity_validator layout, which are a code scanner view, a save button
 * and a back-title toolbar. It also holds a ValidateActivityViewModel variable. The static inflate
 * and bind methods pass the layout id to ViewDataBinding, which builds the concrete subclass. That
 * subclass supplies the located views to the protected constructor and implements setViewModel.
 * getViewModel returns the last stored value, or null before any call.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.ValidateActivityViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityValidatorBinding extends ViewDataBinding {
  /**
   * Only holds the reference; nothing in this class starts or stops scanning.
   */
  @NonNull
  public final CodeScannerView codeScannerView;

  @NonNull
  public final Button saveChanges;

  @NonNull
  public final ToolbarBackTitle tbBaseView;

  @Bindable
  protected ValidateActivityViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
   */
  protected ActivityValidatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CodeScannerView codeScannerView, Button saveChanges, ToolbarBackTitle tbBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeScannerView = codeScannerView;
    this.saveChanges = saveChanges;
    this.tbBaseView = tbBaseView;
  }

  /**
   * Implemented by the subclass, which in turn is reached through setVariable with variable id 1.
   */
  public abstract void setViewModel(@Nullable ValidateActivityViewModel viewModel);

  @Nullable
  public ValidateActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory here uses the same layout id, so every path yields the same concrete binding
    // type.
    return ViewDataBinding.<ActivityValidatorBinding>inflateInternal(inflater, R.layout.activity_validator, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityValidatorBinding>inflateInternal(inflater, R.layout.activity_validator, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must come from activity_validator for the cast
   * below.
   */
  public static ActivityValidatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityValidatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityValidatorBinding)bind(component, view, R.layout.activity_validator);
  }
}
