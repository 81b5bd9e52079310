/*
 * Lets a user request a password reset by email. Input arrives from the send button or the
 * keyboard Done action and always goes through checkAndSend, which rejects an empty field, then
 * sendForgotPassword, which checks the address format and posts it without an access token. The
 * reply is parsed with Gson. Success opens PasswordSentActivity and closes this screen; every
 * failure re-enables the send button and shows an alert.
 */
package si.tellenia.livemining.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import org.json.JSONObject
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityForgotPasswordBinding
import si.tellenia.livemining.models.auth.APIForgotPassword
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.Utilities

class ForgotPasswordActivity : BaseActivity(), TextView.OnEditorActionListener {

    private lateinit var binding: ActivityForgotPasswordBinding

    override fun getLayoutResource() = R.layout.activity_forgot_password

    override fun getAnalyticsTag() = "forgot pw activity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is attached to the first child of the content frame, the root of the layout
        // already placed there; the !! calls throw if that child is missing or has no data
        // binding.
        val contentView = findViewById<View>(android.R.id.content) as? ViewGroup
        val mContent = contentView?.getChildAt(0)

        binding = DataBindingUtil.bind(mContent!!)!!

        binding.etEmail.setOnEditorActionListener(this)

        binding.send.setOnClickListener {
            checkAndSend()
        }

        binding.tvCancel.setOnClickListener {
            finish()
        }
    }

    /**
     * Only the Done action submits; returning false for other actions leaves them to the default
     * editor handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkAndSend()
            return true
        }
        return false
    }

    private fun checkAndSend() {
        if (!TextUtils.isEmpty(binding.etEmail.text)) {
            // The button stays disabled while a request is pending, which blocks duplicate
            // submits; each failure path below turns it back on.
            binding.send.isEnabled = false

            sendForgotPassword(binding.etEmail.text.toString())
        } else
            buildAlertDialog(getString(R.string.email_error))
    }

    private fun sendForgotPassword(email: String) {
        // A non-empty but badly formed address never reaches the network, so the button is
        // restored here immediately.
        if (!Utilities.validEmail(email)) {
            binding.send.isEnabled = true
            buildAlertDialog(getString(R.string.wrong_email))
            return
        }

        showLoadingOverlay()
        val isAccessTokenRequired = false
        val jsonObject = JSONObject()
        jsonObject.put("email", email)
        Network.postRequest(
            "https://backend.example/api/Account/ForgotPassword",
            isAccessTokenRequired,
            jsonObject
        ) { json ->
            hideLoadingOverlay()
            // A parse failure is only logged and becomes null, which falls through to the generic
            // email_error alert below.
            val gson = Gson()
            val result: APIForgotPassword? = try {
                gson.fromJson(json, ForgotPasswordTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }
            result?.let {
                // On success this screen is finished so Back does not return to it; otherwise the
                // message sent by the server is shown as is.
                if (it.success) {
                    val intent = Intent(this, PasswordSentActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    binding.send.isEnabled = true
                    buildAlertDialog(it.message)
                }
            } ?: run {
                binding.send.isEnabled = true
                buildAlertDialog(getString(R.string.email_error))
            }
        }
    }
}
