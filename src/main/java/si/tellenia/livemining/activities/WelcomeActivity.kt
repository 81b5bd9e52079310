package si.tellenia.livemining.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import si.tellenia.livemining.R

/**
 * Landing screen for a logged-out user: log in or create an account.
 */
class WelcomeActivity : BaseActivity() {
    override fun getLayoutResource() = R.layout.activity_welcome

    override fun getAnalyticsTag() = "Welcome"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.welcome_login).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            // Login leads on to the main screen, so Back from there does not return here.
            finish()
        }
        findViewById<Button>(R.id.welcome_register).setOnClickListener {
            startOnlineActivity(Intent(this, RegisterActivity::class.java))
        }
    }
}
