/*
 * Shows a vertical, divider-separated list of sports types loaded from the repository; when the
 * user taps one, it stores that type as the current sports type and closes the screen. The adapter
 * gets this activity as its listener, so a row tap calls back into onActivityTypeClicked, and one
 * repository instance serves both the load and the save.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.activitytype

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.repository.SportsTrackerRepository
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils

class SelectActivityTypeActivity : BaseActivity(),
    SelectActivityTypeAdapter.ActivityTypeListener {

    val sportsTrackerRepository = SportsTrackerRepository()

    override fun getLayoutResource() = R.layout.activity_select_activity_type

    override fun getAnalyticsTag() = "SelectActivityType"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter starts with an empty list, so no rows appear until the repository callback
        // hands over the sports types.
        SelectActivityTypeAdapter(this).also { activityTypeAdapter ->
            val rvActivityType = findViewById<RecyclerView>(R.id.rv_activity_type)
            rvActivityType.layoutManager = LinearLayoutManager(rvActivityType.context, LinearLayoutManager.VERTICAL, false)
            rvActivityType.adapter = activityTypeAdapter
            rvActivityType.addItemDecoration(DividerItemDecoration(rvActivityType.context, DividerItemDecoration.VERTICAL))

            sportsTrackerRepository.getSportTypeModels { activityTypes ->
                activityTypeAdapter.setActivityTypes(activityTypes)
            }
        }
    }

    override fun onActivityTypeClicked(activityType: SportsTypeModel) {
        sportsTrackerRepository.saveCurrentSportsType(activityType)
        // The analytics event below is still sent, because finish only schedules the screen to
        // close and does not stop this method.
        finish()
        AnalyticsUtils.trackKeyEvent(
            SessionManager.sessionId,
            "analyticsTag",
            "ActivityTypeSelected",
            this
        )
    }
}
