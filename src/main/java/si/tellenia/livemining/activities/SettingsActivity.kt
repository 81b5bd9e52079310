/*
 * Shows the settings screen as a vertical list built by SettingsAdapter, and serves as that
 * adapter's callback for sign-out and the offline toggle. When started with the activation extra
 * set to true, it first opens ActivateAccountActivity. Sign-out asks for confirmation and then
 * calls the logout endpoint. In the response it wipes the local user, sports-history and
 * event-history tables on a background thread, logs the session out and opens the welcome screen
 * in a fresh task.
 */
package si.tellenia.livemining.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.doAsync
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.settings.ActivateAccountActivity
import si.tellenia.livemining.adapters.SettingsAdapter
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.widgets.ToolbarBackTitle

class SettingsActivity : BaseActivity(), SettingsAdapter.SettingsCallback {

    override fun getAnalyticsTag() = "Settings"

    override fun getLayoutResource() = R.layout.activity_settings_recycler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The extra defaults to false, so the activation screen opens only when the caller set it
        // to true, and it is started before the list is built.
        if (intent.getBooleanExtra(DO_START_ACTIVATION_DIALOG, false)) {
            startActivity(
                Intent(
                    this,
                    ActivateAccountActivity::class.java
                )
            )
        }

        val view = findViewById<RecyclerView>(R.id.rv_settings)
        val context = view.context
        view.layoutManager = LinearLayoutManager(context)
        // Passing this activity as the callback routes list actions back to buildSignOutDialog and
        // offlineSwitched.
        view.adapter = SettingsAdapter(context, this)

        findViewById<ToolbarBackTitle>(R.id.tb_base_view)?.setTitle(R.string.settings)
    }


    override fun buildSignOutDialog() {
        trackCount("showLogOutDialog")
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.logoff_question))
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ ->
                Network.getRequest("https://backend.example/api/account/logout") {
                    trackCount("logout")
                    // The table deletes are not awaited before the session logout below starts.
                    doAsync {
                        // clear local storage
                        val db = DatabaseClient.getInstance(application).appDatabase
                        db.userDao().deleteAll()
                        db.sportsHistoryItemDao().deleteAll()
                        db.eventHistoryItemDao().deleteAll()
                    }

                    session?.logoutUser {
                        // runOnUiThread puts the navigation on the main thread, whichever thread
                        // the logout callback runs on.
                        runOnUiThread {
                            val loginIntent = Intent(applicationContext, WelcomeActivity::class.java)
                            // Closing all the Activities
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // Add new Flag to start new Activity
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Starting the welcome screen
                            applicationContext.startActivity(loginIntent)
                        }
                    }
                }
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
        // The buttons are looked up after show(), once the dialog has built them.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).textSize = 12f
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).textSize = 12f

    }

    override fun offlineSwitched(checked: Boolean) {
        trackKeyValue("OfflineMode", if (checked) "activated" else "deactivated")
        // prefsMan is nullable, so the choice is not stored when it is absent.
        prefsMan?.setBoolPrefs("offline_mode", checked)
    }

    companion object {
        val DO_START_ACTIVATION_DIALOG = "do_start_activationDialog"
    }
}
