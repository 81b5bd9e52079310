/*
 * Shows a year of sports and event statistics as a graph pager and a cards fragment sharing one
 * container. onCreate adds both fragments, then combines the ViewModel's sessions with activity
 * types, and its events with event types. Each combined result replaces the cached fields and
 * triggers a full refresh of both fragments. The loading overlay shown at start is hidden by the
 * first refresh.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.graph.GraphDataConverter
import si.tellenia.livemining.models.sportstracker.APIEventModel
import si.tellenia.livemining.models.sportstracker.APISportsSessionModel
import si.tellenia.livemining.sportstracker.activityrecognition.fragment.SportsStatisticsCardsFragment
import si.tellenia.livemining.sportstracker.activityrecognition.fragment.SportsStatisticsGraphPagerFragment
import si.tellenia.livemining.utils.zipLiveData

class SportsTrackerStatisticsActivity : BaseActivity() {

    companion object {
        private val TAG = SportsTrackerStatisticsActivity::class.java.simpleName
    }

    private lateinit var cardsFragment: SportsStatisticsCardsFragment
    private lateinit var graphPagerFragment: SportsStatisticsGraphPagerFragment

    private lateinit var viewModel: SportsStatsViewModel

    /**
     * The cached lists start empty, so a refresh triggered by one pair before the other arrives
     * passes empty lists for the missing half.
     */
    private var types: List<SportsTypeModel> = ArrayList()
    private var eventTypes: List<EventActivityTypeModel> = ArrayList()
    private var eventItems: List<APIEventModel> = ArrayList()
    private var items: List<APISportsSessionModel> = ArrayList()

    override fun getAnalyticsTag(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoadingOverlay()

        cardsFragment = SportsStatisticsCardsFragment.newInstance()
        graphPagerFragment = SportsStatisticsGraphPagerFragment()

        supportFragmentManager.beginTransaction()
                .add(R.id.sport_stats_fragment_container, graphPagerFragment)
                .add(R.id.sport_stats_fragment_container, cardsFragment)
                .commit()

        viewModel = ViewModelProvider(this).get(SportsStatsViewModel::class.java)

        // it.first holds the sessions and it.second the activity types; the observer is tied to
        // this activity's lifecycle.
        val data = viewModel.items.zipLiveData(viewModel.activityTypes)
        data.observe(this, Observer {
            items = it.first
            types = it.second
            processDataAndRefreshUI()
        })

        // This is the event counterpart of the pair above and calls the same refresh, so the two
        // observers can fire in either order.
        val eventData = viewModel.eventItems.zipLiveData(viewModel.eventTypes)
        eventData.observe(this, Observer {
            eventItems = it.first
            eventTypes = it.second
            processDataAndRefreshUI()
        })

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The title is cleared, so the toolbar shows no title text.
        supportActionBar?.title = null
    }


    /**
     * Either observer calls this, so each refresh uses the latest stored copy of the other pair.
     * The graph data is rebuilt from sessions and events only; the types go just to the cards.
     */
    private fun processDataAndRefreshUI() {
        // toMutableList gives the fragment new lists rather than the activity's own fields.
        cardsFragment.setItems(items.toMutableList(), eventItems.toMutableList(), types.toMutableList(), eventTypes.toMutableList())
        val graphModel = GraphDataConverter.convertForGraphPager(items, eventItems)
        graphPagerFragment.setHistoryItems(graphModel)
        // Runs on every refresh, so the overlay disappears after whichever pair arrives first.
        hideLoadingOverlay()
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_sport_stats
    }
}
