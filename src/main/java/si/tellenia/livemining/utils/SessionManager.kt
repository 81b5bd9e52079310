package si.tellenia.livemining.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import org.jetbrains.anko.doAsync
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.models.auth.APIAuthModel
import si.tellenia.livemining.models.auth.APIUserModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.preferences.PreferenceManager

/**
 * Keeps session state in two stores: the private file named by PREF_NAME, written through editor,
 * and the PreferenceManager store that the companion functions read. The session ID goes into
 * both.
 */
class SessionManager(private val context: Context) {

    var PRIVATE_MODE = 0

    // Shared Preferences
    private val pref: SharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)

    // Editor for Shared preferences
    private val editor: SharedPreferences.Editor = pref.edit()

    private val prefs: PreferenceManager = PreferenceManager(context)

    companion object {
        const val KEY_NAME = "username"
        const val KEY_EMAIL = "email"
        const val KEY_LAST_NAME = "last_name"
        const val KEY_VALIDATOR = "validator"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_REFRESH_TOKEN_EXPIRATION = "refreshTokenExpiration"

        //Shared Pref file name
        private const val PREF_NAME = "liveminingUserManagement"


        // All Shared Preferences Keys
        private const val IS_LOGIN = "IsLoggedIn"

        /**
         * This function checks if user is logged in or not
         * @return boolean whether logged in (true) or not (false)
         */
        val isLoggedIn: Boolean
            get() {
                // return login state
                return (!TextUtils.isEmpty(
                    PreferenceManager(MyApplication.context).getStringPrefs(
                        KEY_SESSION_ID
                    )
                ))
            }

        /**
         * This function gets session ID
         * @return session ID
         */
        val sessionId: String get() {
            val sessionKey = PreferenceManager(MyApplication.context).getStringPrefs(
                KEY_SESSION_ID
            )
            return sessionKey
        }

        /**
         * This function generates and returns user agent string
         * @return User agent
         */
        val userAgent: String get() {
            // Builds a string like "livemining/1.0.0 (Android; <device>; <model>; <release>)". The
            // app version is fixed here, not read from the package.
            return ("livemining" + "/" + "1.0.0"
                    + " (Android; " + Build.DEVICE + "; " + Build.MODEL + "; " +
                    Build.VERSION.RELEASE + ")")
        }

        /**
         * This function clears the session ID (on logout for example)
         */
        fun clearSessionId() {
            PreferenceManager(MyApplication.context).setStringPrefs(
                "client_id",
                null
            )
            // isLoggedIn tests with TextUtils.isEmpty, which is true for both null and "", so
            // clearing a key with either value reads as logged out.
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_SESSION_ID,
                null
            )
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_REFRESH_TOKEN,
                ""
            )
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_REFRESH_TOKEN_EXPIRATION,
                ""
            )
        }

        /**
         * This function gets refresh token
         * @return refresh token
         */
        val refreshToken: String get() {
            return PreferenceManager(MyApplication.context).getStringPrefs(
                KEY_REFRESH_TOKEN
            )
        }

        /**
         * This function returns the user's email
         */
        val userEmail: String get() {
            return PreferenceManager(MyApplication.context).getStringPrefs(
                KEY_EMAIL
            )
        }

        /**
         * Get user's locale
         * @return user's locale
         */
        val userLocale: String get() {
            return PreferenceManager(MyApplication.context).storedLanguage
        }

        /**
         * This function checks if the user has validator role
         * @return boolean
         */
        fun isUserValidator(): Boolean {
            return PreferenceManager(MyApplication.context).getBoolPres(
                KEY_VALIDATOR
            )
        }

        /**
         * This function stores data about the user into the shared preferences
         */
        fun saveUserData(apiAuthModel: APIUserModel) {
            PreferenceManager(MyApplication.context).setStringPrefs(
                "client_id",
                apiAuthModel.id
            )
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_NAME,
                apiAuthModel.firstName?.value
            )
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_EMAIL,
                apiAuthModel.email
            )
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_LAST_NAME,
                apiAuthModel.lastName?.value
            )
            // True only for an exact, case-sensitive "Validator" entry. Null roles store false.
            PreferenceManager(MyApplication.context).setBoolPrefs(
                KEY_VALIDATOR,
                apiAuthModel.roles?.contains("Validator") == true
            )
        }

        /**
         * This function clears all data about the user from the shared preferences
         */
        fun clearUserData() {
            PreferenceManager(MyApplication.context).setStringPrefs(
                "client_id",
                ""
            )
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_NAME,
                ""
            )
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_EMAIL,
                ""
            )
            PreferenceManager(MyApplication.context).setStringPrefs(
                KEY_LAST_NAME,
                ""
            )
            PreferenceManager(MyApplication.context).setBoolPrefs(
                KEY_VALIDATOR,
                false
            )
        }
    }

    /**
     * Create login session
     */
    fun createLoginSession(
        name: String?,
        apiAuthModel: APIAuthModel?
    ) {
        // A null model returns before anything is written, so any earlier session stays in both
        // stores.
        apiAuthModel ?: return

        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true)

        // Storing name in pref
        editor.putString(KEY_NAME, name)

        // Storing session ID in pref
        val sessionId = apiAuthModel.token
        // The file copy is what getUserDetails reads back. isLoggedIn and getSessionId read the
        // PreferenceManager copy written below.
        editor.putString(
            KEY_SESSION_ID, sessionId
        )
        prefs.setStringPrefs(KEY_SESSION_ID, sessionId)
        prefs.setStringPrefs(KEY_REFRESH_TOKEN, apiAuthModel.refreshToken)
        prefs.setStringPrefs(
            KEY_REFRESH_TOKEN_EXPIRATION, apiAuthModel.refreshTokenExpiration
        )

        // commit changes
        editor.commit()
    }

    /**
     * Clear session details
     */
    fun logoutUser(response: () -> Unit) {
        // All clearing runs inside the revoke callback, so nothing local is removed until Network
        // invokes it.
        Network.revokeTokenRequest {
            clearSessionId()
            clearUserData()
            //Clear DB entries
            doAsync {
                // Tables are cleared on a background thread that is not awaited, so response() can
                // run before the database is empty.
                DatabaseClient.getInstance(
                    context
                )
                    .appDatabase
                    .clearAllTables()
            }
            // Clearing all data from Shared Preferences
            editor.clear()
            // editor.clear() with commit() synchronously empties only the PREF_NAME file. The
            // lines below then set the PreferenceManager keys to "", including the ones
            // clearSessionId set to null.
            editor.commit()
            prefs.setStringPrefs(KEY_SESSION_ID, "")
            prefs.setStringPrefs("client_id", "")
            prefs.setStringPrefs(KEY_REFRESH_TOKEN, "")
            prefs.setStringPrefs(KEY_REFRESH_TOKEN_EXPIRATION, "")
            response()
        }
    }

    /**
     * Get stored session data
     */
    fun getUserDetails(): HashMap<String, String?> {
        // Reading also copies the file's session ID into PreferenceManager, passing null when the
        // file has none. The map holds only name and session ID, each null if absent.
        val user = HashMap<String, String?>()
        // user name
        user[KEY_NAME] = pref.getString(KEY_NAME, null)
        // Copy session ID into the preference manager
        prefs.setStringPrefs(
            KEY_SESSION_ID, pref.getString(KEY_SESSION_ID, null)
        )

        user[KEY_SESSION_ID] = pref.getString(
            KEY_SESSION_ID, null
        )
        // return user
        return user
    }

}
