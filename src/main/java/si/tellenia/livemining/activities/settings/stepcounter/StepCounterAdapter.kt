/*
 * Lists summed activity amounts grouped by formatted date in a RecyclerView, reusing the
 * weight-insert row layout. setItems clears the list at once. On a background thread it then
 * reverses the records, groups them by the formatted timestamp and sums each group's amounts. Back
 * on the UI thread it appends the results and refreshes the whole list.
 */
package si.tellenia.livemining.activities.settings.stepcounter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import si.tellenia.livemining.R
import si.tellenia.livemining.models.trackedActivities.TrackedActivityRecord
import si.tellenia.livemining.models.trackedActivities.TrackedActivitySumData
import si.tellenia.livemining.utils.toFormattedDate

class StepCounterAdapter() : RecyclerView.Adapter<StepCounterAdapter.ViewHolder>() {

    val items: MutableList<TrackedActivitySumData> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_weight_insert, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].apply {
            // The summed amount goes in the row's value field and the date string goes in its note
            // field.
            holder.itemView.findViewById<TextView>(R.id.weight_item_value).text = this.amount.toString()
            holder.itemView.findViewById<TextView>(R.id.weight_item_note).text = this.date
        }
    }

    fun setItems(sessions: TrackedActivityRecord) {
        items.clear()
        doAsync {
            // groupBy keeps the order in which keys first appear, so groups follow the reversed
            // record order. Two records whose timestamps format to the same string, with amounts
            // 300 and 200, become a single entry of 500.
            val result = sessions.dataRecords.reversed()
                    .groupBy { it.timestamp.toFormattedDate() }
                    .map {
                        TrackedActivitySumData(
                                it.key,
                                it.value.sumOf { item -> item.amount }
                        )
                    }
            // items is only added to and notified on the UI thread, which is where RecyclerView
            // expects adapter data changes.
            uiThread {
                items.addAll(result)
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
