/*
 * Drives a sign-up screen. It checks input locally, passes the fields to RegisterViewModel, and
 * reacts to the Status values the view model posts on its LiveData. registerUser hides the
 * keyboard and requires a non-empty email and password. It then checks the password pattern before
 * asking the view model to register, with the language fixed to "en". The observer in initUI shows
 * a loading overlay while loading and an error dialog on failure. On success it stores a flag in
 * shared preferences and shows a dialog whose action opens LoginActivity and closes this screen.
 */
package si.tellenia.livemining.activities

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityRegisterBinding
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.enums.StatusState

class RegisterActivity : BaseActivity() {

    /**
     * Shared-preferences file name and boolean key. The success branch writes true under this key.
     */
    companion object {
        const val LOGIN_DATA_PREFS_NAME =
                "si.tellenia.livemining.activities.loginDataPrefsName"
        const val SHOW_RESEND_CONFIRMATION_EMAIL_BUTTON =
                "si.tellenia.livemining.activities.showResendConfirmationEmailButton"
    }

    /**
     * Created on first access, inside initUI, and scoped to this activity by ViewModelProvider, so
     * the same instance and its status survive configuration changes.
     */
    private val registerViewModel: RegisterViewModel by lazy {
        ViewModelProvider(this)[RegisterViewModel::class.java]
    }
    /**
     * One of these is picked at random each time initUI runs, so the logo can change when the
     * activity is recreated.
     */
    private val images =
            listOf(
                    R.drawable.login_fitness,
                    R.drawable.login_golf,
                    R.drawable.login_mtb,
                    R.drawable.login_run,
                    R.drawable.login_skiing,
                    R.drawable.login_walking

            )
    private lateinit var binding: ActivityRegisterBinding

    override fun getLayoutResource() = R.layout.activity_register
    override fun getAnalyticsTag() = "Login"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
    }
    private fun initUI(){
        // The binding comes from the layout returned by getLayoutResource and must be assigned
        // before any of the binding calls below.
        binding=DataBindingUtil.setContentView(this, layoutResource)
        binding.imageLogo.setImageDrawable(ContextCompat.getDrawable(this, images.random()))
        binding.reqister.setOnClickListener {
            registerUser()
        }
        binding.reqFirstName.hint="first name"
        binding.reqLastName.hint="last name"
        binding.reqEmail.hint="youremail@email.com"
        // Pressing Done on the last-name field submits exactly like the button, and returning true
        // consumes the action.
        binding.reqLastName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                registerUser()
                return@setOnEditorActionListener true
            }
            false
        }
        // This is tied to the activity lifecycle, so updates arrive only while the screen is
        // started, and the latest status is redelivered after recreation.
        registerViewModel.status.observe(this) { status ->
            when (status.state) {
                StatusState.Loading -> { showLoadingOverlay() }

                StatusState.Success -> {
                    // The cast relies on the Success state only coming from Status.Success. If the
                    // message is null, only the overlay is hidden: no flag is stored and no dialog
                    // appears.
                    hideLoadingOverlay()
                    (status as Status.Success).message
                            ?.let { msg ->
                                val prefs =
                                        getSharedPreferences(
                                                LOGIN_DATA_PREFS_NAME,
                                                MODE_PRIVATE
                                        )
                                // apply writes the preference in the background, so the dialog
                                // does not wait for disk.
                                prefs
                                        .edit()
                                        .putBoolean(
                                                SHOW_RESEND_CONFIRMATION_EMAIL_BUTTON,
                                                true
                                        )
                                        .apply()

                                buildAlertDialogWithTitleAndAction(
                                        getString(R.string.app_name),
                                        msg
                                ) { _, _ ->
                                    startOnlineActivity(
                                            Intent(this,
                                                    LoginActivity::class
                                                            .java)
                                                    .apply {
                                                        // CLEAR_TOP removes any activities above an existing
                                                        // LoginActivity in the task, so that screen is shown
                                                        // instead of stacking another copy over the sign-up
                                                        // flow.
                                                        flags =
                                                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                                                        Intent
                                                                                .FLAG_ACTIVITY_CLEAR_TOP
                                                    }
                                    )
                                    // Finishing after the new screen is launched keeps Back from
                                    // returning to the completed form.
                                    finish()
                                }
                            }
                }

                // A null error still hides the overlay but shows no dialog.
                StatusState.Error -> {
                    hideLoadingOverlay()
                    (status as Status.Error).error?.let { buildAlertDialog(it) }
                }

                else -> {
                    // Any other state is ignored and leaves the overlay as it is.
                    return@observe
                }
            }
        }
    }
    private fun registerUser(){
        val imm =
                binding.root.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden first so that the validation dialogs below are not covered.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        // Only email and password are required here. The names and the repeated password are sent
        // as typed, even when empty.
        if (
                binding.reqEmail.text.toString().isNotEmpty() &&
                        binding.reqPassword.text.toString().isNotEmpty()
        ) {
            // For example, "abcdefg1" lacks an uppercase letter and a special character, so it
            // gets the requirements dialog and no request is sent.
            if (!isPasswordValid(binding.reqPassword.text.toString())) {
                val string = getString(R.string.password_requirements)
                buildAlertDialog(string)
                return
            }
            // The argument order matches RegisterViewModel.registerUser: email, first name, last
            // name, language, password, confirm password.
            registerViewModel.registerUser(
                    binding.reqEmail.text.toString(), binding.reqFirstName.text.toString(),
                    binding.reqLastName.text.toString(), "en",
                    binding.reqPassword.text.toString(), binding.reqRePassword.text.toString()
            )
        } else {
            val string = resources.getString(R.string.missing_data_text)
            buildAlertDialog(string)
        }
    }
    // At least 8 characters with a lowercase letter, an uppercase letter, a digit and a special character
    private fun isPasswordValid(pwd: String): Boolean {
        // Each lookahead demands one class somewhere in the string, and ".{8,}" sets the minimum
        // length. "Abcdef1!" passes, while "Abcdefg1" fails. Any non-ASCII-letter, non-digit
        // character counts as special, including a space.
        val regex = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^a-zA-Z\\d]).{8,}$")
        return regex.matches(pwd)
    }
}
