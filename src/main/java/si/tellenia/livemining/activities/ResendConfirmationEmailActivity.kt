/*
 * Lets a user ask for the account confirmation email again. The typed address must be non-empty
 * and pass Utilities.validEmail. It is then posted as a JSON object with an "email" field through
 * Network.postRequest. The reply is parsed with Gson into APIResendConfirmationEmail. On success,
 * ConfirmationEmailSentActivity opens and this screen closes; otherwise a dialog shows the reason.
 * The send button stays disabled from submit until the reply arrives, which blocks duplicate
 * requests.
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
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityResendConfirmationEmailBinding
import si.tellenia.livemining.models.auth.APIResendConfirmationEmail
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.Utilities

class ResendConfirmationEmailActivity : BaseActivity(), TextView.OnEditorActionListener {
    override fun getLayoutResource() = R.layout.activity_resend_confirmation_email
    override fun getAnalyticsTag() = "resend confirmation email activity"

    private lateinit var binding: ActivityResendConfirmationEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!.let {
            binding = DataBindingUtil.bind(it)!!

            binding.etEmail.setOnEditorActionListener(this)

            binding.send.setOnClickListener { checkAndSend() }
            binding.tvCancel.setOnClickListener { finish() }
        }
    }

    /**
     * Done submits the form, and other actions return false so the system handles them.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkAndSend()
            return true
        }

        return false
    }

    private fun checkAndSend() {
        if (TextUtils.isEmpty(binding.etEmail.text)) {
            buildAlertDialog(getString(R.string.email_error))
        } else {
            // Disabled on every non-empty submit; enabled again when no request goes out or the
            // answer comes back.
            binding.send.isEnabled = false
            sendConfirmationEmailRequest(binding.etEmail.text.toString())
        }
    }

    private fun sendConfirmationEmailRequest(email: String) {
        // checkAndSend has already disabled the button, so it is re-enabled here before reporting
        // a malformed address.
        if (!Utilities.validEmail(email)) {
            binding.send.isEnabled = true
            buildAlertDialog(getString(R.string.wrong_email))
            return
        }

        showLoadingOverlay()

        val data = JSONObject()
        data.put("email", email)

        // The overlay and button are restored first in the callback, so they recover on every
        // outcome, including parse failures.
        Network.postRequest(
                "https://backend.example/api/account/ResendConfirmationEmail",
                false,
                data
        ) { json ->
            hideLoadingOverlay()
            binding.send.isEnabled = true

            val gson: Gson = Gson()
            // A response that Gson cannot parse is logged and treated as null. A null response
            // also ends up on the generic email_error dialog below.
            val elem: APIResendConfirmationEmail? =
                    try {
                        gson
                                .fromJson(
                                        json,
                                        object :
                                                TypeToken<APIResendConfirmationEmail>() {}
                                                        .type
                                )
                    } catch (e: java.lang.Exception) {
                        Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                        null
                    }

            if (elem != null) {
                // Finishing here means Back from the sent screen skips this form.
                if (elem.success) {
                    startActivity(Intent(this, ConfirmationEmailSentActivity::class.java))
                    finish()
                } else {
                    buildAlertDialog(elem.message)
                }
            } else {
                buildAlertDialog(getString(R.string.email_error))
            }
        }
    }
}
