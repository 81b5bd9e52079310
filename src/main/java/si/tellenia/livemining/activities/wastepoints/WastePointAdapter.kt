/*
 * Shows waste sites as a RecyclerView list, filling each row with its description, reported time
 * and, when one is present, its geo address. setWasteSites replaces the whole list and redraws
 * every row. Row clicks go to the caller's callback as an index into items.
 */
package si.tellenia.livemining.activities.wastepoints

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.models.APIWasteSite
import si.tellenia.livemining.utils.toFullDate

/**
 * WastePointAdapter to display a list of waste points
 */
class WastePointAdapter(private val onItemClicked: (index: Int) -> Unit) :
    RecyclerView.Adapter<WastePointAdapter.ViewHolder>() {

    /**
     * Backing list; a change made directly here needs a notify call, which setWasteSites makes.
     */
    val items: MutableList<APIWasteSite> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_waste_point, parent, false),
            onItemClicked
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position captured here is the one at bind time, while the ViewHolder's own listener
        // reads adapterPosition when the click happens.
        holder.itemView.rootView.setOnClickListener {
            onItemClicked.invoke(position)
        }
        val item = items[position]

        holder.itemView.findViewById<TextView>(R.id.tv_waste_description).text = item.description
        holder.itemView.findViewById<TextView>(R.id.tv_waste_reported_at).text = item.timestamp?.toFullDate()

        val locationTextView = holder.itemView.findViewById<TextView>(R.id.tv_waste_location)
        // The location row is hidden when geoAddress is null or empty. Both branches set
        // visibility because a recycled row keeps its previous state.
        val showLocation = (item.geoAddress?.length ?: 0) > 0
        if (showLocation) {
            locationTextView.visibility = View.VISIBLE
            locationTextView.text = item.geoAddress
        } else {
            locationTextView.visibility = View.GONE
        }
    }

    fun setWasteSites(sessions: List<APIWasteSite>) {
        items.clear()
        items.addAll(sessions)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View, private val onItemClicked: (index: Int) -> Unit) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is read at click time and can be NO_POSITION (-1) while the list is
            // being updated.
            onItemClicked.invoke(adapterPosition)
        }
    }

}
