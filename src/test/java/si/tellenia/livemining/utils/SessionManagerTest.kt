/*
 * Robolectric tests of the login session kept by SessionManager: storing tokens, clearing them,
 * keeping a session on a null login and reading the validator role from saved user data.
 */
package si.tellenia.livemining.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import si.tellenia.livemining.models.auth.APIAuthModel
import si.tellenia.livemining.models.auth.APIUserModel

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    /**
     * A login result with session token "tok-1" and refresh token "ref-1", which the assertions
     * below look for.
     */
    private val auth = APIAuthModel(true, "id", "", "tok-1", "", null, "ref-1", "2030-01-01")

    @Test
    fun loginIsStoredAndClearedSessionReadsAsLoggedOut() {
        // The test expects no session stored before the first login.
        assertFalse(SessionManager.isLoggedIn)
        val session = SessionManager(RuntimeEnvironment.getApplication())
        session.createLoginSession("ana@example.org", auth)
        assertTrue(SessionManager.isLoggedIn)
        assertEquals("tok-1", SessionManager.sessionId)
        assertEquals("ref-1", SessionManager.refreshToken)
        assertEquals("tok-1", session.getUserDetails()[SessionManager.KEY_SESSION_ID])

        // Clearing the session id also empties the refresh token.
        SessionManager.clearSessionId()
        assertFalse(SessionManager.isLoggedIn)
        assertEquals("", SessionManager.refreshToken)
    }

    @Test
    fun nullLoginKeepsTheEarlierSession() {
        val session = SessionManager(RuntimeEnvironment.getApplication())
        session.createLoginSession("a", auth)
        // A null login result must leave the earlier token in place.
        session.createLoginSession("b", null)
        assertEquals("tok-1", SessionManager.sessionId)
    }

    @Test
    fun validatorRoleIsExactAndClearedWithTheUserData() {
        fun user(vararg roles: String) = APIUserModel(null, "ana@example.org", null, null, "u1", null, null, null,
            roles.toList(), null, null, null, null, null, null, null, null)
        SessionManager.saveUserData(user("validator"))
        // "validator" in lower case does not count, so the role match is case-sensitive.
        assertFalse(SessionManager.isUserValidator())
        SessionManager.saveUserData(user("User", "Validator"))
        // Any one matching role among several is enough.
        assertTrue(SessionManager.isUserValidator())
        assertEquals("ana@example.org", SessionManager.userEmail)
        SessionManager.clearUserData()
        assertFalse(SessionManager.isUserValidator())
        assertEquals("", SessionManager.userEmail)
    }
}
