/*
 * Renders heart rate history rows in a RecyclerView, reusing the sports session row layout.
 * getItemViewType reads each row's type. onCreateViewHolder inflates that layout for TYPE_ITEM and
 * throws for any other type. onBindViewHolder fills a HeartRateHistoryItem's date, bpm value and
 * notes into the layout's fields, and setItems swaps in a whole new list.
 */
package si.tellenia.livemining.medical.heartrate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import si.tellenia.livemining.R
import si.tellenia.livemining.utils.ConverterUtils

class HeartRateHistoryAdapter() : RecyclerView.Adapter<HeartRateHistoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Owned by the adapter: setItems copies the incoming rows into this list instead of keeping
     * the caller's list.
     */
    val items: MutableList<BaseHeartRateHistoryItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // TYPE_ITEM is the only known type, so a row with any other type value reaches the
            // else branch and throws.
            BaseHeartRateHistoryItem.TYPE_ITEM -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_sports_session, parent, false)
                ViewHolder(view)
            }
            else -> throw RuntimeException("ViewType does not exist")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is HeartRateHistoryItem -> {
                // The date and value texts are cleared when those fields are null.
                holder.itemView.findViewById<TextView>(R.id.history_item_date).text =
                    item.item.timestamp?.let {
                        String.format("%s", ConverterUtils.getReadableDateWithTime(it))
                    } ?: ""
                // For example, a value of 71.6 rounds to 72 and is shown as 72 followed by the bpm
                // unit string from resources.
                holder.itemView.findViewById<TextView>(R.id.history_item_activity).text =
                    item.item.value?.let {
                        "${it.roundToInt()} ${
                            holder.itemView.context.getString(R.string.tracker_heart_rate_bpm)
                        }"
                    } ?: ""
                // The reused layout's duration field has no heart rate counterpart, so it is
                // hidden, and the distance field shows the notes instead.
                holder.itemView.findViewById<TextView>(R.id.history_item_duration).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.history_item_distance).text = item.item.notes
                holder.itemView.findViewById<ImageView>(R.id.iv_activity)
                    .setImageResource(R.drawable.ic_heartrate)
            }
        }
    }

    /**
     * Returns the row's own type so that onCreateViewHolder can choose the layout for it.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Clearing before adding keeps old and new rows from mixing, and notifyDataSetChanged then
     * rebinds every visible row without item animations.
     */
    fun setItems(items: List<BaseHeartRateHistoryItem>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }
}
