/*
 * Displays a fixed notice and closes itself when the continue button is tapped; it keeps no state
 * of its own.
 */
package si.tellenia.livemining.activities

import android.os.Bundle
import android.widget.Button
import si.tellenia.livemining.R

/**
 * Tells the user that the confirmation e-mail was sent again.
 */
class ConfirmationEmailSentActivity : BaseActivity() {
    override fun getLayoutResource() = R.layout.activity_confirmation_email_sent

    override fun getAnalyticsTag() = "ConfirmationEmailSent"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.continue_button).setOnClickListener {
            // No result is set, so a caller that asked for one gets the default cancelled result.
            finish()
        }
    }
}
