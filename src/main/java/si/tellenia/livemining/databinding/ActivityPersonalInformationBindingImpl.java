/*
 * Binds the personal-information screen's views to a PersonalActivityViewModel. Three LiveData
 * values of the view model are observed in slots 0, 1 and 2: the user, a validation-code-visible
 * flag and a date-of-birth string. Each change, and each setViewModel or invalidateAll call, sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock, reads only the values whose groups are dirty, and writes texts and visibilities
 * to the views. A click on the close-QR button comes back through _internalCallbackOnClick, which
 * calls hideQRCode on the current view model.
 */
package si.tellenia.livemining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import si.tellenia.livemining.R;
import si.tellenia.livemining.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the one listener built in the constructor can pass
 * clicks back to this binding with its source id.
 */
public class ActivityPersonalInformationBindingImpl extends ActivityPersonalInformationBinding implements si.tellenia.livemining.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding tag get slots after the tagged ones. The tagged views
        // use slots 0 to 22 and these four use 23 to 26, which is why mapBindings is asked for 27
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.p_i_image_view, 23);
        sViewsWithIds.put(R.id.tb_base_view, 24);
        sViewsWithIds.put(R.id.p_i_gender, 25);
        sViewsWithIds.put(R.id.delete_account, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout personalInfoLayout;
    @NonNull
    private final android.widget.TextView enrolledInClubText;
    @NonNull
    private final android.widget.LinearLayout employedAtLayout;
    @NonNull
    private final android.widget.TextView employedAtText;
    @NonNull
    private final android.widget.TextView idText;
    @NonNull
    private final android.widget.TextView validatedText;
    @NonNull
    private final android.widget.LinearLayout lastValidationLayout;
    @NonNull
    private final android.widget.TextView lastValidationText;
    @NonNull
    private final android.widget.LinearLayout validatorLayout;
    @NonNull
    private final android.widget.TextView validatorText;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.view.View qrDivider;
    @NonNull
    private final android.widget.LinearLayout formLayout;
    @NonNull
    private final android.widget.LinearLayout enrolledInClubLayout;
    // listeners
    private final View.OnClickListener mCallback1;

    public ActivityPersonalInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 27 views indexed by slot,
        // which the private constructor unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching LiveData slots 0 to 2 in
        // updateLiveDataRegistration and cases 0 to 2 in onFieldChange. The views that follow
        // become the parent class's public fields, each taken from its slot.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[26]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Spinner) bindings[25]
            , (android.view.View) bindings[23]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[20]
            , (si.tellenia.livemining.widgets.ToolbarBackTitle) bindings[24]
            , (android.widget.ImageView) bindings[1]
            );
        // Each tagged view has its binding tag cleared once it has been picked out of the array,
        // so the layout's tags do not stay on the views.
        this.closeQrCode.setTag(null);
        this.personalInfoLayout = (android.widget.LinearLayout) bindings[0];
        this.personalInfoLayout.setTag(null);
        this.enrolledInClubText = (android.widget.TextView) bindings[10];
        this.enrolledInClubText.setTag(null);
        this.employedAtLayout = (android.widget.LinearLayout) bindings[11];
        this.employedAtLayout.setTag(null);
        this.employedAtText = (android.widget.TextView) bindings[12];
        this.employedAtText.setTag(null);
        this.idText = (android.widget.TextView) bindings[13];
        this.idText.setTag(null);
        this.validatedText = (android.widget.TextView) bindings[14];
        this.validatedText.setTag(null);
        this.lastValidationLayout = (android.widget.LinearLayout) bindings[15];
        this.lastValidationLayout.setTag(null);
        this.lastValidationText = (android.widget.TextView) bindings[16];
        this.lastValidationText.setTag(null);
        this.validatorLayout = (android.widget.LinearLayout) bindings[17];
        this.validatorLayout.setTag(null);
        this.validatorText = (android.widget.TextView) bindings[18];
        this.validatorText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.qrDivider = (android.view.View) bindings[21];
        this.qrDivider.setTag(null);
        this.formLayout = (android.widget.LinearLayout) bindings[3];
        this.formLayout.setTag(null);
        this.enrolledInClubLayout = (android.widget.LinearLayout) bindings[9];
        this.enrolledInClubLayout.setTag(null);
        this.pIDateOfBirth.setTag(null);
        this.pIEmail.setTag(null);
        this.pIName.setTag(null);
        this.pISurname.setTag(null);
        this.pIWeight.setTag(null);
        this.reqValidation.setTag(null);
        this.saveChanges.setTag(null);
        this.viewQrCode.setTag(null);
        // Marks the root view with this binding so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The first pass must bind every expression, so all work is marked dirty only after the
        // views and the click listener exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every group mask (0x19, 0x1a, 0x1c) includes it,
                // and only this bit also attaches the click listener, so assigning it instead of
                // OR-ing still covers every group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this reports pending work even before the
            // constructor's invalidateAll narrows it to 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the only one this binding accepts. Any other id leaves the binding
        // untouched and returns false so the caller knows it was not applied.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((si.tellenia.livemining.activities.settings.PersonalActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable si.tellenia.livemining.activities.settings.PersonalActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every group mask includes 0x8. For example, after this call 0x8 & 0x19, 0x8 & 0x1a
            // and 0x8 & 0x1c are all non-zero, so the user, visibility and birth-date bindings are
            // recomputed. The click-listener step needs 0x10 and is skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for user, 1 for
        // validationCodeVisible, 2 for dobShow. Returning true tells the base class to schedule a
        // rebind. An unknown slot returns false and nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<si.tellenia.livemining.models.auth.APIUserModel>) object, fieldId);
            case 1 :
                return onChangeViewModelValidationCodeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDobShow((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<si.tellenia.livemining.models.auth.APIUserModel> ViewModelUser, int fieldId) {
        // Only fieldId 0, a change of the whole value, counts. It sets bit 0x1, which falls only
        // within the user mask 0x19, so only the user-driven views are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValidationCodeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelValidationCodeVisible, int fieldId) {
        // Bit 0x2 falls only in mask 0x1a, so a change here redoes the QR and form visibilities
        // and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDobShow(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDobShow, int fieldId) {
        // Bit 0x4 falls only in mask 0x1c, so only the date-of-birth text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives while the
            // views are being updated sets fresh bits and triggers another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. A group that finds a null view model, LiveData
        // or user leaves them at those defaults. A skipped group's locals are never written,
        // because each write block below is gated by the same mask as its read block.
        java.lang.String viewModelUserLastValidation = null;
        androidx.lifecycle.MutableLiveData<si.tellenia.livemining.models.auth.APIUserModel> viewModelUser = null;
        java.lang.String viewModelUserEnrolledInClub = null;
        java.lang.Boolean viewModelUserValidated = null;
        java.lang.String viewModelUserEmail = null;
        si.tellenia.livemining.models.auth.APIUserModel.ValidationObject viewModelUserFirstName = null;
        java.lang.String viewModelUserFirstNameValidationObjectValueString = null;
        si.tellenia.livemining.models.auth.APIUserModel.ValidationObject viewModelUserLastName = null;
        java.lang.String viewModelUserId = null;
        // The view model is read once into a local, and every group below works from that copy.
        si.tellenia.livemining.activities.settings.PersonalActivityViewModel viewModel = mViewModel;
        si.tellenia.livemining.models.auth.APIUserModel.ValidationObject viewModelUserWeight = null;
        java.lang.String viewModelUserWeightValidationObjectValueString = null;
        boolean viewModelValidationCodeVisibleGetValue = false;
        java.lang.String viewModelDobShowGetValue = null;
        java.lang.String viewModelUserValidator = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDobShow = null;
        java.lang.String viewModelUserEmployedAt = null;
        si.tellenia.livemining.models.auth.APIUserModel viewModelUserGetValue = null;
        java.lang.String viewModelUserLastNameValidationObjectValueString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelValidationCodeVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserValidated = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelUserValidatedValidatedTextAndroidStringNoValidatedTextAndroidStringYes = null;
        int viewModelUserLastValidationLayoutVISIBLEViewModelUserLastValidationLayoutGONE = 0;
        int viewModelUserValidatorLayoutVISIBLEViewModelUserValidatorLayoutGONE = 0;
        int viewModelUserEmployedAtLayoutVISIBLEViewModelUserEmployedAtLayoutGONE = 0;
        int viewModelUserEnrolledInClubLayoutVISIBLEViewModelUserEnrolledInClubLayoutGONE = 0;
        int androidViewViewGONEViewVISIBLE = 0;
        int androidViewViewVISIBLEViewGONE = 0;

        // 0x1f covers bits 0x1 to 0x10, which is any reason at all to rebind, and it wraps the
        // user group.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 combines the user LiveData bit 0x1, the view-model bit 0x8 and the
            // full-rebind bit 0x10.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.user
                    viewModelUser = viewModel != null ? viewModel.getUser() : null;
                    // Registering on each pass moves the slot-0 observer to whatever LiveData the
                    // current view model returns. With a null view model the slot gets null and
                    // nothing is observed.
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    // With no user value every field below stays null, which hides the optional
                    // rows and clears the texts.
                    if (viewModelUserGetValue != null) {
                        // read viewModel.user.getValue().getEmail()
                        viewModelUserEmail = viewModelUserGetValue.getEmail();
                        // read viewModel.user.getValue().getLastValidation()
                        viewModelUserLastValidation = viewModelUserGetValue.getLastValidation();
                        // read viewModel.user.getValue().getValidated()
                        viewModelUserValidated = viewModelUserGetValue.getValidated();
                        // read viewModel.user.getValue().getLastName()
                        viewModelUserLastName = viewModelUserGetValue.getLastName();
                        // read viewModel.user.getValue().getValidator()
                        viewModelUserValidator = viewModelUserGetValue.getValidator();
                        // read viewModel.user.getValue().getEmployedAt()
                        viewModelUserEmployedAt = viewModelUserGetValue.getEmployedAt();
                        // read viewModel.user.getValue().getFirstName()
                        viewModelUserFirstName = viewModelUserGetValue.getFirstName();
                        // read viewModel.user.getValue().getId()
                        viewModelUserId = viewModelUserGetValue.getId();
                        // read viewModel.user.getValue().getEnrolledInClub()
                        viewModelUserEnrolledInClub = viewModelUserGetValue.getEnrolledInClub();
                        // read viewModel.user.getValue().getWeight()
                        viewModelUserWeight = viewModelUserGetValue.getWeight();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.user.getValue().getValidated())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUserValidated = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserValidated);
                // Each pair of high bits (0x20/0x40, 0x800/0x1000, 0x20000/0x40000, 0x200/0x400,
                // 0x8000/0x10000) records which side of a conditional was taken. These bits are
                // set only on the local copy, never on mDirtyFlags.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelUserLastValidation != null) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    // safeUnbox turns a null getValidated() into false. For example, a user whose
                    // validated state is null shows R.string.no instead of throwing on unboxing.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelUserValidated) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelUserValidator != null) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelUserEmployedAt != null) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelUserEnrolledInClub != null) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // First name, last name and weight are ValidationObject wrappers. Only their
                    // getValue() string reaches the EditTexts, and a null wrapper leaves the text
                    // null.
                    if (viewModelUserLastName != null) {
                        // read viewModel.user.getValue().getLastName().getValue()
                        viewModelUserLastNameValidationObjectValueString = viewModelUserLastName.getValue();
                    }


                    if (viewModelUserFirstName != null) {
                        // read viewModel.user.getValue().getFirstName().getValue()
                        viewModelUserFirstNameValidationObjectValueString = viewModelUserFirstName.getValue();
                    }


                    if (viewModelUserWeight != null) {
                        // read viewModel.user.getValue().getWeight().getValue()
                        viewModelUserWeightValidationObjectValueString = viewModelUserWeight.getValue();
                    }


                    // read viewModel.user.getValue().getLastValidation() != null ? View.VISIBLE : View.GONE
                    viewModelUserLastValidationLayoutVISIBLEViewModelUserLastValidationLayoutGONE = ((viewModelUserLastValidation != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.user.getValue().getValidated() ? @string/yes : @string/no
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUserValidatedValidatedTextAndroidStringNoValidatedTextAndroidStringYes = ((androidxDatabindingViewDataBindingSafeUnboxViewModelUserValidated) ? (this.validatedText.getResources().getString(R.string.yes)) : (this.validatedText.getResources().getString(R.string.no)));
                    // read viewModel.user.getValue().getValidator() != null ? View.VISIBLE : View.GONE
                    viewModelUserValidatorLayoutVISIBLEViewModelUserValidatorLayoutGONE = ((viewModelUserValidator != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.user.getValue().getEmployedAt() != null ? View.VISIBLE : View.GONE
                    viewModelUserEmployedAtLayoutVISIBLEViewModelUserEmployedAtLayoutGONE = ((viewModelUserEmployedAt != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.user.getValue().getEnrolledInClub() != null ? View.VISIBLE : View.GONE
                    viewModelUserEnrolledInClubLayoutVISIBLEViewModelUserEnrolledInClubLayoutGONE = ((viewModelUserEnrolledInClub != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Mask 0x1a combines the validationCodeVisible bit 0x2, the view-model bit and the
        // full-rebind bit. A null view model, a null LiveData and a null value all unbox to false.
        if ((dirtyFlags & 0x1aL) != 0) {


                // read viewModel.validationCodeVisible
                viewModelValidationCodeVisible = viewModel != null ? viewModel.getValidationCodeVisible() : null;
                // Slot 1 here must stay in step with case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelValidationCodeVisible);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.validationCodeVisible.getValue())
                viewModelValidationCodeVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelValidationCodeVisible != null ? viewModelValidationCodeVisible.getValue() : null);
            if((dirtyFlags & 0x1aL) != 0) {
                // As above, these high bits only record the chosen branch. The single boolean
                // feeds two opposite visibility values.
                if(viewModelValidationCodeVisibleGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }


            // read viewModel.validationCodeVisible.getValue() ? View.GONE : View.VISIBLE
            androidViewViewGONEViewVISIBLE = ((viewModelValidationCodeVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.validationCodeVisible.getValue() ? View.VISIBLE : View.GONE
            androidViewViewVISIBLEViewGONE = ((viewModelValidationCodeVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x1c combines the dobShow bit 0x4, the view-model bit and the full-rebind bit. Slot
        // 2 matches case 2 in onFieldChange.
        if ((dirtyFlags & 0x1cL) != 0) {


                // read viewModel.dobShow
                viewModelDobShow = viewModel != null ? viewModel.getDobShow() : null;
                updateLiveDataRegistration(2, viewModelDobShow);


                // A null dobShow LiveData leaves the value null, which clears pIDateOfBirth.
                if (viewModelDobShow != null) {
                    // read viewModel.dobShow.getValue()
                    viewModelDobShowGetValue = viewModelDobShow.getValue();
                }
        }
        // The listener is attached only on a full invalidate (0x10). It reads the view model at
        // click time, so swapping view models needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.closeQrCode.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When validationCodeVisible is true, closeQrCode, qrDivider and viewQrCode are shown
            // and scrollView, reqValidation and saveChanges are hidden. When it is false,
            // including null, the reverse happens and the form shows.
            this.closeQrCode.setVisibility(androidViewViewVISIBLEViewGONE);
            this.scrollView.setVisibility(androidViewViewGONEViewVISIBLE);
            this.qrDivider.setVisibility(androidViewViewVISIBLEViewGONE);
            this.reqValidation.setVisibility(androidViewViewGONEViewVISIBLE);
            this.saveChanges.setVisibility(androidViewViewGONEViewVISIBLE);
            this.viewQrCode.setVisibility(androidViewViewVISIBLEViewGONE);
        }
        // Each optional row is shown only when its string is non-null. For example, a null
        // getEmployedAt() sets employedAtLayout to GONE and employedAtText to null, while an empty
        // string still shows the row.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enrolledInClubText, viewModelUserEnrolledInClub);
            this.employedAtLayout.setVisibility(viewModelUserEmployedAtLayoutVISIBLEViewModelUserEmployedAtLayoutGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.employedAtText, viewModelUserEmployedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, viewModelUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validatedText, androidxDatabindingViewDataBindingSafeUnboxViewModelUserValidatedValidatedTextAndroidStringNoValidatedTextAndroidStringYes);
            this.lastValidationLayout.setVisibility(viewModelUserLastValidationLayoutVISIBLEViewModelUserLastValidationLayoutGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastValidationText, viewModelUserLastValidation);
            this.validatorLayout.setVisibility(viewModelUserValidatorLayoutVISIBLEViewModelUserValidatorLayoutGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validatorText, viewModelUserValidator);
            this.enrolledInClubLayout.setVisibility(viewModelUserEnrolledInClubLayoutVISIBLEViewModelUserEnrolledInClubLayoutGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pIEmail, viewModelUserEmail);
            // The EditTexts receive the unwrapped ValidationObject strings, so a whole-user change
            // overwrites anything typed into them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pIName, viewModelUserFirstNameValidationObjectValueString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pISurname, viewModelUserLastNameValidationObjectValueString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pIWeight, viewModelUserWeightValidationObjectValueString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // dobShow's value is written as given, with no formatting here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pIDateOfBirth, viewModelDobShowGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        si.tellenia.livemining.activities.settings.PersonalActivityViewModel viewModel = mViewModel;



        // sourceId is not checked because mCallback1, with id 1, is the only listener routed here.
        // The view model is read at click time, and a click while none is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.hideQRCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
