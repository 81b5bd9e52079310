/*
 * Shows the versions of a ChangelogModel as rows in a RecyclerView. Assigning changelogModel
 * redraws the whole list, and with no model set the list is empty.
 */
package si.tellenia.livemining.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.models.ChangelogModel
import si.tellenia.livemining.utils.DateUtilities
import si.tellenia.livemining.utils.toDate

class ChangelogAdapter : RecyclerView.Adapter<ChangelogAdapter.ViewHolder>() {
    var changelogModel: ChangelogModel? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! is reached only after getItemCount reported rows, which requires a non-null
        // model.
        val item = changelogModel!!.versions[position]
        holder.itemView.apply {
            this.findViewById<TextView>(R.id.tv_version).text = item.version
            // When toDate yields null, 0 ms is formatted instead of skipping the row.
            val date = item.date.toDate()
            this.findViewById<TextView>(R.id.tv_date).text = DateUtilities.getFormattedDate(
                date?.time ?: 0
            )
            this.findViewById<TextView>(R.id.tv_text).text = item.text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val number = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_changelog, parent, false)
        return ViewHolder(number)
    }

    override fun getItemCount(): Int {
        return changelogModel?.versions?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
