/*
 * Robolectric tests that drive the app's account screens end to end against the in-process
 * TestBackend server. They cover login, registration, password reset, confirmation resend,
 * language and personal data, the settings pages, consent, token expiry and log-out. Each test
 * opens real activities with AppStart, types into and clicks their views, then checks the next
 * started intent or the latest alert dialog, or asks the server over OkHttp what it stored. Waits
 * run the main looper through AppStart.waitFor so the app's network callbacks arrive, and a
 * timeout reports the latest dialog's message.
 */
package si.tellenia.livemining.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.BuildConfig
import si.tellenia.livemining.R
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.TestBackend.type
import si.tellenia.livemining.activities.settings.ActivateAccountActivity
import si.tellenia.livemining.activities.settings.PersonalActivityViewModel
import si.tellenia.livemining.activities.settings.PersonalInformationActivity
import si.tellenia.livemining.databinding.ActivityPersonalInformationBinding
import si.tellenia.livemining.sportstracker.LiveMiningGDPRActivity
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.md5
import si.tellenia.livemining.utils.preferences.CultureManager
import si.tellenia.livemining.utils.preferences.PreferenceManager
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    /**
     * A getter, so each use reads the current test's Application rather than one captured when the
     * class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun logInStoresTheSessionAndOpensTheHub() {
        // logIn registers a fresh account, types it into LoginActivity, clicks login and returns
        // the intent of the screen started next.
        val next = TestBackend.logIn()
        assertEquals(MainSportTrackerActivity::class.java.name, next.component!!.className)
        assertTrue(SessionManager.isLoggedIn)
    }

    @Test
    fun logInWithAnEmptyFieldShowsTheMissingDataDialog() {
        val login = open(LoginActivity::class.java)
        type(login, R.id.login_email, TestBackend.account())
        click(login, R.id.login)
        // Read right after the click with no wait, so the empty field is rejected on the device
        // before any request.
        assertEquals(login.getString(R.string.missing_data_text), dialogMessage())
        // One second is enough to show that nothing starts; the default wait is six.
        assertNull(AppStart.nextStarted(1000))
    }

    @Test
    fun logInWithAWrongPasswordShowsTheServersMessage() {
        val login = open(LoginActivity::class.java)
        type(login, R.id.login_email, TestBackend.account())
        type(login, R.id.login_password, "Wrong123!")
        click(login, R.id.login)
        // The expected text is the server's answer, so this waits for the network round trip
        // rather than a local resource string.
        waitFor { dialogMessage() == "Wrong e-mail or password." }
        assertFalse(SessionManager.isLoggedIn)
    }

    @Test
    fun registerChecksThePasswordRuleThenTheNewAccountLogsIn() {
        val login = open(LoginActivity::class.java)
        click(login, R.id.login_register)
        // The register button only starts an intent; AppStart.start builds that activity so the
        // test can type into it.
        val register = AppStart.start(AppStart.nextStarted()!!) as RegisterActivity
        // nanoTime keeps the address apart from the userN addresses TestBackend.account hands out.
        val email = "new${System.nanoTime()}@example.org"
        type(register, R.id.req_email, email)
        type(register, R.id.req_password, "secret")
        click(register, R.id.reqister)
        // Checked with no wait, so the weak password is refused on the device before any request.
        assertEquals(register.getString(R.string.password_requirements), dialogMessage())

        // The second attempt fills both the password and its repeat field with a password the rule
        // accepts.
        type(register, R.id.req_password, TestBackend.PASSWORD)
        type(register, R.id.req_re_password, TestBackend.PASSWORD)
        click(register, R.id.reqister)
        waitFor { dialogMessage()?.startsWith("Registration successful") == true }
        // Confirming the success dialog returns the app to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)

        // Logging in with the new address shows the registration stored the password on the
        // server.
        assertEquals(MainSportTrackerActivity::class.java.name, TestBackend.logIn(email).component!!.className)
    }

    @Test
    fun resetPasswordChecksTheAddressThenSendsTheMail() {
        val login = open(LoginActivity::class.java)
        click(login, R.id.forgot_password)
        val forgot = AppStart.start(AppStart.nextStarted()!!)
        // Not shaped like an address, so the screen refuses it locally with wrong_email.
        type(forgot, R.id.et_email, "no-address")
        click(forgot, R.id.send)
        assertEquals(forgot.getString(R.string.wrong_email), dialogMessage())
        // A well-formed address no account uses, so only the server can refuse it, with its own
        // message.
        type(forgot, R.id.et_email, "nobody@example.org")
        click(forgot, R.id.send)
        waitFor { dialogMessage() == "No account uses this e-mail address." }

        val email = TestBackend.account()
        type(forgot, R.id.et_email, email)
        click(forgot, R.id.send)
        // A known account moves on to the sent screen.
        assertEquals(PasswordSentActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        // The server records each mail as "address: text"; last() is the one this request
        // produced.
        assertTrue(TestBackend.server.sentMessages().last().startsWith("$email: Follow the link"))
    }

    @Test
    fun resendConfirmationAfterRegistrationChecksTheAddressThenSendsTheMail() {
        // The flag a registration sets; the login screen shows the resend button only then.
        app.getSharedPreferences(RegisterActivity.LOGIN_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(RegisterActivity.SHOW_RESEND_CONFIRMATION_EMAIL_BUTTON, true).commit()
        // commit() above writes synchronously, so the flag is stored before LoginActivity reads
        // it.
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
        // The exact mail text shows the server, not a local stub, handled the resend.
        assertEquals("$email: Please confirm your e-mail address.", TestBackend.server.sentMessages().last())
    }

    @Test
    fun changeLanguageWithAnExpiredTokenRefreshesAndSendsTheChoiceOnce() {
        TestBackend.logIn()
        // Replaces the stored access token with one the server rejects, so the save's first
        // request fails and the app has to refresh.
        PreferenceManager(app).setStringPrefs(SessionManager.KEY_SESSION_ID, "expired")
        val language = open(LanguageActivity::class.java)
        val list = language.findViewById<ListView>(R.id.change_language_list)
        // performItemClick needs a row view, so one is built from the adapter; row 1 is a language
        // other than the stored en.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        click(language, R.id.options_save_changes)

        assertEquals(MainSportTrackerActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        // No second screen within 1.5 s shows the hub opens only once, even though the request was
        // retried.
        assertNull(AppStart.nextStarted(1500))
        val stored = PreferenceManager(app).storedLanguage
        assertNotEquals("en", stored)
        // A new session id shows the refresh happened.
        assertNotEquals("expired", SessionManager.sessionId)
        // The server holds the chosen language, so the retry reached it.
        assertEquals(stored, serverUser(SessionManager.sessionId).getString("language"))
    }

    @Test
    fun personalDataShowsAndSavesTheUsersDataKeepingTheChosenLanguage() {
        TestBackend.logIn()
        // Picks a non-default language first, so the test can tell whether saving the personal
        // data resets it.
        CultureManager(app).languageSelected(1)
        val personal = open(PersonalInformationActivity::class.java)
        val binding = personalBinding(personal)
        // "Ana" is the first name TestBackend.account registers, so this waits until the server's
        // user fills the form.
        waitFor { binding.pIName.text.toString() == "Ana" }
        binding.pIName.setText("Maja")
        binding.saveChanges.performClick()

        // On the server, firstName is an object carrying a value, unlike language, which is a
        // plain string.
        waitFor { serverUser(SessionManager.sessionId).getJSONObject("firstName").getString("value") == "Maja" }
        assertEquals(PreferenceManager(app).storedLanguage, serverUser(SessionManager.sessionId).getString("language"))
    }

    @Test
    fun personalDataUploadsThePickedPhotoAndRemovesIt() {
        TestBackend.logIn()
        val (personal, model) = personalData()
        personalBinding(personal).pIImageView.performClick()
        // Tapping the photo starts a picker for a result; the shadow keeps that intent so the
        // answer can be delivered back.
        val pick = shadowOf(personal).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker answers with the content Uri of the chosen photo.
        val photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // A 4×4 image encoded by the desktop JVM's ImageIO, since the test runs there rather than
        // on a device.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // The shadow resolver serves these bytes when the app opens the Uri.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png))
        // Delivers the picker's answer exactly as the picker would return it.
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))

        // The server keys profile images by the lower-case hex MD5 of the user's e-mail.
        val key = md5(SessionManager.userEmail)
        waitFor { model.profileImageUrl.value == "https://images.example/image/$key/profile_image.png" }
        // The bytes the server serves are exactly the picked PNG.
        assertArrayEquals(png, image(key))

        // A long click on the photo removes it.
        personalBinding(personal).pIImageView.performLongClick()
        // The view model reports the literal "empty" once it is gone.
        waitFor { model.profileImageUrl.value == "empty" }
        assertNull(image(key))
        // The server's user drops the profileImageUrl key entirely.
        assertFalse(serverUser(SessionManager.sessionId).has("profileImageUrl"))
    }

    @Test
    fun personalDataShowsTheValidationQrCodeAndDeletesTheAccount() {
        val email = TestBackend.account()
        TestBackend.logIn(email)
        val (personal, model) = personalData()
        val binding = personalBinding(personal)
        binding.reqValidation.performClick()
        // The code view shows only after the server answers the validation request.
        waitFor { model.validationCodeVisible.value == true }
        assertEquals(model.qrCode.value, qrText(binding.viewQrCode))
        // Requesting validation marks the first name as Pending on the server.
        assertEquals("Pending", serverUser(SessionManager.sessionId).getJSONObject("firstName").getString("validationStatus"))

        binding.deleteAccount.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the deletion signs out and returns to login.
        assertEquals(LoginActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertFalse(SessionManager.isLoggedIn)
        // Logging in as the deleted account fails with 400, so the server removed it.
        assertEquals(400, post("/api/account/login", JSONObject().put("email", email).put("password", TestBackend.PASSWORD)))
    }

    @Test
    fun aboutTermsAndChangelogOpenFromSettingsWithTheirContent() {
        TestBackend.logIn()
        val settings = open(SettingsActivity::class.java)
        val culture = CultureManager(app)
        // Each row starts its page directly; the intent is taken at once from the shadow
        // application with no wait.
        settingsRow(settings, R.string.settings_about).performClick()
        val about = AppStart.start(shadowOf(app).nextStartedActivity)
        // The WebView shadow records the last loaded URL, which must match the culture's about
        // page.
        assertEquals(culture.getAboutUrl(), shadowOf(about.findViewById<WebView>(R.id.info)).lastLoadedUrl)
        assertTrue(AppStart.texts(about).contains(about.getString(R.string.info_hint)))

        settingsRow(settings, R.string.settings_toc).performClick()
        val terms = AppStart.start(shadowOf(app).nextStartedActivity)
        assertEquals(culture.getTermsAndConditions(), shadowOf(terms.findViewById<WebView>(R.id.info)).lastLoadedUrl)

        settingsRow(settings, R.string.settings_history).performClick()
        val changelog = AppStart.start(shadowOf(app).nextStartedActivity)
        // The changelog arrives from the server, so this waits until its list has two rows drawn.
        waitFor { changelog.findViewById<RecyclerView>(R.id.rv_changelog).childCount == 2 }
        assertTrue(AppStart.texts(changelog).containsAll(listOf("1.0.0", "Sample entry of the backend replacement's changelog.")))
    }

    @Test
    fun theHubAsksForTheConsentUntilItIsAccepted() {
        // After login the app opens the hub, but only this intent is returned; the hub is not yet
        // built.
        val hub = TestBackend.logIn()
        AppStart.start(hub)
        // Starting the hub without consent sends the user to the consent screen.
        val consent = AppStart.nextStarted()!!
        assertEquals(LiveMiningGDPRActivity::class.java.name, consent.component!!.className)
        val gdpr = AppStart.start(consent)
        assertEquals(CultureManager(app).getTermsAndConditions(), shadowOf(gdpr.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // Accepting the consent leads back to the hub.
        click(gdpr, R.id.btn_accept)
        assertEquals(MainSportTrackerActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)

        // Starting the hub again checks that the acceptance was kept.
        AppStart.start(hub)
        // Collects every screen started until 1.5 s pass with none, so a late consent screen would
        // still be caught.
        val started = generateSequence { AppStart.nextStarted(1500)?.component?.className }.toList()
        assertFalse(started.contains(LiveMiningGDPRActivity::class.java.name))
    }

    @Test
    fun settingsWithTheActivationExtraOpensActivationWhichClosesWithoutAStoredProfile() {
        TestBackend.logIn()
        // The intent DialogBuilder.buildAccountNotConfirmedDialog starts.
        AppStart.start(Intent(app, SettingsActivity::class.java).putExtra(SettingsActivity.DO_START_ACTIVATION_DIALOG, true))
        // The settings screen reacts to the extra by starting the activation screen.
        val activation = AppStart.start(AppStart.nextStarted()!!)
        assertTrue(activation is ActivateAccountActivity)
        // Nothing stores the local User row the screen reads the mobile number from, so it closes.
        waitFor { activation.isFinishing }
    }

    @Test
    fun aRevokedRefreshTokenEndsAtLogin() {
        TestBackend.logIn()
        // Revokes the stored refresh token on the server, so the app's next refresh attempt fails.
        assertEquals(200, post("/api/Account/RevokeToken", JSONObject().put("refreshToken", SessionManager.refreshToken)))
        val language = open(LanguageActivity::class.java)
        click(language, R.id.options_save_changes)

        // The language screen's callback opens the hub whatever the answer; the expiry then ends at login.
        val started = generateSequence { AppStart.nextStarted(2000)?.component?.className }.toList()
        // Only the last started screen matters; the hub may come first.
        assertEquals(LoginActivity::class.java.name, started.last())
        assertFalse(SessionManager.isLoggedIn)
    }

    @Test
    fun aServerThatCannotBeReachedStillAnswersTheScreen() {
        TestBackend.logIn()
        // unreachable points backend.url at a port that was bound and freed, so requests fail to
        // connect.
        TestBackend.unreachable {
            click(open(LanguageActivity::class.java), R.id.options_save_changes)
            // The hub still opens after the failed save.
            assertEquals(MainSportTrackerActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun logOutRevokesTheSessionAndShowsWelcome() {
        TestBackend.logIn()
        val refreshToken = SessionManager.refreshToken
        signOut()
        assertEquals(WelcomeActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertFalse(SessionManager.isLoggedIn)
        // Log-out clears the stored refresh token to an empty string.
        assertEquals("", SessionManager.refreshToken)
        // The server refuses the old refresh token with 466, so log-out revoked it.
        assertEquals(466, post("/api/Account/RefreshToken", JSONObject().put("refreshToken", refreshToken)))
    }

    @Test
    fun logOutWithNoStoredSessionStillShowsWelcome() {
        // No login beforehand, so there is no session to revoke.
        signOut()
        assertEquals(WelcomeActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
    }

    /** Settings' log-out row: its confirmation, then OK. */
    private fun signOut() {
        settingsRow(open(SettingsActivity::class.java), R.string.settings_logout).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Opens the activity by class name with ACTION_MAIN; AppStart.start needs the intent's
     * component.
     */
    private fun open(cls: Class<out Activity>) =
        AppStart.start(Intent(Intent.ACTION_MAIN).setClassName(BuildConfig.APPLICATION_ID, cls.name))

    /**
     * performClick runs the view's listener at once on the test thread.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Null when no alert dialog has been shown yet or the latest one has no message.
     */
    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /**
     * Every wait lasts up to 6 s, and a timeout names the latest dialog's message.
     */
    private fun waitFor(condition: () -> Boolean) = AppStart.waitFor(6000, { "dialog: " + dialogMessage() }, condition)

    /**
     * Sends no Authorization header; only the status code is returned.
     */
    private fun post(path: String, body: JSONObject): Int {
        val request = Request.Builder().url(TestBackend.server.url() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // use closes the response once the code is read.
        return OkHttpClient().newCall(request).execute().use { it.code }
    }

    /** The profile photo the server serves under the key, null when there is none. */
    private fun image(key: String): ByteArray? {
        val request = Request.Builder().url(TestBackend.server.url() + "/image/$key/profile_image.png").build()
        // Any unsuccessful status gives null, which the tests read as no image.
        return OkHttpClient().newCall(request).execute().use { if (it.isSuccessful) it.body!!.bytes() else null }
    }

    private fun personalData(): Pair<PersonalInformationActivity, PersonalActivityViewModel> {
        // Opened through open, so AppStart.start sets up providers and lifecycle the same way as
        // for the other screens.
        val personal = open(PersonalInformationActivity::class.java) as PersonalInformationActivity
        // ViewModelProvider on the activity returns the instance the activity already holds, so
        // the test watches the same LiveData.
        val model = ViewModelProvider(personal)[PersonalActivityViewModel::class.java]
        // Waits until the server's user has loaded into the model.
        waitFor { model.user.value != null }
        return personal to model
    }
}

/** The data binding of the personal data screen, whose views have no ids. */
internal fun personalBinding(personal: Activity) = DataBindingUtil.getBinding<ActivityPersonalInformationBinding>(
    personal.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

/** The user as the server returns it to the token's owner. */
internal fun serverUser(token: String): JSONObject {
    // Takes the token as an argument, so callers may pass any session, not only the stored one.
    val request = Request.Builder().url(TestBackend.server.url() + "/api/Users/GetUser")
        .header("Authorization", "Bearer $token").build()
    // The whole body is parsed as one JSON object; a non-JSON answer throws.
    return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
}
