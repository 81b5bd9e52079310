/*
 * Shows friends as selectable rows, reusing the view_challenge row layout with its close button
 * hidden. Assigning items redraws the whole list. A tap flips the tapped Friend's selected flag in
 * place and redraws, so the selection lives in the Friend objects, not in the adapter.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.models.Friend

class ChallengeFriendAdapter : RecyclerView.Adapter<ChallengeFriendAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var items: List<Friend> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_challenge,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The shared row layout has a close button that this list does not use, so it is hidden on
        // every bind.
        holder.itemView.findViewById<ImageButton>(R.id.button_close).also {
            it.visibility = View.GONE
        }

        val user = items[position]

        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_line_1).also {
            // orEmpty keeps null name parts from showing as "null"; if both are missing, the text
            // is a single space.
            it.text = "${user.name.orEmpty()} ${user.surname.orEmpty()}"
        }

        val tvUsername = holder.itemView.findViewById<TextView>(R.id.tv_line_2).also {
            it.text = user.email.orEmpty()
        }

        // Both branches set the background, so a recycled row never keeps the highlight of a
        // friend bound to it before.
        if (user.selected) {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_background).also {
                it.setBackgroundResource(R.drawable.gradient_item_background)
            }
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_background).also {
                it.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            }
        }

        holder.itemView.onClick {
            // This changes the Friend held in items, so any caller holding the same list sees the
            // new selection.
            user.selected = !user.selected
            notifyDataSetChanged()
        }
    }
}
