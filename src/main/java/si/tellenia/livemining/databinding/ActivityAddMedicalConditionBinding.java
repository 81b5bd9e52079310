/*
 * Holds typed references to the ten views of the medical-condition layout, including two
 * checkboxes, two text fields, a list, a toolbar and a container named tos. Instances come from
 * static factories. The ones without a component fetch the default binding component and forward
 * to the ones that take it, which have the base class inflate
 * R.layout.activity_add_medical_condition or bind an existing tree. The protected constructor
 * receives every view by position from a subclass and stores it in a final field.
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import si.tellenia.livemining.R;

public abstract class ActivityAddMedicalConditionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonStart;

  @NonNull
  public final MaterialCheckBox cbNormal;

  @NonNull
  public final CheckBox cbShare;

  @NonNull
  public final AppCompatEditText etNotes;

  @NonNull
  public final AppCompatEditText etValue;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout tos;

  @NonNull
  public final TextView tvTitleAddMedicalCondition;

  @NonNull
  public final TextView tvTitleAddMedicalConditionNotes;

  /**
   * cbNormal and cbShare, etNotes and etValue, and the two title text views share or overlap in
   * type, so a swap in argument order would still compile. Only the positional order keeps each
   * field pointing at the right widget.
   */
  protected ActivityAddMedicalConditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonStart, MaterialCheckBox cbNormal, CheckBox cbShare,
      AppCompatEditText etNotes, AppCompatEditText etValue, RecyclerView recyclerview,
      Toolbar toolbar, LinearLayout tos, TextView tvTitleAddMedicalCondition,
      TextView tvTitleAddMedicalConditionNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStart = buttonStart;
    this.cbNormal = cbNormal;
    this.cbShare = cbShare;
    this.etNotes = etNotes;
    this.etValue = etValue;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
    this.tos = tos;
    this.tvTitleAddMedicalCondition = tvTitleAddMedicalCondition;
    this.tvTitleAddMedicalConditionNotes = tvTitleAddMedicalConditionNotes;
  }

  @NonNull
  public static ActivityAddMedicalConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, so inflate(inflater, parent, false) reaches inflate(inflater,
    // parent, false, default).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddMedicalConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only provides layout params; with true the root is also
    // added to it.
    return ViewDataBinding.<ActivityAddMedicalConditionBinding>inflateInternal(inflater, R.layout.activity_add_medical_condition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddMedicalConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // The chain runs inflate(inflater), then inflate(inflater, default), then inflateInternal with
    // a null parent and false, so the result is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddMedicalConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied until the view is added to
    // a container.
    return ViewDataBinding.<ActivityAddMedicalConditionBinding>inflateInternal(inflater, R.layout.activity_add_medical_condition, null, false, component);
  }

  public static ActivityAddMedicalConditionBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated instead of creating one; the default component is
    // supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddMedicalConditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class builds the binding for activity_add_medical_condition, and the cast relies on
    // the view coming from that layout.
    return (ActivityAddMedicalConditionBinding)bind(component, view, R.layout.activity_add_medical_condition);
  }
}
