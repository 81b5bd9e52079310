/*
 * Shows heart-activity records in a RecyclerView, one row per record, each inflated from
 * adapter_weight_insert with value, note and date fields. Callers replace the whole list through
 * setInserts, which redraws every row. onBindViewHolder then reads the record at each position and
 * fills the row's three text views.
 */
package si.tellenia.livemining.medical.bloodsugar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.utils.ConverterUtils

class BloodSugarHistoryAdapter :
    RecyclerView.Adapter<BloodSugarHistoryAdapter.ViewHolder>() {


    val items = mutableListOf<APIHeartActivityModel>()

    override fun getItemCount(): Int =
        items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_weight_insert, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.itemView.apply {
            // A null value sets null text, leaving the field blank rather than showing stale text
            // from a recycled row.
            findViewById<TextView>(R.id.weight_item_value).text = data.value?.toString()

            findViewById<TextView>(R.id.weight_item_note).text = data.notes
            // A null timestamp sets null text, so a recycled row shows no date.
            findViewById<TextView>(R.id.weight_item_date).text =
                data.timestamp?.let { ConverterUtils.getReadableDateWithTime(it) }
        }
    }

    /**
     * Clearing before adding replaces the list instead of appending to it. An empty list empties
     * the view.
     */
    fun setInserts(sessions: List<APIHeartActivityModel>) {
        items.clear()
        items.addAll(sessions)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
