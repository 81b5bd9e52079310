/*
 * Backs a RecyclerView list of NFC tag activity items, writing each item's name and description
 * into two text views of a reused row layout. Callers replace the whole list through setItems,
 * which then redraws every row.
 */
package si.tellenia.livemining.activities.nfc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.models.nfc.APINfcTagActivityItem

class NFCHistoryAdapter: RecyclerView.Adapter<NFCHistoryAdapter.ViewHolder>(){

    val items: MutableList<APINfcTagActivityItem> = mutableListOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_weight_insert, parent, false)
        return ViewHolder(view)
    }

    /**
     * Both text views are looked up on every bind because the holder keeps no view references.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.weight_item_value).text = item.name
        holder.itemView.findViewById<TextView>(R.id.weight_item_note).text = item.description
    }

    /**
     * Clearing first makes a repeated call replace the list instead of appending to it; an empty
     * list leaves no rows.
     */
    fun setItems(sessions: List<APINfcTagActivityItem>) {
        this.items.clear()
        this.items.addAll(sessions)
        notifyDataSetChanged()
    }
}
