/*
 * Signs a user in from an email and password form: the activity collects the two fields, hands
 * them to LoginViewModel as a JSON payload, and reacts to the status LiveData that the view model
 * publishes. A loading overlay covers the form from submission until a success or error status
 * arrives. On success it enqueues a one-off sports history download, clears the shared-preference
 * flag behind the resend-confirmation button, and replaces itself with the sports tracker screen.
 * The binding attaches to the content view already set before initUI runs, rather than inflating a
 * new one.
 */
package si.tellenia.livemining.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.json.JSONObject
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityLoginBinding
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.enums.StatusState
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity
import si.tellenia.livemining.sportstracker.activityrecognition.sportshistoryfetch.SportsHistoryDownloadWorker

open class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding

    /**
     * One of these drawables is picked at random for the logo each time initUI runs, so a
     * recreated screen can show a different image.
     */
    private val images = listOf(
        R.drawable.login_fitness,
        R.drawable.login_golf,
        R.drawable.login_mtb,
        R.drawable.login_run,
        R.drawable.login_skiing,
        R.drawable.login_walking
    )

    /**
     * Lazy, so the provider is only queried on first use; ViewModelProvider hands back the same
     * instance for this activity across configuration changes.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initUI()
    }

    private fun initUI() {

        val view = findViewById<View>(android.R.id.content)
        val viewGroup = view as? ViewGroup
        // Binds the first child of the content frame, which is the root of the layout already set;
        // either non-null assertion throws if no content view exists yet.
        val viewBind = DataBindingUtil.bind<ActivityLoginBinding>(viewGroup?.getChildAt(0)!!)!!
        binding = viewBind
        binding.imageLogo.setImageDrawable(ContextCompat.getDrawable(this, images.random()))
        binding.login.setOnClickListener { loginUser() }
        binding.loginRegister.setOnClickListener { startOnlineActivity(Intent(this, RegisterActivity::class.java)) }
        binding.forgotPassword.setOnClickListener { startActivity(Intent(this, ForgotPasswordActivity::class.java)) }
        // Done on the password keyboard submits the same way as the login button; returning true
        // consumes that action, and any other action falls through to default handling.
        binding.loginPassword.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    loginUser()
                    true
                }
                else -> false
            }
        }

        // When the launching intent carries this extra, its value prefills the email field so the
        // user need not retype it.
        if (intent.hasExtra("email_register_action")) {
            val emailFromRegistration = intent.getStringExtra("email_register_action")
            binding.loginEmail.setText(emailFromRegistration)
        }

        binding.resendConfirmationEmail.apply {
            setOnClickListener { startActivity(Intent(this@LoginActivity, ResendConfirmationEmailActivity::class.java)) }

            // The button is shown only when the stored flag is true; a missing key reads as false,
            // so it starts hidden. The success branch below resets the same flag.
            visibility = if (this@LoginActivity.getSharedPreferences("si.tellenia.livemining.activities.loginDataPrefsName", MODE_PRIVATE).getBoolean("si.tellenia.livemining.activities.showResendConfirmationEmailButton", false)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started; states other than Loading, Success and Error are ignored.
        loginViewModel.status.observe(this) {
            when (it.state) {
                StatusState.Loading -> {
                    showLoadingOverlay()
                }
                StatusState.Success -> {

                    // Activate worker and start sports data sync immediately after we login
                    val sportsHistoryRequest = OneTimeWorkRequest.Builder(SportsHistoryDownloadWorker::class.java).build()

                    // Enqueued through the application context, so the work is not tied to this
                    // activity, which finishes a few lines later.
                    WorkManager
                        .getInstance(MyApplication.context.applicationContext)
                        .enqueue(sportsHistoryRequest)

                    // We logged in so hide resend confirmation email button
                    getSharedPreferences("si.tellenia.livemining.activities.loginDataPrefsName", MODE_PRIVATE).edit()
                        .putBoolean("si.tellenia.livemining.activities.showResendConfirmationEmailButton", false)
                        .apply()

                    hideLoadingOverlay()

                    // Start Sports Tracker Activity
                    val sportsTrackerMainActivityIntent = Intent(this, MainSportTrackerActivity::class.java)
                    // CLEAR_TOP with NEW_TASK removes activities above an existing tracker
                    // instance; finish then drops the login screen so Back does not return to it.
                    sportsTrackerMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startOnlineActivity(sportsTrackerMainActivityIntent)

                    finish()
                }
                StatusState.Error -> {
                    hideLoadingOverlay()
                    // The cast relies on the Error state always arriving as a Status.Error object;
                    // a null message skips the dialog, but the overlay is already hidden.
                    val errorMessage = (it as Status.Error).error
                    errorMessage?.let {
                        buildAlertDialog(it)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Validates locally before any request: both fields must be non-empty, otherwise a
     * missing-data dialog appears and the view model is never called.
     */
    private fun loginUser() {
        // Hide keyboard
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)

        val password = binding.loginPassword.text.toString()
        // Values are sent exactly as typed; a whitespace-only entry still passes the emptiness
        // check below.
        val email = binding.loginEmail.text.toString()

        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            showLoadingOverlay()
            loginViewModel.loginUser(
                JSONObject().apply {
                    put("email", email)
                    put("password", password)
                    put("rememberMe", true)
                }
            )
        } else {
            val missingDataMessage = resources.getString(R.string.missing_data_text)
            buildAlertDialog(missingDataMessage)
        }
    }


    override fun getLayoutResource() = R.layout.activity_login

    override fun getAnalyticsTag() = "Login"
}
