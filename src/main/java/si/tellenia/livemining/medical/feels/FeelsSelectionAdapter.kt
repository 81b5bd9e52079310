/*
 * Holds the feels shown in the grid and keeps their selection on the SensationsType objects
 * themselves, through isSelected. Because of this, getSelectedFeels only has to filter the current
 * list. setFeels replaces the whole contents, and tapping a row flips that object's flag and
 * redraws every row.
 */
package si.tellenia.livemining.medical.feels

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.emoji.text.EmojiCompat
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.database.senstionstype.SensationsType
import android.view.View

class FeelsSelectionAdapter : RecyclerView.Adapter<FeelsSelectionAdapter.CustomViewHolder>() {

    private val feels = arrayListOf<SensationsType>()
    /**
     * Returns a new list in display order, which is empty when nothing is selected.
     */
    fun getSelectedFeels() = feels.filter { it.isSelected }

    fun setFeels(feels: List<SensationsType>) {
        this.feels.clear()
        this.feels.addAll(feels)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_feels_item, viewGroup, false)
        return CustomViewHolder(view)
    }

    override fun onBindViewHolder(customViewHolder: CustomViewHolder, position: Int) {
        val feel = feels[position]

        customViewHolder.itemView.apply {

            // Check if feel has Emoji icon, if it does, render it using EmojiCompat.
            val icon = feel.icon
            if (icon != null) {
                // The fallback to an empty string covers process returning null.
                val emoji: CharSequence = EmojiCompat.get().process(icon) ?: ""
                findViewById<TextView>(R.id.iv_feel).text = emoji
            } else {
                // Recycled views keep their old text, so clearing it stops a previous row's emoji
                // from showing on an item without an icon.
                findViewById<TextView>(R.id.iv_feel).text = ""
            }

            findViewById<TextView>(R.id.tv_feel).text = feel.description
            findViewById<FrameLayout>(R.id.container_feel).isSelected = feel.isSelected

            // The listener captures the feel bound at this position. Every row is redrawn so that
            // its selected state matches the flag.
            setOnClickListener {
                feel.isSelected = !feel.isSelected
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = feels.size

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
