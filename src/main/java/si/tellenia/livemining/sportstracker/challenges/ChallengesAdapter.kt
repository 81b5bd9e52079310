/*
 * Shows a mixed list of header rows, challenge rows and empty-state rows. Callers fill items with
 * BaseChallengeItem subclasses. Each subclass fixes a type code, which getItemViewType returns and
 * onCreateViewHolder maps to a layout. onBindViewHolder then checks the item's concrete class to
 * fill that layout. Challenge rows show the name, end date, distance and duration, load a sport
 * icon with Picasso, and report taps through onItemClick.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import si.tellenia.livemining.R
import si.tellenia.livemining.models.sportstracker.challenge.APIChallenge
import si.tellenia.livemining.utils.ConverterUtils
import si.tellenia.livemining.utils.DateUtilities

/**
 * Adapter for holding different challenges
 */
class ChallengesAdapter : RecyclerView.Adapter<ChallengesAdapter.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so callers must call a RecyclerView notify
     * method afterwards.
     */
    var items: List<BaseChallengeItem> = ArrayList()

    /**
     * The callback runs with the tapped ChallengeItem as its receiver, so it can read challenge
     * directly.
     */
    var onItemClick: (ChallengeItem.() -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // All three layouts share one plain ViewHolder, and their views are looked up at bind
        // time. Any type code other than 0, 1 or 2 throws.
        return when (viewType) {
            BaseChallengeItem.TYPE_HEADER -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_sport_tracker_header, parent, false)
                ViewHolder(itemView)
            }
            BaseChallengeItem.TYPE_CHALLENGE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_challenge_item, parent, false)
                ViewHolder(itemView)
            }
            BaseChallengeItem.TYPE_EMPTY -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_challenge_empty, parent, false)
                ViewHolder(itemView)
            }
            else -> throw RuntimeException("ViewType does not exist")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // An EmptyItem's title is not used here; the text always comes from the challenges_empty
        // string.
        if (item is EmptyItem) {
            holder.itemView.findViewById<TextView>(R.id.tv_empty_text)
                .text = holder.itemView.context.getString(R.string.challenges_empty)
        } else if (item is HeaderItem) {
            holder.itemView.findViewById<TextView>(R.id.tv_title_tracker_header)
                .text = item.title
        } else if (item is ChallengeItem) {
            // The listener is set again on every bind, so a recycled view reports the item now at
            // this position.
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }
            val challenge = item.challenge
            holder.itemView
                .findViewById<TextView>(R.id.tv_line_1)
                .visibility = View.VISIBLE
            holder.itemView
                .findViewById<TextView>(R.id.tv_line_2)
                .text = holder.itemView
                .context
                .getString(R.string.valid_until, DateUtilities.getFormattedDate(challenge.endTime))
            holder.itemView
                .findViewById<TextView>(R.id.tv_line_1)
                .text = challenge.name
            // The distance is divided by 1000 and the duration multiplied by 1000 before
            // formatting; for example, a duration of 90 reaches getReadableElapsedTime as 90000.
            holder.itemView
                .findViewById<TextView>(R.id.tv_distance_until)
                .text = holder.itemView
                .context
                .getString(R.string.distance_km_in_time_min,
                    (challenge.distance / 1000).toString(),
                    ConverterUtils.getReadableElapsedTime((challenge.duration.times(1000L))))
            val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
            // The icon address is built from the challenge's sportActivityTypeIcon, and the
            // placeholder shows while the image loads.
            val imageUrl = "https://app.example/icons/sat/type/${challenge.sportActivityTypeIcon}"
            Picasso.get().load(imageUrl).placeholder(R.drawable.ic_live_mining).into(imageView, object : Callback {
                override fun onSuccess() {
                    // The orange tint is applied only after a successful load; on error this
                    // callback changes nothing.
                    DrawableCompat.setTint(imageView.drawable, imageView.context.resources.getColor(R.color.orange))
                }

                override fun onError(e: Exception) {
                    //nothing to do
                }
            })
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Base challenge
     */
    abstract class BaseChallengeItem(val type: Int) {
        companion object {
            /**
             * These codes must stay distinct and match the when branches in onCreateViewHolder.
             */
            const val TYPE_HEADER = 0
            const val TYPE_CHALLENGE = 1
            const val TYPE_EMPTY = 2
        }
    }

    /**
     * Header item
     */
    class HeaderItem(val title: String) : BaseChallengeItem(BaseChallengeItem.TYPE_HEADER)

    /**
     * Challenge item
     */
    class ChallengeItem(val challenge: APIChallenge.SportActivityChallenge) :
        BaseChallengeItem(BaseChallengeItem.TYPE_CHALLENGE)

    /**
     * Empty challenge item
     */
    class EmptyItem(val title: String) : BaseChallengeItem(BaseChallengeItem.TYPE_EMPTY)
}
