/*
 * Checks one runtime permission and runs the callback at once if it is already granted. Otherwise
 * it asks the system, using request code 200. The callback is not called after a request, so the
 * Activity must handle the grant result for code 200 itself.
 */
package si.tellenia.livemining.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionManager {

    companion object {
        fun ask(permission: String, activity: Activity, onGranted: (() -> Unit)?) {

            val check =
                ContextCompat.checkSelfPermission(activity, permission)

            if (check == PackageManager.PERMISSION_GRANTED) onGranted?.invoke()

            if (check == PackageManager.PERMISSION_DENIED) {
                // From API 23 on, the Activity's own requestPermissions is called; older versions
                // go through ActivityCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(arrayOf(permission), 200)
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(permission),
                        200
                    )
                }
            }
        }
    }
}
