/*
 * Renders blood pressure records, held as APIHeartRate, as rows in the weight entry layout. The
 * value field shows the formatted timestamp, and the note field shows the readings parsed from
 * notes. setItems replaces the whole list and redraws it.
 */
package si.tellenia.livemining.medical.bloodpressure

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.models.sportstracker.APIHeartRate
import si.tellenia.livemining.utils.toFormattedDate

class BloodPressureAdapter : RecyclerView.Adapter<BloodPressureAdapter.ViewHolder>() {

    /**
     * items can be edited from outside, but only setItems also notifies the RecyclerView.
     */
    val items: MutableList<APIHeartRate> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_weight_insert,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.findViewById<TextView>(R.id.weight_item_value).text =
            item.timestamp?.toFormattedDate()
        // Rows are recycled, so the note is cleared first. Without this, a record whose notes do
        // not parse would show the previous row's readings.
        holder.itemView.findViewById<TextView>(R.id.weight_item_note).text = ""
        // Notes hold the top and bottom values separated by "@" or a space
        item.notes?.split("@", " ")?.also {
            if (it.size == 2) {
                val top = holder.itemView.context.getString(R.string.tracker_blood_pressure_top) + ": " + it.first()
                val bottom = holder.itemView.context.getString(R.string.tracker_blood_pressure_bottom) + ": " + it.last()
                holder.itemView.findViewById<TextView>(R.id.weight_item_note).text =
                    holder.itemView.context.getString(R.string.tracker_blood_pressure_placeholder, "$top/$bottom")
            }

        }
    }

    fun setItems(sessions: List<APIHeartRate>) {
        items.clear()
        items.addAll(sessions)
        // notifyDataSetChanged rebinds every visible row, because the list is replaced wholesale.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
