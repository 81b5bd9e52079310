/*
 * Shows graph items in a horizontally scrolling list for one history time section, which is passed
 * in the fragment arguments. onViewCreated builds the list. After that, setItems replaces the
 * adapter's whole list and jumps to its last entry.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.sportstracker.activityrecognition.SportsGraphAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.SportsGraphListener

class SportsStatisticsGraphFragment : Fragment() , SportsGraphListener{

    private var timeSection : HistoryTimeSection? = null
    private lateinit var recyclerView : RecyclerView
    /**
     * Created with this fragment as its listener. The same adapter instance is attached in
     * onViewCreated and refilled by setItems.
     */
    var sportsGraphAdapter = SportsGraphAdapter(this)
    var fragment = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sports_stats_graph, container, false)
    }

    override fun itemClicked() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Nothing is set up unless the argument key is present, and without it a later setItems
        // call throws because recyclerView was never initialized. valueOf throws if the stored
        // string is not an exact HistoryTimeSection name.
        arguments?.takeIf {
            it.containsKey("sportStatsGraphDataTimeSection")
        }?.apply {
            timeSection = HistoryTimeSection.valueOf(getString("sportStatsGraphDataTimeSection")!!)
            recyclerView = view.findViewById(R.id.sport_stats_graph_item_rv)
            val linearLayoutManager  = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = sportsGraphAdapter

        }
    }


    fun setItems(items: List<SportsGraphAdapter.SportsGraphAdapterItem>){
        sportsGraphAdapter.graphItems = items
        sportsGraphAdapter.notifyDataSetChanged()
        // With 7 items this scrolls to index 6, so the last entry is in view.
        recyclerView.scrollToPosition(items.size - 1) //scroll to end of adapter
    }




}
