/*
 * Shows weight records as list rows, each with the value in kilograms, its note and a readable
 * date and time. The list is replaced as a whole through setInserts, which then redraws every row.
 * Each bind looks up the row's three TextViews by id on the item view.
 */
package si.tellenia.livemining.medical.weight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.utils.ConverterUtils

class WeightHistoryAdapter : RecyclerView.Adapter<WeightHistoryAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    val items: MutableList<APIHeartActivityModel> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_weight_insert, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The value is followed directly by the unit with no space, so a value of 72.5 shows as
        // "72.5kg".
        holder.itemView.findViewById<TextView>(R.id.weight_item_value).text = "${item.value}kg"
        holder.itemView.findViewById<TextView>(R.id.weight_item_note).text = item.notes
        // A null timestamp sets null text, so a recycled row shows no date.
        holder.itemView.findViewById<TextView>(R.id.weight_item_date).text =
            item.timestamp?.let { ConverterUtils.getReadableDateWithTime(it) }
    }

    /**
     * This clears the list before adding, so each call replaces the old list instead of adding to
     * it. No per-item diff is done, so all rows are redrawn.
     */
    fun setInserts(sessions: List<APIHeartActivityModel>){
        items.clear()
        items.addAll(sessions)
        notifyDataSetChanged()
    }
}
