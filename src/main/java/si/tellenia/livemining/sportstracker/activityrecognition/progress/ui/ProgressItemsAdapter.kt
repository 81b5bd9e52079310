/*
 * Turns a flat list of progress entries into a day-grouped RecyclerView list of date headers, each
 * followed by that day's entries. setItems passes the data to processData, which groups entries by
 * start of day. It reports a running points total per day through the constructor callback, then
 * builds the header and data rows and redraws the whole list. getItemViewType, onCreateViewHolder
 * and onBindViewHolder all depend on the ItemType ordinal stored in each row, so the row class,
 * holder class and layout stay matched.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import java.util.SortedMap

import org.joda.time.DateTime

import si.tellenia.livemining.R
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model.ProgressItem
import si.tellenia.livemining.utils.ConverterUtils
import si.tellenia.livemining.utils.DateUtilities

/**
 * The callback runs on every setItems call, before the new rows are shown, and receives keys in
 * ascending order.
 */
class ProgressItemsAdapter(
    private val dataUpdated: (SortedMap<Long, Double>) -> Unit // map with key timestamp start of day and value daily acc beat points
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Headers and data rows share one list, so an adapter position indexes into it directly.
     */
    private var itemsAndHeaders = listOf<BaseProgressItem>()

    /**
     * Each call replaces all rows; an empty list gives the callback an empty map and clears the
     * view.
     */
    fun setItems(newItems: List<ProgressItem>) {
        processData(newItems)
    }

    private fun setItemsAndHeaders(value: List<BaseProgressItem>) {
        itemsAndHeaders = value
        // The list is rebuilt from scratch, so the whole data set is invalidated rather than
        // diffed.
        notifyDataSetChanged()
    }

    private fun processData(newItems: List<ProgressItem>) {
        // group items by day, newest first within each day
        val mapFilteredItems = newItems.groupingBy {
            // The key is midnight of the entry's day in the default time zone, so every entry from
            // one calendar day shares a key.
            DateTime(it.createdAt).withTimeAtStartOfDay()
        }.aggregate { _, accumulator: MutableList<ProgressItem>?, element, first ->
            if (first) {
                mutableListOf(element)
            } else {
                accumulator!!.add(element)
                // The re-sorted copy becomes the new accumulator, keeping each day's entries
                // newest first.
                accumulator.sortedByDescending { it.createdAt }.toMutableList()
            }
        }
            .toSortedMap()

        // get accumulated point on each (current) day
        val accumulatedPointsByDays = sortedMapOf<Long, Double>()
        var lastAddedAmount = 0.0
        mapFilteredItems.entries.forEach { mapItem ->
            val allProgressItemsPerDay = mapItem.value
            // sum of beat points per day
            lastAddedAmount = allProgressItemsPerDay.fold(lastAddedAmount) { acc, progressItem -> acc + progressItem.amount }
            // The fold starts from the previous day's total, so values accumulate across days:
            // amounts 2.0 and 3.0 on day A give 5.0, and 4.0 on day B then gives 9.0.
            accumulatedPointsByDays[mapItem.key.millis] = lastAddedAmount
        }
        dataUpdated(accumulatedPointsByDays)

        val items = mutableListOf<BaseProgressItem>()
        // Days are re-sorted newest first for display; each day adds its header and then its
        // entries.
        mapFilteredItems.toSortedMap(compareByDescending { it }).forEach {
            val grouped = it.value
            items.add(HeaderItem(it.key.millis))
            items.addAll(grouped.map { item -> DataItem(item) })
        }
        setItemsAndHeaders(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // These branches must match the ordinals returned by getItemViewType; any other value
            // throws.
            ItemType.HEADER.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_sport_tracker_header,
                    parent,
                    false
                )
                ProgressHeaderViewHolder(view)
            }
            ItemType.DATA.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.progress_item_layout,
                    parent,
                    false
                )
                ProgressItemViewHolder(view)
            }
            else -> throw NotImplementedError()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemsAndHeaders[position]

        when (holder) {
            is ProgressHeaderViewHolder -> {
                // The cast holds because the holder class was chosen from this same position's
                // view type.
                item as HeaderItem
                holder.tvTitle.text = ConverterUtils.getReadableDateLong(item.date) // date
            }
            is ProgressItemViewHolder -> {
                item as DataItem
                val progressItem = item.progressItem
                // The entry's icon name is appended to a fixed base URL, and Picasso loads the
                // image asynchronously into the view.
                val url = String.format("https://assets.example/icons/sat/type/%s", progressItem.icon)
                Picasso.get().load(url).into(holder.ivIcon) // icon
                holder.tvTimestamp.text = DateUtilities().getFullTimeFormatted(progressItem.createdAt) // timestamp
                holder.tvDescription.text = progressItem.description // description
                holder.tvAmount.text = progressItem.amount.toString() // amount
            }
        }
    }

    override fun getItemCount() = itemsAndHeaders.size

    /**
     * The enum ordinal is the view type, so reordering ItemType changes the values that
     * onCreateViewHolder matches.
     */
    override fun getItemViewType(position: Int) = itemsAndHeaders[position].viewType.ordinal

    class ProgressHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title_tracker_header)
        val tvDuration: TextView = itemView.findViewById(R.id.tv_right)
    }

    class ProgressItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_activity)
        val tvTimestamp: TextView = itemView.findViewById(R.id.tv_timestamp)
        val tvDescription: TextView = itemView.findViewById(R.id.tv_description)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
    }

    /**
     * Each row records its own view type, so no position arithmetic is needed to tell headers from
     * data.
     */
    private abstract class BaseProgressItem(val viewType: ItemType)

    private data class HeaderItem(val date: Long) : BaseProgressItem(ItemType.HEADER)

    private data class DataItem(val progressItem: ProgressItem) : BaseProgressItem(ItemType.DATA)

    private enum class ItemType {
        HEADER, DATA
    }
}
