/*
 * Shows the sport types supplied by SportsTrackerRepository in a vertical list with dividers, and
 * hands the one the user taps back to the caller. The adapter starts empty and is filled when the
 * repository callback delivers the models. A tap reaches onActivityTypeClicked, which returns the
 * type under "KEY_ACTIVITY_TYPE" with RESULT_OK and closes the screen.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.repository.SportsTrackerRepository
import si.tellenia.livemining.sportstracker.activityrecognition.activitytype.SelectActivityTypeAdapter

class AddChallengeActivityTypeActivity : BaseActivity(), SelectActivityTypeAdapter.ActivityTypeListener {

    override fun getAnalyticsTag(): String = "SelectActivityType"
    override fun getLayoutResource(): Int = R.layout.activity_select_activity_type

    val sportsTrackerRepository = SportsTrackerRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adapter = SelectActivityTypeAdapter(this)

        findViewById<RecyclerView>(R.id.rv_activity_type).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setAdapter(adapter)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        sportsTrackerRepository.getSportTypeModels { sportsTypeModels ->
            adapter.setActivityTypes(sportsTypeModels)
        }
    }

    /**
     * The adapter calls this because it received this activity as its listener. The type is passed
     * back as an intent extra, so it must be a type an intent can carry.
     */
    override fun onActivityTypeClicked(activityType: SportsTypeModel) {
        val intent = Intent()
        intent.putExtra("KEY_ACTIVITY_TYPE", activityType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
