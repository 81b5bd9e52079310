/*
 * Turns a list of heart-rate history entries into RecyclerView rows, reusing the sports-session
 * row layout. setItems replaces the backing list and triggers a full rebind. getItemViewType
 * returns each entry's own type, and onCreateViewHolder inflates a row only for type 0; any other
 * type throws. onBindViewHolder fills the date, value text and breathe icon for
 * HeartRateHistoryItem entries and hides the duration field.
 */
package si.tellenia.livemining.medical.breathe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import si.tellenia.livemining.R
import si.tellenia.livemining.utils.ConverterUtils

class BreatheHistoryAdapter : RecyclerView.Adapter<BreatheHistoryAdapter.ViewHolder>() {

    val items: MutableList<BaseHeartRateHistoryItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only view type 0, which HeartRateHistoryItem passes to its base class, has a layout.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_sports_session, parent, false)

                return ViewHolder(view)
            }
            else -> throw RuntimeException("ViewType does not exist")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        when (item) {
            is HeartRateHistoryItem -> {
                // The date and value texts are cleared when those fields are null.
                holder.itemView.findViewById<TextView>(R.id.history_item_date).text =
                    item.item.timestamp?.let {
                        String.format("%s", ConverterUtils.getReadableDateWithTime(it))
                    } ?: ""
                holder.itemView.findViewById<TextView>(R.id.history_item_activity).text =
                    item.item.value?.let {
                        // The value goes through toInt() before it is formatted, so the
                        // breathe_history_item string's placeholder receives an Int.
                        String.format(holder.itemView.context.getString(R.string.breathe_history_item),it.toInt())
                    } ?: ""
                // The shared layout has a duration field, but a breathe entry has no duration to
                // show in it.
                holder.itemView.findViewById<TextView>(R.id.history_item_duration).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_activity)
                        .setImageResource(R.drawable.icon_vector_breathe_small)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the rows until the next setItems call.
     */
    fun setItems(items: List<BaseHeartRateHistoryItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
