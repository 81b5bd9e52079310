/*
 * Exercises the app's Room database through the DatabaseClient singleton. Each write and each
 * blocking read runs on a fresh single-thread executor, and LiveData queries are read by observing
 * them and idling the Robolectric main looper. Tables are cleared before every test, so rows from
 * one test never reach the next.
 */
package si.tellenia.livemining.database

import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import si.tellenia.livemining.database.steps.StepsModel
import si.tellenia.livemining.database.user.User
import java.util.concurrent.Executors

/** Room round trips through the app's own DatabaseClient (queries run off the main thread, as the app does). */
@RunWith(RobolectricTestRunner::class)
class DatabaseClientTest {
    /**
     * A getter rather than a stored field, so every use asks DatabaseClient.getInstance again
     * instead of holding a reference in the test instance.
     */
    private val db get() = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).appDatabase

    /**
     * Submits block to a new single-thread executor and blocks on the Future, so the caller gets
     * the result and an exception inside block comes back wrapped in an ExecutionException from
     * get().
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * An empty observer makes the LiveData active. Each try then idles the main looper so a posted
     * value can arrive, and sleeps 10 ms. After 200 tries, about two seconds, it fails, and a null
     * value counts as not yet arrived.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever {}
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    private fun steps(id: Int, start: Long, end: Long, isSynced: Boolean) = StepsModel().apply {
        stepsId = id; startTimestamp = start; endTimestamp = end; synced = isSynced
    }

    @Before
    fun clear() = io { db.clearAllTables() }

    @Test
    fun stepsWindowTakesOnlyWholeIntervalsOfTheAskedSyncState() {
        io {
            db.stepsDao().insert(steps(1, 100, 200, true))
            db.stepsDao().insert(steps(2, 150, 250, true)) // ends after the window
            db.stepsDao().insert(steps(3, 120, 180, false))
        }
        // Window 100..200 with flag 1: id 1 fits exactly, id 2 ends at 250 outside the window, and
        // id 3 carries the other sync state, so only [1] comes back.
        assertEquals(listOf(1), db.stepsDao().getExactLive(100, 200, 1).await().map { it.stepsId })
        assertEquals(listOf(3), io { db.stepsDao().getUnsyncedNew() }.map { it.stepsId })
        io { db.stepsDao().deleteUnsyncedBefore(300) }
        // After deleteUnsyncedBefore(300), the test expects id 3 (flag 0) to remain in 0..1000 and
        // nothing with flag 1.
        assertEquals(listOf(3), db.stepsDao().getExactLive(0, 1000, 0).await().map { it.stepsId })
        assertEquals(emptyList<Int>(), db.stepsDao().getExactLive(0, 1000, 1).await().map { it.stepsId })
    }

    @Test
    fun userRowKeepsTheProfileUnderItsClientId() {
        // The row is read back by clientId twice, once with a blocking query and once through
        // LiveData.
        val row = User().apply { clientId = "c-1"; szName = "Ana"; szRegion = "SI"; weight = 61 }
        io { db.userDao().insert(row) }
        val user = io { db.userDao().getUser("c-1") }
        assertEquals("Ana", user.szName)
        assertEquals("SI", user.szRegion)
        assertEquals(61, user.weight)
        assertEquals("Ana", db.userDao().getUserLiveData("c-1").await().szName)
    }
}
