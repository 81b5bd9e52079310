/*
 * Holds a profile screen's state as LiveData and fills it through user and validation repository
 * calls. Most repository actions set status to Loading, and their callbacks fill user, dob,
 * dobShow and the gender fields before setting Finished. Birth dates arrive as yyyy-MM-dd text and
 * are parsed into dob. dobInText then turns dob into display text using the months resource array.
 * A chosen image path waits in image until updateUserProfileImage uploads it, after which
 * loadUserData refreshes the profile.
 */
package si.tellenia.livemining.activities.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.Calendar
import java.util.Date
import si.tellenia.livemining.R
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.APIDeleteAccountModel
import si.tellenia.livemining.models.auth.APIUserModel
import si.tellenia.livemining.models.validation.APIPostValidationRequestModel
import si.tellenia.livemining.repository.UserRepository
import si.tellenia.livemining.repository.ValidateRepository
import si.tellenia.livemining.utils.ImgRotation
import si.tellenia.livemining.utils.toDate

class PersonalActivityViewModel(application: Application) : AndroidViewModel(application) {
    private val userRepository = UserRepository()
    private val validateRepository = ValidateRepository()
    /**
     * Indexed by Calendar.MONTH in dobInText, so position 0 must hold the first month.
     */
    val months: Array<String> = application.resources.getStringArray(R.array.months)

    val status = MutableLiveData<OperationState>()
    val user = MutableLiveData<APIUserModel>()

    val dob = MutableLiveData<Date>(Date())
    val dobShow = MutableLiveData<String>("")

    val validationCodeVisible = MutableLiveData<Boolean>(false)

    val qrCode = MutableLiveData<String>("")


    val genderData = MutableLiveData<String>("m")
    val genderIdx = MutableLiveData<Int>(0)

    val profileImageUrl = MutableLiveData<String>("")
    /**
     * Local file path of a newly chosen profile image; null means there is nothing to upload, and
     * removeImage sets it to an empty string.
     */
    var image: String? = null

    fun hideQRCode() {
        validationCodeVisible.value = false
    }

    fun dobInText(dob: MutableLiveData<Date>): String {
        dob.value?.let {
            val c = Calendar.getInstance()
            c.time = it
            // Calendar.MONTH is zero-based, so 5 March 2020 yields "5 " + months[2] + " 2020"; a
            // null date falls through to the empty string.
            return "${c[Calendar.DAY_OF_MONTH]} ${months[c[Calendar.MONTH]]} ${c[Calendar.YEAR]}"
        }

        return ""
    }

    fun updateUserProfileImage() {
        image?.let { path ->
            status.value = OperationState.Loading
            // Only a non-zero rotation triggers the fix, which rewrites the file in place so the
            // upload below sends the corrected image.
            ImgRotation.getImgRotation(path).takeIf { it != 0f }?.let {
                val file = File(path)
                val bmp = ImgRotation.fixRotation(file, it)
                ImgRotation.overwriteImage(path, bmp)
            }

            // When the upload completes, loadUserData sets Loading again and refreshes
            // profileImageUrl from the server.
            userRepository.updateUserImage(path) {
                status.value = OperationState.Finished
                loadUserData()
            }
        }
    }


    fun updateUserData(
        name: String,
        lastName: String,
        date: String,
        gender: String,
        weight: String,
        email: String
    ) {
        status.value = OperationState.Loading
        // The repository takes email before date, so the arguments are reordered here; a null
        // model leaves dob null and dobShow empty.
        userRepository.updateUserData(name, lastName, email, date, gender, weight) { model ->
            user.value = model

            dob.value = model?.dateOfBirth?.value?.toDate("yyyy-MM-dd")
            dobShow.value = dobInText(dob)


            genderData.value = model?.sex?.value ?: "male"
            // Index 0 for "male" or a missing sex value, 1 for any other value.
            genderIdx.value =
                if ((model?.sex?.value ?: "male") == "male") {
                    0
                } else {
                    1
                }

            status.value = OperationState.Finished
        }
    }

    fun loadUserData() {
        status.value = OperationState.Loading
        userRepository.getUserData {
            user.value = it
            profileImageUrl.value = it.profileImageUrl
            dob.value = it.dateOfBirth?.value?.toDate("yyyy-MM-dd")
            dobShow.value = dobInText(dob)
            genderData.value = it.sex?.value ?: "male"
            genderIdx.value =
                if ((it.sex?.value ?: "male") == "male") {
                    0
                } else {
                    1
                }

            status.value = OperationState.Finished
        }
    }

    fun requestValidation() {
        status.value = OperationState.Loading
        validateRepository.createValidationRequest {
            status.value = OperationState.Finished
            // The validation request ID becomes the QR code content, which stays visible until
            // hideQRCode is called.
            qrCode.value = it.validationRequestId
            validationCodeVisible.value = true
        }
    }

    fun removeImage() {
        status.value = OperationState.Loading
        userRepository.removeUserProfileImage {
            image = ""
            status.value = OperationState.Finished
            // Observers receive the literal "empty" instead of a URL after removal.
            profileImageUrl.value = "empty"
        }
    }

    fun deleteAccount(callback: (res: APIDeleteAccountModel) -> Unit) {
        status.value = OperationState.Loading
        // The result goes only to the caller's callback; status is not moved to Finished here.
        userRepository.deleteAccount {
            callback(it)
        }
    }
}
