/*
 * Base binding for the medical state response screen; it only passes the binding component, root
 * and observed-field count on to ViewDataBinding.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_medical_state_response, which names no views.
 */
public abstract class ActivityMedicalStateResponseBinding extends ViewDataBinding {
  protected ActivityMedicalStateResponseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
