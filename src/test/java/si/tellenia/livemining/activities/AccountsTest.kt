package si.tellenia.livemining.activities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity
import si.tellenia.livemining.utils.SessionManager

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @Test
    fun logInStoresTheSessionAndOpensTheHub() {
        val next = TestBackend.logIn()
        assertEquals(MainSportTrackerActivity::class.java.name, next.component!!.className)
        assertTrue(SessionManager.isLoggedIn)
    }
}
