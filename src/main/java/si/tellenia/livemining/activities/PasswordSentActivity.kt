/*
 * Displays a static confirmation layout, tagged ResetPassword for analytics, whose only action is
 * a continue button that finishes the activity.
 */
package si.tellenia.livemining.activities

import android.os.Bundle
import android.widget.Button
import si.tellenia.livemining.R

class PasswordSentActivity : BaseActivity() {
    override fun getLayoutResource(): Int = layoutResource

    override fun getAnalyticsTag(): String = analyticsTag

    private val layoutResource = R.layout.activity_password_sent

    private val analyticsTag = "ResetPassword"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing returns to the previous activity on the stack; no result is passed back.
        findViewById<Button>(R.id.continue_button).setOnClickListener {
            finish()
        }
    }

}
