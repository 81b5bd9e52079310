/*
 * Shows a sports history list in which each row is a session, an event, a header, a graph strip or
 * an empty-state message. getItemViewType hands each item's type value to onCreateViewHolder,
 * which picks one of four layouts, and onBindViewHolder fills the row by checking the item's
 * runtime class. All graph rows share one nested horizontal SportsGraphAdapter, and its selected
 * entry drives the totals shown on the graph row. setSessions loads both lists, and itemClicked,
 * called back from the graph adapter, rebinds both after a selection changes.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import si.tellenia.livemining.R
import si.tellenia.livemining.utils.ConverterUtils.Companion.getReadableDate
import si.tellenia.livemining.utils.ConverterUtils.Companion.getReadableDateWithTime
import si.tellenia.livemining.utils.ConverterUtils.Companion.getReadableDistance
import si.tellenia.livemining.utils.ConverterUtils.Companion.getReadableElapsedTime
import si.tellenia.livemining.utils.ConverterUtils.Companion.getReadableTime

class SportsHistoryAdapter : RecyclerView.Adapter<SportsHistoryAdapter.ViewHolder>(), SportsGraphListener {

    /**
     * Holds no cached views, so every bind looks up its views with findViewById.
     */
    class ViewHolder(view : View) : RecyclerView.ViewHolder( view)

    val items: MutableList<BaseSportsHistoryItem> = mutableListOf()

    /**
     * One instance is shared by every graph row, and passing this as the listener routes its
     * itemClicked calls back here.
     */
    private var sportsGraphAdapter = SportsGraphAdapter(this)
    /**
     * One-shot flag: set by setSessions and cleared after the next graph-row bind, so the strip
     * jumps to the selection only once per data load.
     */
    var scrollToSelected = false

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType comes from getItemViewType, so any item type outside 0 to 3 throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        when (viewType) {
            0 -> {
                viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_sports_session, parent, false))
            }
            1 -> {
                viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_sport_tracker_header, parent, false))
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_sport_tracker_graph, parent, false)
                // The layout manager and adapter are attached once when the row is created, so
                // binds only refresh its contents.
                itemView.findViewById<RecyclerView>(R.id.rv_section).layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                itemView.findViewById<RecyclerView>(R.id.rv_section).adapter = sportsGraphAdapter
                viewHolder = ViewHolder(itemView)
            }
            3 -> {
                viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_sport_tracker_empty_msg, parent, false))
            }
            else -> throw RuntimeException("ViewType does not exist")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item: BaseSportsHistoryItem = items[position]

        if (item is SportsHistoryItem) {
            val sessionItem = (item as SportsHistoryItem).item

            // A SportsHistoryItem carries either a session or an event; the session is checked
            // first.
            if (sessionItem != null) {
                // Shows the date followed by the start and end times, formatted as "date
                // (start-end)".
                holder.itemView.findViewById<TextView>(R.id.history_item_date).text =
                    String.format("%s (%s-%s)", getReadableDate(sessionItem.startTime.toLong()), getReadableTime(sessionItem.startTime.toLong()), getReadableTime(sessionItem.endTime.toLong()))

                val averager = sessionItem.averageSpeed

                holder.itemView.findViewById<TextView>(R.id.history_item_duration).text =
                    String.format("%s: %s", holder.itemView.context.getString(R.string.tracker_time), getReadableElapsedTime(sessionItem.duration.toLong()))
                // Made visible again because an event row that used this recycled view may have
                // hidden it.
                holder.itemView.findViewById<TextView>(R.id.history_item_duration).visibility = View.VISIBLE

                holder.itemView.findViewById<TextView>(R.id.history_item_distance).text =
                    String.format("%s: %s", holder.itemView.context.getString(R.string.tracker_distance), getReadableDistance(sessionItem.distance))
                // Falls back to the generic activity label when the name is null.
                holder.itemView.findViewById<TextView>(R.id.history_item_activity).text = sessionItem.sportActivityName ?: holder.itemView.context.getString(R.string.tracker_activity)

                // Picasso loads the icon asynchronously, choosing it by the session's icon value.
                Picasso.get()
                    .load(String.format("https://assets.example/icons/sat/type/%s", sessionItem.sportActivityIcon))
                    .into(holder.itemView.findViewById<ImageView>(R.id.iv_activity))

                // Tapping the row opens TrackDisplayActivity for this session's sportActivityId.
                holder.itemView.setOnClickListener {
                    val intent = Intent(holder.itemView.context, TrackDisplayActivity::class.java)
                    intent.putExtra(TrackDisplayActivity.EXTRA_HISTORY_ITEM, sessionItem.sportActivityId)
                    holder.itemView.context.startActivity(intent)
                }
            } else if ((item as SportsHistoryItem).eventItem != null) {

                var eventItem = (item as SportsHistoryItem).eventItem
                // Without a creation time, both texts are cleared so nothing stays behind from a
                // recycled row.
                if (eventItem!!.timeCreated != null) {
                    holder.itemView.findViewById<TextView>(R.id.history_item_date).text = String.format(
                        "%s",
                        getReadableDateWithTime(eventItem!!.timeCreated!!)
                    )
                } else {
                    holder.itemView.findViewById<TextView>(R.id.history_item_duration).text = ""
                    holder.itemView.findViewById<TextView>(R.id.history_item_date).text = ""
                }
                // Event rows have no duration, and the distance view shows the event's value
                // instead.
                holder.itemView.findViewById<TextView>(R.id.history_item_duration).visibility = View.GONE

                holder.itemView.findViewById<TextView>(R.id.history_item_distance).text =  eventItem!!.value.toString()
                holder.itemView.findViewById<TextView>(R.id.history_item_activity).text = eventItem!!.eventActivityTypeDescription ?: holder.itemView.context.getString(R.string.tracker_activity)

                Picasso.get()
                        .load(String.format("https://assets.example/icons/sat/type/%s", eventItem!!.eventActivityTypeIcon))
                        .into(holder.itemView.findViewById<ImageView>(R.id.iv_activity))

                // Event rows have no detail screen; clears a listener left by a recycled session row
                holder.itemView.setOnClickListener {

                }

            }

        } else if (item is SportsHistoryHeader) {
            holder.itemView.findViewById<TextView>(R.id.tv_title_tracker_header).text = item.title

            // The header's right-hand text shows the section's total duration and is made visible
            // on every bind.
            holder.itemView.findViewById<TextView>(R.id.tv_right).text = getReadableElapsedTime(item.duration.toLong())
            holder.itemView.findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        } else if (item is SportsGraphItem) {
            // Scrolls the strip to the entry that setSessions selected, then clears the flag so
            // later rebinds keep the user's scroll position.
            if (scrollToSelected) {
                holder.itemView.findViewById<RecyclerView>(R.id.rv_section).layoutManager?.scrollToPosition(
                    sportsGraphAdapter.selectedIndex
                )
                scrollToSelected = false
            }

            // An index of -1 means nothing is selected, for example when setSessions received an
            // empty graph list, and then the totals text is left unchanged.
            if (sportsGraphAdapter.selectedIndex > -1) {
                val selectedGraphItem = sportsGraphAdapter.graphItems[sportsGraphAdapter.selectedIndex]
                holder.itemView.findViewById<TextView>(R.id.tv_duration).text = getReadableElapsedTime(selectedGraphItem.cumulativeTime)
                holder.itemView.findViewById<TextView>(R.id.tv_distance).text = String.format(
                    holder.itemView.context.getString(R.string.tracker_graph_activities_distance),
                    selectedGraphItem.activityCount,
                    getReadableDistance(selectedGraphItem.cumulativeDistance)
                )
            }
        } else if (item is SportsHistoryEmptyItem) {
            holder.itemView.findViewById<TextView>(R.id.tv_title_tracker_header).text = holder.itemView.context.getString(R.string.no_sports_history_data)
        }
    }

    /**
     * Called by the graph adapter when an entry is tapped; rebinding the whole outer list updates
     * the graph row's totals for the new selectedIndex.
     */
    override fun itemClicked() {
        notifyDataSetChanged()
        sportsGraphAdapter.notifyDataSetChanged()
    }

    /**
     * The item's own type value chooses the layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The graph data is replaced before the outer list is refreshed, so the graph row binds
     * against the new entries and the new selection.
     */
    fun setSessions(sessions: List<BaseSportsHistoryItem>, graphItems: MutableList<SportsGraphAdapter.SportsGraphAdapterItem>) {
        sportsGraphAdapter.graphItems = graphItems
        // Selects the last entry, so 7 graph items give an index of 6.
        sportsGraphAdapter.selectedIndex = graphItems.size -1
        scrollToSelected = true
        sportsGraphAdapter.notifyDataSetChanged()

        // The rows are replaced wholesale, and the full refresh that follows rebinds every visible
        // row.
        items.clear()
        items.addAll(sessions)
        notifyDataSetChanged()
    }
}
