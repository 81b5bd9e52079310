/*
 * Typed handle for the personal information form layout. It holds thirteen final view references,
 * among them text fields, a spinner, three buttons and a toolbar, all assigned once in the
 * constructor, plus a bindable PersonalActivityViewModel slot. The static inflate overloads all
 * end in ViewDataBinding.inflateInternal with R.layout.activity_personal_information, and the bind
 * overloads apply that layout to an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package si.tellenia.livemining.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.settings.PersonalActivityViewModel;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public abstract class ActivityPersonalInformationBinding extends ViewDataBinding {

    @NonNull
    public final Button closeQrCode;

    @NonNull
    public final Button deleteAccount;

    /**
     * Typed as EditText, so a date of birth read from it arrives as free text; this class does no
     * parsing.
     */
    @NonNull
    public final EditText pIDateOfBirth;

    @NonNull
    public final EditText pIEmail;

    /**
     * A Spinner rather than a text field, so its value is a selection, not typed text.
     */
    @NonNull
    public final Spinner pIGender;

    /**
     * Declared as a plain View, so ImageView-specific methods need a cast here, unlike viewQrCode.
     */
    @NonNull
    public final View pIImageView;

    @NonNull
    public final EditText pIName;

    @NonNull
    public final EditText pISurname;

    /**
     * Also an EditText; numeric conversion is left to whoever reads it.
     */
    @NonNull
    public final EditText pIWeight;

    @NonNull
    public final TextView reqValidation;

    @NonNull
    public final Button saveChanges;

    @NonNull
    public final ToolbarBackTitle tbBaseView;

    @NonNull
    public final ImageView viewQrCode;
    /**
     * Null until a subclass stores a model; getViewModel returns whatever is stored.
     */
    @Bindable
    protected PersonalActivityViewModel mViewModel;

    /**
     * Parameters are in alphabetical order of field name. A subclass must pass the mapped views in
     * exactly this order, since several parameters share a type and a swap would not fail a cast.
     */
    protected ActivityPersonalInformationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button closeQrCode, Button deleteAccount,
            EditText pIDateOfBirth, EditText pIEmail, Spinner pIGender, View pIImageView,
            EditText pIName, EditText pISurname, EditText pIWeight, TextView reqValidation,
            Button saveChanges, ToolbarBackTitle tbBaseView, ImageView viewQrCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeQrCode = closeQrCode;
        this.deleteAccount = deleteAccount;
        this.pIDateOfBirth = pIDateOfBirth;
        this.pIEmail = pIEmail;
        this.pIGender = pIGender;
        this.pIImageView = pIImageView;
        this.pIName = pIName;
        this.pISurname = pISurname;
        this.pIWeight = pIWeight;
        this.reqValidation = reqValidation;
        this.saveChanges = saveChanges;
        this.tbBaseView = tbBaseView;
        this.viewQrCode = viewQrCode;
    }

    /**
     * Inflates with no parent and no attach, using the default binding component.
     */
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot pass through to the inflater; when attachToRoot is false, root
        // only supplies layout parameters.
        return (ActivityPersonalInformationBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_personal_information, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityPersonalInformationBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_personal_information, null, false, component);
    }

    public static ActivityPersonalInformationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant that takes an explicit component; the one-argument bind supplies the
     * default.
     */
    @Deprecated
    public static ActivityPersonalInformationBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityPersonalInformationBinding) bind(component, view,
                R.layout.activity_personal_information);
    }

    /**
     * Abstract: only the concrete subclass defines what assigning the model does.
     */
    public abstract void setViewModel(@Nullable PersonalActivityViewModel viewModel);

    @Nullable
    public PersonalActivityViewModel getViewModel() {
        return mViewModel;
    }
}
