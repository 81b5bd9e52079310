/*
 * Robolectric tests that log in against TestBackend and drive the settings screen and the screens
 * its rows open: news, wallet, premium, validation and invite sharing. openSettings logs in, sets
 * the consent preference, starts the hub, waits for an optional readiness condition and opens
 * Settings from the hub's menu. Each later screen is started by clicking a row and passing the
 * intent queued in the application's shadow to AppStart.start. That queue is shared, so it is
 * cleared before the menu click, and each nextStartedActivity read removes the intent it returns.
 * The top-level settingsRow and qrText helpers find a settings row by title and decode QR codes
 * drawn as bitmaps.
 */
package si.tellenia.livemining.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.budiyev.android.codescanner.CodeScanner
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.R
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.activities.settings.BuyPremiumActivity
import si.tellenia.livemining.activities.settings.ChangeLogActivity
import si.tellenia.livemining.activities.settings.InfoActivity
import si.tellenia.livemining.activities.settings.InviteFriendsViaEmailsActivity
import si.tellenia.livemining.activities.settings.MyFriendsActivity
import si.tellenia.livemining.activities.settings.NewsActivity
import si.tellenia.livemining.activities.settings.PersonalInformationActivity
import si.tellenia.livemining.activities.settings.ValidateActivity
import si.tellenia.livemining.activities.settings.WalletActivity
import si.tellenia.livemining.activities.settings.WalletViewModel
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.preferences.PreferenceManager

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * The Robolectric application: its shadow records every started activity and holds the granted
     * permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun settingsRowsOpenTheirScreens() {
        val settings = openSettings()
        assertTrue(AppStart.texts(settings).contains(settings.getString(R.string.settings)))
        // Maps each row's title resource to the activity its click must start. Because
        // nextStartedActivity removes the intent it returns, each iteration reads only the intent
        // queued by its own click.
        mapOf(R.string.settings_premium to BuyPremiumActivity::class.java,
            R.string.settings_personal_data to PersonalInformationActivity::class.java,
            R.string.settings_livemining_friends to MyFriendsActivity::class.java,
            R.string.invite_friends_using_emails_title to InviteFriendsViaEmailsActivity::class.java,
            R.string.settings_livemining_news to NewsActivity::class.java,
            R.string.settings_my_wallet to WalletActivity::class.java,
            R.string.settings_language to LanguageActivity::class.java,
            R.string.settings_about to TermsOfServiceActivity::class.java,
            R.string.settings_toc to InfoActivity::class.java,
            R.string.settings_history to ChangeLogActivity::class.java
        ).forEach { (title, screen) ->
            row(settings, title).performClick()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // The club row starts no activity and opens a dialog instead.
        row(settings, R.string.settings_club).performClick()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // The logout question is only checked and never confirmed, so the session stays for the
        // remaining assertions.
        row(settings, R.string.settings_logout).performClick()
        assertEquals(settings.getString(R.string.logoff_question), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // An ordinary account gets no validate row; the validator test shows the row once the
        // account holds that role.
        assertFalse(AppStart.texts(settings).contains(settings.getString(R.string.settings_validate_user)))
        assertTrue(AppStart.texts(settings).contains("v: 1.0.0 (6)"))
    }

    @Test
    fun newsListsThePublishedNewsNewestFirst() {
        val news = open(R.string.settings_livemining_news)
        // The list must hold exactly two bound rows before its texts are read, so the order check
        // does not run on a half-filled list.
        waitUntil("news") { news.findViewById<RecyclerView>(R.id.rv_news).childCount == 2 }
        val texts = AppStart.texts(news)
        val newer = texts.indexOf("Newer sample news of the backend replacement")
        // newer >= 0 rejects a missing newer item. A missing older item gives indexOf -1, and
        // newer < -1 can never hold, so that case fails as well.
        assertTrue(texts.toString(), newer >= 0 && newer < texts.indexOf("Sample news of the backend replacement"))
        assertFalse(texts.contains("Unpublished sample news"))
    }

    @Test
    fun walletShowsTheBalanceAndStoresTheMetamaskAddress() {
        val wallet = open(R.string.settings_my_wallet)
        // A fresh account shows its zero balance as "0.0".
        waitUntil("balance") { wallet.findViewById<TextView>(R.id.tv_wallet_points).text == "0.0" }
        assertEquals("0.0", wallet.findViewById<TextView>(R.id.tv_current_tokens).text.toString())

        TestBackend.type(wallet, R.id.et_points, "5")
        wallet.findViewById<View>(R.id.btn_exchange).performClick()
        // Exchanging 5 points from a zero balance is refused with a dialog, not a server call.
        assertEquals("Enter smaller number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // "ab12" repeated 10 times gives 40 hex digits, so the address is 42 characters including
        // "0x".
        val address = "0x" + "ab12".repeat(10)
        // With the activity as owner, ViewModelProvider returns the instance the activity already
        // uses, so balance is the LiveData the screen observes.
        val balance = ViewModelProvider(wallet as WalletActivity)[WalletViewModel::class.java].balance
        TestBackend.type(wallet, R.id.et_wallet_address, address)
        wallet.findViewById<View>(R.id.button_submit_eth_address).performClick()
        // The stored address is read from the view model's balance and not from the field, which
        // still holds the typed text.
        waitUntil("address stored") { balance.value?.metamaskEthAddress == address }

        // An empty address is refused; the field shows the stored one again.
        TestBackend.type(wallet, R.id.et_wallet_address, "")
        wallet.findViewById<View>(R.id.button_submit_eth_address).performClick()
        waitUntil("address shown") { wallet.findViewById<EditText>(R.id.et_wallet_address).text.toString() == address }
    }

    @Test
    fun walletConvertsCollectedPointsIntoTokens() {
        val settings = openSettings()
        // The 25 points a read of the castle's NFC tag earns (DeviceJobsTest reads tags through the app).
        TestBackend.call("/api/NfcTags/Read/LM-CASTLE-02", JSONObject())
        row(settings, R.string.settings_my_wallet).performClick()
        // The wallet is started from the intent the row click queued, after the tag read has
        // already credited the points.
        val wallet = AppStart.start(shadowOf(app).nextStartedActivity)
        waitUntil("balance") { wallet.findViewById<TextView>(R.id.tv_wallet_points).text == "25.0" }

        // 20 of the 25 points are exchanged. The wait expects 25 − 20 = 5.0 points left and 0.2
        // tokens, which is 100 points per token.
        TestBackend.type(wallet, R.id.et_points, "20")
        wallet.findViewById<View>(R.id.btn_exchange).performClick()
        waitUntil("converted") {
            wallet.findViewById<TextView>(R.id.tv_wallet_points).text == "5.0" &&
                wallet.findViewById<TextView>(R.id.tv_current_tokens).text == "0.2"
        }
    }

    @Test
    fun premiumShowsTheLevelsAndSendsTheRequestAsAReport() {
        val premium = open(R.string.settings_premium)
        // Three level rows: the texts must include the three level names and the two prices.
        waitUntil("levels") { premium.findViewById<LinearLayout>(R.id.row_container).childCount == 3 }
        assertTrue(AppStart.texts(premium).containsAll(listOf("Basic", "Premium", "VIP", "9.99 €", "99.99 €")))
        // Picks the r_year option before the VIP button sends the request.
        premium.findViewById<View>(R.id.r_year).performClick()
        premium.findViewById<View>(R.id.button_buy_vip).performClick()
        // The activity finishing marks the request as sent. The confirmation dialog is then the
        // latest one shown.
        waitUntil("request sent") { premium.isFinishing }
        assertEquals(premium.getString(R.string.buy_submitted_activity), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun aValidatorScansTheQrCodeOfAUsersRequestAndValidatesTheData() {
        // The user asks for validation on his personal data screen, which shows the request as a QR code.
        TestBackend.logIn()
        // The requesting user's token is kept now, before the validator account logs in, and is
        // used at the end to read this user's server record.
        val userToken = SessionManager.sessionId
        val personal = AppStart.start(Intent(app, PersonalInformationActivity::class.java))
        personalBinding(personal).reqValidation.performClick()
        val qr = personalBinding(personal).viewQrCode
        // The QR image is set asynchronously, and qrText needs a BitmapDrawable, so the test waits
        // for that drawable type.
        waitUntil("QR code") { qr.drawable is BitmapDrawable }

        // A validator's settings show the validate row once the hub has read his roles.
        val validator = TestBackend.account()
        TestBackend.server.grantRole(validator, "Validator")
        // The readiness check passed to openSettings is polled for up to 8000 ms until
        // SessionManager reports the validator role.
        val settings = openSettings(validator) { SessionManager.isUserValidator() }
        // The camera permission is granted before the validate screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        row(settings, R.string.settings_validate_user).performClick()
        val validate = AppStart.start(shadowOf(app).nextStartedActivity)
        // The private codeScanner field is read by reflection so that a decode result can be fed
        // to its callback without a camera.
        val scanner = ValidateActivity::class.java.getDeclaredField("codeScanner")
            .apply { isAccessible = true }.get(validate) as CodeScanner
        val code = qrText(qr)
        // The decoded QR text is delivered on a separate thread, leaving the test thread free to
        // poll for the dialog below.
        Thread { scanner.decodeCallback!!.onDecoded(Result(code, null, null, BarcodeFormat.QR_CODE)) }.start()

        // The dialog message lists each requested field with its status and value. It is read
        // through dialogMessage, which gives null while no dialog exists.
        waitUntil("request shown") { dialogMessage()?.contains("firstName - Pending - Ana") == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("answer shown") { ShadowToast.getTextOfLatestToast()?.contains("firstName - Validated - Ana") == true }
        // The final check reads the server's record for the requesting user and not the app's view
        // of it.
        assertTrue(serverUser(userToken).getBoolean("validated"))
    }

    @Test
    fun inviteSharesTheInviteTextOfTheUsersLanguage() {
        val settings = openSettings()
        // The language is set after Settings is open but before the invite row is clicked, so the
        // shared text comes from the "bg" language.
        PreferenceManager(app).setLanguage("bg")
        row(settings, R.string.invite_to_app_title).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        // The share intent is wrapped in a chooser; the actual ACTION_SEND intent travels as its
        // EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString(),
            share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Присъедини се към мен"))
    }

    /** Logs in, opens the hub (consent given earlier), waits until it is ready and picks Settings from its menu. */
    private fun openSettings(email: String = TestBackend.account(), ready: () -> Boolean = { true }): Activity {
        val hubIntent = TestBackend.logIn(email)
        // The consent flag is written before the hub starts.
        PreferenceManager(app).setBoolPrefs("live_mining_gdpr", true)
        val hub = AppStart.start(hubIntent)
        // With the default check, which always returns true, this wait returns at once; callers
        // pass a condition to wait up to 8000 ms for hub state.
        AppStart.waitFor(8000, { "hub ready" }, ready)
        // Clears intents the hub queued while starting, so the next read returns the one started
        // by the menu click.
        shadowOf(app).clearNextStartedActivities()
        shadowOf(hub).clickMenuItem(R.id.settings)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        return AppStart.start(next)
    }

    /**
     * Each call logs in a new session through openSettings before clicking the row.
     */
    private fun open(title: Int): Activity {
        row(openSettings(), title).performClick()
        return AppStart.start(shadowOf(app).nextStartedActivity)
    }

    /**
     * Delegates to the top-level settingsRow so that SocialJobsTest can reuse the same lookup.
     */
    private fun row(settings: Activity, title: Int) = settingsRow(settings, title)

    /**
     * Null when no dialog has been shown yet or the dialog has no message.
     */
    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /**
     * Every wait in this class allows 10000 ms; the description is handed over as a lambda.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) = AppStart.waitFor(10000, { what }, condition)
}

/** The settings row with the title, all rows laid out. */
internal fun settingsRow(settings: Activity, title: Int): View {
    // A RecyclerView only creates children for rows inside its bounds, so it is measured and laid
    // out 20000 px tall to make every row a child.
    val list = settings.findViewById<RecyclerView>(R.id.rv_settings)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    // The title is compared through the string resource, so the lookup follows the current locale.
    // first throws NoSuchElementException when no row matches.
    val text = settings.getString(title)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_title_adapter_settings)?.text?.toString() == text }
}

/** What the QR code an image view shows reads as; the image is a whole, clean code, so it is decoded as one. */
internal fun qrText(view: ImageView): String = qrText((view.drawable as BitmapDrawable).bitmap)

internal fun qrText(bitmap: Bitmap): String {
    // The pixel array is filled row by row with a stride equal to the width, matching what
    // RGBLuminanceSource expects for the same width and height.
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // PURE_BARCODE tells ZXing that the image holds only the code, unrotated. Decoding throws, for
    // example NotFoundException, when no code is found, which fails the calling test.
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
}
