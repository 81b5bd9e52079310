/*
 * Keeps the splash screen up for SLEEP_TIME seconds, then checks runtime permissions and routes to
 * either the sport tracker or the login screen. onCreate builds the permission list by API level,
 * applies the stored language and schedules checkPermissionForApp on a single-thread executor. If
 * any permission is missing, Nammu asks for all of them. A refusal sets isPermissionDenined and
 * opens the app's system settings page, and onResume rechecks the whole list when the user comes
 * back. onDestroy shuts the executor down so a pending check stops once the activity is gone.
 */
package si.tellenia.livemining.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback
import si.tellenia.livemining.R
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity
import si.tellenia.livemining.utils.SessionManager
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    private var isPermissionDenined = false
    private var executor: ScheduledThreadPoolExecutor? = null

    override fun getAnalyticsTag() = "Splash"
    override fun getLayoutResource() = R.layout.activity_splash


    /**
     * The list is mutable because onCreate appends version-dependent permissions to it; it always
     * starts with fine location.
     */
    private val permissionsNeeded:MutableList<String> = ArrayList(setOf(
            Manifest.permission.ACCESS_FINE_LOCATION
    ))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        session = SessionManager(this)
        // On API 33 the list ends as fine location, activity recognition and post notifications;
        // on API 28 it holds only fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsNeeded.add(Manifest.permission.ACTIVITY_RECOGNITION)
        }
        if (Build.VERSION.SDK_INT >= 33) {
            permissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Nammu.init(applicationContext)
        setConfigurationLanguage()
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        initUI2()

        // delay executor in order to display SplashScreen for at least SLEEP_TIME defined in seconds
        executor = ScheduledThreadPoolExecutor(1)
        // Check for Permissions
        executor!!.schedule({ checkPermissionForApp() }, SLEEP_TIME, TimeUnit.SECONDS)

        FirebaseApp.initializeApp(this)

        trackCount("Splash")

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        executor?.shutdownNow()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so later resumes skip the recheck unless another refusal sets
        // it again. If permissions are still missing, the activity stays here without asking
        // again.
        if (isPermissionDenined) {
            isPermissionDenined = false
            if (permissionsNeeded.all { Nammu.checkPermission(it) }) {
                startHomeActivity()
            }
        }
    }

    /**
     * Each time the language is applied, this also marks the first run as done and sets the
     * setUpDB flag.
     */
    private fun setLanguageToPreferences(language: String) {
        prefsMan?.let {
            it.setStringPrefs("STORED_LANGUAGE", language)
            it.setBoolPrefs("firstrun", false)
            it.setBoolPrefs("setUpDB", true)
        }
    }

    /**
     * Reapplies the locale the culture manager already reports and stores it under
     * STORED_LANGUAGE; nothing happens when cultureManager is null.
     */
    private fun setConfigurationLanguage() {
        cultureManager?.let {
            cultureManager?.setLanguageLocale(it.getLanguageLocale())
            setLanguageToPreferences(it.getLanguageLocale())
        }
    }

    /**
     * The destination depends only on SessionManager.isLoggedIn: a logged-in user goes to
     * MainSportTrackerActivity, anyone else to LoginActivity.
     */
    private fun startNewActivities(user: HashMap<String, String>): Intent {
        val intent = if (SessionManager.isLoggedIn) {
            Intent(this, MainSportTrackerActivity::class.java)
        } else {
            Intent(this, LoginActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Check for permissions and start the home activity if all permissions are granted.
     */
    private fun checkPermissionForApp() {
        // Check for permissions
        val permission_check = permissionsNeeded.all { Nammu.checkPermission(it) }

        if (permission_check) {
            startHomeActivity()
        } else {
            Nammu.askForPermission(this,  permissionsNeeded.toTypedArray(), object : PermissionCallback {
                override fun permissionGranted() {
                    startHomeActivity()
                }

                override fun permissionRefused() {
                    isPermissionDenined = true
                    try {
                        // Opens this package's app-details settings page so the user can grant the
                        // permissions by hand; if no activity handles that action, the general
                        // applications list opens instead.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.data = Uri.parse("package:si.tellenia.livemining")
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        val intent = Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")
                        startActivity(intent)
                    }

                }
            })
        }
    }

    private fun startHomeActivity() {
        // session must already be set, and onCreate assigns it before the check is scheduled.
        // finish() takes the splash off the back stack.
        startActivity(startNewActivities(session!!.getUserDetails() as HashMap<String, String>))
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the results to Nammu is what delivers permissionGranted or permissionRefused
        // to the callback registered in checkPermissionForApp.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun initUI2() {

    }

    companion object {

        const val EXTRA_FIRST_RUN = "first_run"

        private const val SLEEP_TIME = 3L


    }


}
