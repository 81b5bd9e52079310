/*
 * Fills one menu row from a MainItem, and tapping anywhere on the row reports its target and
 * offline flag to the listener.
 */
package si.tellenia.livemining.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R

class MainItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindView(item: MainItem, clickListener: MainItemAdapter.MainItemClickListener) {
        itemView.apply {
            findViewById<ImageView>(R.id.icon).setImageResource(item.icon)
            // setText with an Int treats item.text as a string resource id.
            findViewById<TextView>(R.id.text).setText(item.text)
            setOnClickListener {
                clickListener.onItemClicked(item.targetClass, item.offlineUsage)
            }
        }
    }
}
