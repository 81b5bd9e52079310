/*
 * Supplies MainItem rows to a RecyclerView, inflating item_main for each one. Clicks go to
 * clickListener through MainItemViewHolder, and reassigning items redraws the whole list.
 */
package si.tellenia.livemining.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R

class MainItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<MainItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val number = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_main, parent, false)
        return MainItemViewHolder(number)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only creates MainItemViewHolder.
        val item = items[position]
        (holder as MainItemViewHolder).bindView(item, clickListener)
    }

    /**
     * Receives the chosen row's target Activity class and offline flag, and opening it is left to
     * the implementer.
     */
    interface MainItemClickListener {
        fun onItemClicked(targetClass: Class<out Activity>, offlineUsage: Boolean)
    }

    /**
     * Must be assigned before the first row binds, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: MainItemClickListener
}
