/*
 * Shows a fixed list of MainSportTrackerItem entries as simple icon-and-title rows in a
 * RecyclerView. Each row displays the item's icon tinted orange and its title string, and a tap
 * runs the item's own action. There is one view type, and no row state is kept outside the items
 * list.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R

class MainSportTrackerAdapter(val items: List<MainSportTrackerItem>) :
    RecyclerView.Adapter<MainSportTrackerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_line_item_simple, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // The view holder caches no child views, so each bind looks up the icon and title again.
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
        holder.itemView.findViewById<TextView>(R.id.tv_line_1).setText(item.titleRes)

        // The handler is set again on every bind, so a recycled row runs the action of the item
        // now at its position.
        holder.itemView.onClick {
            item.onClick.invoke()
        }

        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setColorFilter(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.color_orange_new
            )
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
