/*
 * Turns a list of sports types into rows that each show a capitalised description and a remotely
 * loaded icon, and reports row taps to the listener passed in. The adapter owns its list:
 * setActivityTypes replaces the whole list and redraws every row, and getItemCount and
 * onBindViewHolder both read from that same list.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.activitytype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import java.util.Locale

class SelectActivityTypeAdapter(val listener: ActivityTypeListener): RecyclerView.Adapter<SelectActivityTypeAdapter.ViewHolder>() {

    private val activityTypes = arrayListOf<SportsTypeModel>()

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until this is called again.
     */
    fun setActivityTypes(activityTypes: List<SportsTypeModel>) {
        this.activityTypes.clear()
        this.activityTypes.addAll(activityTypes)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_line_item_simple, parent, false)
            .run { ViewHolder(this) }
    }

    override fun getItemCount() = activityTypes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val activityType = activityTypes[position]
        // Only the first character changes, so "running" becomes "Running"; a null description
        // gives the text view null text.
        holder.itemView.findViewById<TextView>(R.id.tv_line_1).text = activityType.description?.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(
                Locale.getDefault()
            )
            else char.toString()
        }
        // The icon value of the type fills the %s at the end of the icon URL.
        Picasso.get().load("https://assets.example/icons/sat/type/%s".format(activityType.icon)).into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))

        // The click handler is set again on each bind, so a recycled row reports the item it
        // currently shows.
        holder.itemView.onClick {
            listener.onActivityTypeClicked(activityType)
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    interface ActivityTypeListener {
        fun onActivityTypeClicked(activityType: SportsTypeModel)
    }
}
