/*
 * Shows grouped feel entries with one row per creation time, each row holding one EmojiView per
 * sensation. setItems turns the activity's map into GroupedFeelItem rows, each labelled with its
 * formatted date. onBindViewHolder rebuilds a row's emoji container from scratch on every bind.
 * Every position reports TYPE_ITEM, the only type that is inflated.
 */
package si.tellenia.livemining.medical.feels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.emoji.text.EmojiCompat
import androidx.recyclerview.widget.RecyclerView

import si.tellenia.livemining.R
import si.tellenia.livemining.utils.ConverterUtils
import si.tellenia.livemining.widgets.EmojiView

class FeelsHistoryAdapter : RecyclerView.Adapter<FeelsHistoryAdapter.ViewHolder>() {

    val items: MutableList<GroupedFeelItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            BaseFeelsHistoryItem.TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_item_feel, parent, false)

                return ViewHolder(view)
            }
            else -> throw RuntimeException("ViewType does not exist")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Rows are recycled, so the previous binding's emoji views must be removed first;
        // otherwise they would pile up.
        holder.itemView.findViewById<LinearLayout>(R.id.layout_content).removeAllViews()

        for (feel in item.feels) {
            // Show emoji
            feel.sensationType.icon?.let { icon ->
                val emojiView = EmojiView(holder.itemView.context)
                feel.sensationType.description?.let {
                    emojiView.setEmojiAndText(icon, it)
                }
                holder.itemView.findViewById<LinearLayout>(R.id.layout_content).addView(emojiView)
            }
        }

        holder.itemView.findViewById<TextView>(R.id.history_item_date).text = item.time
    }

    override fun getItemViewType(position: Int): Int {
        return BaseFeelsHistoryItem.TYPE_ITEM
    }

    /**
     * Rows follow the map's key order, which for the activity's groupBy result is newest first.
     * The old rows are cleared and the whole list is rebound.
     */
    fun setItems(values: Map<Long?, List<FeelHistoryItem>>) {
        items.clear()
        val grouped = mutableListOf<GroupedFeelItem>()

        for (key in values.keys) {
            // Records whose timeCreated is null have no time to label, so their group is left out.
            key ?: continue

            val time = String.format("%s", ConverterUtils.getReadableDateWithTime(key))
            val emojis = arrayListOf<CharSequence>()

            values[key]?.let {
                // Each group's list is copied into a new mutable list for the row.
                grouped.add(GroupedFeelItem(it.toMutableList(), time))
            }

            values[key]?.forEach {
                it.sensationType.icon?.let { icon ->
                    val processed = EmojiCompat.get().process(icon)
                    emojis.add(processed)
                }
            }
        }

        items.addAll(grouped)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
