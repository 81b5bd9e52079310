/*
 * Screen that lists stored activity transitions. onCreate attaches a vertical RecyclerView with an
 * empty adapter, and onResume subscribes to the transition table's LiveData. Each time the
 * database delivers a list, it replaces the adapter's items and every row is redrawn.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.recognition

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.database.DatabaseClient

class RecognitionActivity : BaseActivity() {

    private lateinit var adapter: RecognitionActivityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.rv_activity_recognition).layoutManager = LinearLayoutManager(this)
        adapter = RecognitionActivityAdapter()
        findViewById<RecyclerView>(R.id.rv_activity_recognition).adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume and registers a new observer each time; all of them are tied to
        // this activity's lifecycle and are removed when it is destroyed.
        showPreviousTransitions()
    }

    private fun showPreviousTransitions() {
        DatabaseClient.getInstance(this)
            .appDatabase
            .sportsTrackerActivityTransitionDao()
            .getAllLiveData()
            .observe(this, Observer { transitions ->
                adapter.items = transitions
                // The whole list is swapped at once, so the full data set is rebound rather than
                // individual rows being animated.
                adapter.notifyDataSetChanged()
            })
    }

    override fun getAnalyticsTag(): String {
        return "RecognitionActivity"
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_recognition
    }
}
