/*
 * Renders a bar chart of history periods. Each row shows a period label formatted according to its
 * time section, plus a bar whose share of the row's LinearLayout space equals the item's ratio.
 * selectedIndex highlights one row. A click only stores that row's position and notifies
 * SportsGraphListener; nothing here redraws the rows. Callers assign graphItems directly, so they
 * must notify the adapter themselves.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.joda.time.DateTime
import si.tellenia.livemining.R
import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.utils.preferences.CultureManager

class SportsGraphAdapter(
    val listener: SportsGraphListener
) : RecyclerView.Adapter<SportsGraphAdapter.ViewHolder>() {

    /**
     * ratio is meant to lie between 0 and 1, because the spacer receives 1 - ratio. For example, a
     * ratio of 0.25 gives the bar weight 0.25 and the spacer 0.75. The cumulative fields and
     * activityCount are not read by this adapter.
     */
    data class SportsGraphAdapterItem(
        val timeSection: HistoryTimeSection,
        val dateTime: DateTime,
        val ratio: Float,
        val cumulativeTime: Long,
        val cumulativeDistance: Double,
        val activityCount: Int
    )

    var graphItems: List<SportsGraphAdapterItem> = ArrayList()
    /**
     * The locale is read once, when the adapter is constructed, so a later language change only
     * takes effect if this field is reassigned.
     */
    var locale = Locale(CultureManager().getLanguageLocale())
    /**
     * -1 matches no position, so no row starts out highlighted.
     */
    var selectedIndex = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = graphItems.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_sport_tracker_graph_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = graphItems[position]

        val selected = (selectedIndex == position)

        val time = when (item.timeSection) {
            HistoryTimeSection.DAY ->
                SimpleDateFormat("dd.MM.yy", locale).format(item.dateTime.toDate())
            // The label runs from the start day to six days later. For example, a week starting on
            // day 03 shows "03.-09.". Months are not shown, so a week crossing a month boundary
            // reads like "29.-04.".
            HistoryTimeSection.WEEK -> {
                val startTime = SimpleDateFormat("dd.", locale).format(item.dateTime.toDate())
                val endTime = SimpleDateFormat("dd.", locale)
                    .format(item.dateTime.plusWeeks(1).minusDays(1).toDate())
                String.format("%s-%s", startTime, endTime)
            }
            // MMM gives the month's abbreviated name in the adapter's locale.
            HistoryTimeSection.MONTH ->
                SimpleDateFormat("MMM", locale).format(item.dateTime.toDate())
            HistoryTimeSection.YEAR ->
                SimpleDateFormat("yyyy", locale).format(item.dateTime.toDate())
        }

        holder.itemView.findViewById<TextView>(R.id.tv_time).text = time
        holder.itemView.findViewById<TextView>(R.id.tv_time)
            .setBackgroundResource(
                if (selected)
                    R.drawable.background_graph_item_title
                else
                    android.R.color.transparent
            )

        val barView = holder.itemView.findViewById<View>(R.id.view_bar)
        // Bars in unselected rows are dimmed to 40% opacity.
        barView.alpha = if (selected) 1f else 0.4f

        holder.itemView.findViewById<TextView>(R.id.tv_time)
            .setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (selected)
                        R.color.white
                    else
                        R.color.text_color_basic
                )
            )

        // The spacer and bar weights add up to 1, so the bar takes the ratio fraction of the row's
        // space and the spacer takes the rest.
        val topView = holder.itemView.findViewById<View>(R.id.view_spacing)

        (topView.layoutParams as LinearLayout.LayoutParams).weight = (1 - item.ratio)
        (barView.layoutParams as LinearLayout.LayoutParams).weight = item.ratio

        // Only the index and the callback change here. The old and new rows keep their current
        // look until they are bound again.
        holder.itemView.onClick {
            selectedIndex = position
            listener.itemClicked()
        }
    }
}
