/*
 * Shows a selectable list of event activity types in a RecyclerView. Each row shows the type's
 * capitalized display name and an icon that Picasso loads from a URL built from the type's icon
 * value. Tapping a row passes that row's model to the EventTypeListener given at construction.
 * Callers fill the list through setEventTypes, which replaces the whole list and redraws every
 * row.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import org.jetbrains.anko.sdk27.coroutines.onClick

import si.tellenia.livemining.R
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel

class SelectEventTypeAdapter(
    val listener: EventTypeListener
) : RecyclerView.Adapter<SelectEventTypeAdapter.ViewHolder>() {

    val eventTypes = mutableListOf<EventActivityTypeModel>()

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not shown until this is called again.
     */
    fun setEventTypes(eventTypes: List<EventActivityTypeModel>) {
        this.eventTypes.clear()
        this.eventTypes.addAll(eventTypes)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectEventTypeAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_line_item_simple, parent, false))
    }

    override fun getItemCount(): Int {
        return eventTypes.size
    }

    override fun onBindViewHolder(holder: SelectEventTypeAdapter.ViewHolder, position: Int) {
        val eventType = eventTypes[position]

        // A null displayName leaves null text; otherwise only the first letter is uppercased, so
        // "running" becomes "Running".
        holder.itemView.findViewById<TextView>(R.id.tv_line_1).text =
            eventType.displayName?.capitalize()

        Picasso.get()
            .load(
                String.format(
                    "https://assets.example/icons/sat/type/%s",
                    eventType.icon
                )
            )
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))

        // The click handler is set again on each bind, so a recycled row reports the model it
        // currently shows.
        holder.itemView.onClick {
            listener.onEventTypeClicked(eventType)
        }
    }

    interface EventTypeListener {
        fun onEventTypeClicked(eventType: EventActivityTypeModel)
    }

    /**
     * Caches no child views, so onBindViewHolder looks them up with findViewById on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
