/*
 * Binds a fixed list of MedicalConditionsItem to rows inflated from a simple line-item layout.
 * Each row shows the item's icon tinted orange and its title text, and a click runs the item's own
 * callback. The ViewHolder stores no view references, so the icon and title views are looked up
 * again on every bind.
 */
package si.tellenia.livemining.medical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.sdk27.coroutines.onClick

import si.tellenia.livemining.R

class MedicalConditionsAdapter(val items: List<MedicalConditionsItem>): RecyclerView.Adapter<MedicalConditionsAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_line_item_simple, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]

        holder.itemView.findViewById<ImageView>(R.id.iv_icon).apply {
            setImageResource(item.iconRes)
            setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.color_orange_new))
        }

        holder.itemView.findViewById<TextView>(R.id.tv_line_1).setText(item.titleRes)
        // The click handler is replaced on every bind, so a recycled row always runs the callback
        // of the item it currently shows.
        holder.itemView.onClick {
            item.onClick.invoke()
        }
    }
}
