/*
 * RecyclerView adapter that shows one row per stored activity transition in a generic three-line
 * item layout. Each bind hides the action button and the third line, then fills the icon, a
 * readable date with time, and the transition's text. The owner replaces items and must call
 * notifyDataSetChanged itself, because the property has no custom setter.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.recognition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import si.tellenia.livemining.R
import si.tellenia.livemining.database.recognition.SportsTrackerActivityTransition
import si.tellenia.livemining.utils.ConverterUtils

class RecognitionActivityAdapter : RecyclerView.Adapter<RecognitionActivityAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until the first list is assigned.
     */
    var items: List<SportsTrackerActivityTransition> = ArrayList()

    /**
     * Caches no child views, so every bind looks each one up again by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_sport_tracker_line_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Visibility is set on every bind because recycled views keep whatever state they had
        // before.
        holder.itemView.findViewById<FloatingActionButton>(R.id.fab_action).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(items[position].getIconRes())
        holder.itemView.findViewById<TextView>(R.id.tv_line_3).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_line_1).text =
            ConverterUtils.getReadableDateWithTime(items[position].timestamp!!)
        holder.itemView.findViewById<TextView>(R.id.tv_line_2).text =
            items[position].getString(holder.itemView.context)
    }
}
