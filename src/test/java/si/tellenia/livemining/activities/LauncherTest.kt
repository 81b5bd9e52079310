/*
 * Checks that the launcher entry resolves to SplashActivity and that, once location, activity
 * recognition and notification permissions are granted, starting the app lands on LoginActivity
 * with its email and password fields visible.
 */
package si.tellenia.livemining.activities

import android.Manifest
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.R

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherOpensSplashThenLoginWithoutAStoredSession() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val app = RuntimeEnvironment.getApplication()
        // Resolves the launch intent from the manifest, so a change to the launcher activity fails
        // here before any screen is started.
        assertEquals(SplashActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)

        val screen = AppStart.launch()
        // The screen's own toString is the failure message, naming the activity actually reached.
        assertTrue(screen.toString(), screen is LoginActivity)
        assertTrue(screen.findViewById<EditText>(R.id.login_email).isShown)
        assertTrue(screen.findViewById<EditText>(R.id.login_password).isShown)
    }
}
