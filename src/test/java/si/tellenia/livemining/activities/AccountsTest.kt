package si.tellenia.livemining.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.BuildConfig
import si.tellenia.livemining.R
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.TestBackend.type
import si.tellenia.livemining.activities.settings.PersonalInformationActivity
import si.tellenia.livemining.databinding.ActivityPersonalInformationBinding
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.preferences.CultureManager
import si.tellenia.livemining.utils.preferences.PreferenceManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun logInStoresTheSessionAndOpensTheHub() {
        val next = TestBackend.logIn()
        assertEquals(MainSportTrackerActivity::class.java.name, next.component!!.className)
        assertTrue(SessionManager.isLoggedIn)
    }

    @Test
    fun logInWithAnEmptyFieldShowsTheMissingDataDialog() {
        val login = open(LoginActivity::class.java)
        type(login, R.id.login_email, TestBackend.account())
        click(login, R.id.login)
        assertEquals(login.getString(R.string.missing_data_text), dialogMessage())
        assertNull(AppStart.nextStarted(1000))
    }

    @Test
    fun logInWithAWrongPasswordShowsTheServersMessage() {
        val login = open(LoginActivity::class.java)
        type(login, R.id.login_email, TestBackend.account())
        type(login, R.id.login_password, "Wrong123!")
        click(login, R.id.login)
        waitFor { dialogMessage() == "Wrong e-mail or password." }
        assertFalse(SessionManager.isLoggedIn)
    }

    @Test
    fun registerChecksThePasswordRuleThenTheNewAccountLogsIn() {
        val login = open(LoginActivity::class.java)
        click(login, R.id.login_register)
        val register = AppStart.start(AppStart.nextStarted()!!) as RegisterActivity
        val email = "new${System.nanoTime()}@example.org"
        type(register, R.id.req_email, email)
        type(register, R.id.req_password, "secret")
        click(register, R.id.reqister)
        assertEquals(register.getString(R.string.password_requirements), dialogMessage())

        type(register, R.id.req_password, TestBackend.PASSWORD)
        type(register, R.id.req_re_password, TestBackend.PASSWORD)
        click(register, R.id.reqister)
        waitFor { dialogMessage()?.startsWith("Registration successful") == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)

        assertEquals(MainSportTrackerActivity::class.java.name, TestBackend.logIn(email).component!!.className)
    }

    @Test
    fun resetPasswordChecksTheAddressThenSendsTheMail() {
        val login = open(LoginActivity::class.java)
        click(login, R.id.forgot_password)
        val forgot = AppStart.start(AppStart.nextStarted()!!)
        type(forgot, R.id.et_email, "no-address")
        click(forgot, R.id.send)
        assertEquals(forgot.getString(R.string.wrong_email), dialogMessage())
        type(forgot, R.id.et_email, "nobody@example.org")
        click(forgot, R.id.send)
        waitFor { dialogMessage() == "No account uses this e-mail address." }

        val email = TestBackend.account()
        type(forgot, R.id.et_email, email)
        click(forgot, R.id.send)
        assertEquals(PasswordSentActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertTrue(TestBackend.server.sentMessages().last().startsWith("$email: Follow the link"))
    }

    @Test
    fun resendConfirmationAfterRegistrationChecksTheAddressThenSendsTheMail() {
        // The flag a registration sets; the login screen shows the resend button only then.
        app.getSharedPreferences(RegisterActivity.LOGIN_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(RegisterActivity.SHOW_RESEND_CONFIRMATION_EMAIL_BUTTON, true).commit()
        val login = open(LoginActivity::class.java)
        click(login, R.id.resend_confirmation_email)
        val resend = AppStart.start(AppStart.nextStarted()!!)
        type(resend, R.id.et_email, "no-address")
        click(resend, R.id.send)
        assertEquals(resend.getString(R.string.wrong_email), dialogMessage())

        val email = TestBackend.account()
        type(resend, R.id.et_email, email)
        click(resend, R.id.send)
        assertEquals(ConfirmationEmailSentActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertEquals("$email: Please confirm your e-mail address.", TestBackend.server.sentMessages().last())
    }

    @Test
    fun changeLanguageWithAnExpiredTokenRefreshesAndSendsTheChoiceOnce() {
        TestBackend.logIn()
        PreferenceManager(app).setStringPrefs(SessionManager.KEY_SESSION_ID, "expired")
        val language = open(LanguageActivity::class.java)
        val list = language.findViewById<ListView>(R.id.change_language_list)
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        click(language, R.id.options_save_changes)

        assertEquals(MainSportTrackerActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertNull(AppStart.nextStarted(1500))
        val stored = PreferenceManager(app).storedLanguage
        assertNotEquals("en", stored)
        assertNotEquals("expired", SessionManager.sessionId)
        assertEquals(stored, user(SessionManager.sessionId).getString("language"))
    }

    @Test
    fun personalDataShowsAndSavesTheUsersDataKeepingTheChosenLanguage() {
        TestBackend.logIn()
        CultureManager(app).languageSelected(1)
        val personal = open(PersonalInformationActivity::class.java)
        val binding = DataBindingUtil.getBinding<ActivityPersonalInformationBinding>(
            personal.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        waitFor { binding.pIName.text.toString() == "Ana" }
        binding.pIName.setText("Maja")
        binding.saveChanges.performClick()

        waitFor { user(SessionManager.sessionId).getJSONObject("firstName").getString("value") == "Maja" }
        assertEquals(PreferenceManager(app).storedLanguage, user(SessionManager.sessionId).getString("language"))
    }

    @Test
    fun aRevokedRefreshTokenEndsAtLogin() {
        TestBackend.logIn()
        assertEquals(200, post("/api/Account/RevokeToken", JSONObject().put("refreshToken", SessionManager.refreshToken)))
        val language = open(LanguageActivity::class.java)
        click(language, R.id.options_save_changes)

        // The language screen's callback opens the hub whatever the answer; the expiry then ends at login.
        val started = generateSequence { AppStart.nextStarted(2000)?.component?.className }.toList()
        assertEquals(LoginActivity::class.java.name, started.last())
        assertFalse(SessionManager.isLoggedIn)
    }

    @Test
    fun logOutRevokesTheSessionAndShowsWelcome() {
        TestBackend.logIn()
        val refreshToken = SessionManager.refreshToken
        signOut()
        assertEquals(WelcomeActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertFalse(SessionManager.isLoggedIn)
        assertEquals("", SessionManager.refreshToken)
        assertEquals(466, post("/api/Account/RefreshToken", JSONObject().put("refreshToken", refreshToken)))
    }

    @Test
    fun logOutWithNoStoredSessionStillShowsWelcome() {
        signOut()
        assertEquals(WelcomeActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
    }

    /** Settings' log-out row: its confirmation, then OK. */
    private fun signOut() {
        (open(SettingsActivity::class.java) as SettingsActivity).buildSignOutDialog()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun open(cls: Class<out Activity>) =
        AppStart.start(Intent(Intent.ACTION_MAIN).setClassName(BuildConfig.APPLICATION_ID, cls.name))

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    private fun waitFor(condition: () -> Boolean) = AppStart.waitFor(6000, { "dialog: " + dialogMessage() }, condition)

    private fun post(path: String, body: JSONObject): Int {
        val request = Request.Builder().url(TestBackend.server.url() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.code }
    }

    private fun user(token: String): JSONObject {
        val request = Request.Builder().url(TestBackend.server.url() + "/api/Users/GetUser")
            .header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }
}
