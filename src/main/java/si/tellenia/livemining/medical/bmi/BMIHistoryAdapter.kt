/*
 * Shows heart-activity records as rows in a RecyclerView, each with its value, note and readable
 * date. setInserts replaces the whole backing list and redraws every row. onCreateViewHolder
 * inflates one row layout, and onBindViewHolder fills its three text views from the record at that
 * position.
 */
package si.tellenia.livemining.medical.bmi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.utils.ConverterUtils

class BMIHistoryAdapter : RecyclerView.Adapter<BMIHistoryAdapter.ViewHolder>() {

    val items = mutableListOf<APIHeartActivityModel>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_weight_insert, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // A null value sets null text, so a recycled row does not keep an older value.
        holder.itemView.findViewById<TextView>(R.id.weight_item_value).text =
            item.value?.toString()

        holder.itemView.findViewById<TextView>(R.id.weight_item_note).text =
            item.notes

        // A null timestamp sets null text, so a recycled row shows no date.
        holder.itemView.findViewById<TextView>(R.id.weight_item_date).text =
            item.timestamp?.let { ConverterUtils.getReadableDateWithTime(it.toLong()) }
    }

    fun setInserts(sessions: List<APIHeartActivityModel>) {
        // Clearing first makes each call replace the list instead of appending to it.
        items.clear()
        items.addAll(sessions)
        // No diff is computed, so all visible rows are rebound.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
