/*
 * Personal data screen built on data binding. The layout binds to PersonalActivityViewModel, and
 * LiveData observers drive the gender spinner, profile photo, QR code and loading overlay. Clicks
 * collect the fields into updateUserData, pick or remove a photo, request validation or delete the
 * account. loadUserData runs after every observer is attached, and a successful deletion logs out
 * and opens login on a new task.
 */
package si.tellenia.livemining.activities.settings

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.activities.LoginActivity
import si.tellenia.livemining.databinding.ActivityPersonalInformationBinding
import si.tellenia.livemining.enums.OperationState

/**
 * Shows and edits the user's own data and profile photo, asks for a validation QR code and deletes
 * the account.
 */
class PersonalInformationActivity : BaseActivity() {
    private lateinit var binding: ActivityPersonalInformationBinding
    /**
     * Created on first use and kept across configuration changes by the activity's ViewModelStore.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PersonalActivityViewModel::class.java) }

    /**
     * The sex values the server knows, in the order of R.array.gender_options.
     */
    private val genders = listOf("male", "female")

    /**
     * Registered as a property, before the activity starts, as the result API requires; a
     * cancelled pick gives null and changes nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            viewModel.image = copyToCache(it)
            viewModel.updateUserProfileImage()
        }
    }

    override fun getLayoutResource(): Int = R.layout.activity_personal_information
    override fun getAnalyticsTag(): String = "Personal information"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate already set this same layout; this inflates it again through data binding
        // and replaces it, so the views used below belong to the binding.
        binding = DataBindingUtil.setContentView(this, layoutResource)
        // Lets the layout's LiveData expressions update while this activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.tbBaseView.setBackButtonAction(this)
        binding.tbBaseView.setTitle(R.string.personal_data_title)

        binding.pIGender.adapter = ArrayAdapter.createFromResource(this, R.array.gender_options, android.R.layout.simple_spinner_dropdown_item)
        viewModel.genderIdx.observe(this) { binding.pIGender.setSelection(it) }

        binding.pIDateOfBirth.setOnClickListener { pickDate() }
        binding.pIImageView.setOnClickListener { pickImage.launch("image/*") }
        // Returning true consumes the long press, so it does not also open the picker.
        binding.pIImageView.setOnLongClickListener {
            viewModel.removeImage()
            true
        }
        viewModel.profileImageUrl.observe(this) { url ->
            val image = binding.pIImageView as ImageView
            // "empty" is what removeImage leaves behind.
            if (url.isNullOrBlank() || url == "empty") image.setImageResource(R.drawable.icon_vector_personal_data)
            else Picasso.get().load(url).placeholder(R.drawable.icon_vector_personal_data).into(image)
        }

        binding.saveChanges.setOnClickListener {
            // Locale.US keeps ASCII digits in the yyyy-MM-dd text whatever the device language is;
            // with no date the text is empty.
            val dob = viewModel.dob.value?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) } ?: ""
            // A selectedItemPosition of -1 (nothing selected) is raised to 0, which means male;
            // the spinner array must not have more entries than genders.
            viewModel.updateUserData(
                binding.pIName.text.toString(),
                binding.pISurname.text.toString(),
                dob,
                genders[binding.pIGender.selectedItemPosition.coerceAtLeast(0)],
                binding.pIWeight.text.toString(),
                binding.pIEmail.text.toString()
            )
        }
        binding.reqValidation.setOnClickListener { viewModel.requestValidation() }
        // A null or empty code leaves the previous image in place.
        viewModel.qrCode.observe(this) { code ->
            if (!code.isNullOrEmpty()) binding.viewQrCode.setImageBitmap(qrCode(code))
        }
        binding.deleteAccount.setOnClickListener { confirmDelete() }

        viewModel.status.observe(this) {
            // Any state other than Loading hides the overlay.
            if (it == OperationState.Loading) showLoadingOverlay() else hideLoadingOverlay()
        }
        viewModel.loadUserData()
    }

    private fun pickDate() {
        val c = Calendar.getInstance()
        // The dialog opens on the stored birth date, or on today if there is none.
        viewModel.dob.value?.let { c.time = it }
        DatePickerDialog(this, { _, year, month, day ->
            c.set(year, month, day)
            viewModel.dob.value = c.time
            viewModel.dobShow.value = viewModel.dobInText(viewModel.dob)
        }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]).show()
    }

    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setMessage(R.string.delete_account_question)
            .setPositiveButton(R.string.yes) { _, _ ->
                viewModel.deleteAccount { result ->
                    hideLoadingOverlay()
                    if (result.success) {
                        session.logoutUser {
                            // Started inside logoutUser's callback, with a cleared task, so Back
                            // cannot return to this screen.
                            startActivity(Intent(this, LoginActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    } else {
                        // On failure the screen stays open and shows the server's message.
                        buildAlertDialog(result.message)
                    }
                }
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    /**
     * The picked image as a file the upload can read; a content Uri has no path of its own.
     */
    private fun copyToCache(uri: Uri): String {
        // The file name is fixed, so each pick overwrites the previous copy.
        val file = File(cacheDir, "profile_image.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    companion object {
        /** The text as a QR code; the club membership screen shows its validation request the same way. */
        fun qrCode(text: String): Bitmap {
            val size = 512
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            // Pixels are row-major: index it is column it % size and row it / size, so with size
            // 512, index 513 is column 1, row 1.
            val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
            // RGB_565 is enough because only black and white are drawn.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565)
        }
    }
}
