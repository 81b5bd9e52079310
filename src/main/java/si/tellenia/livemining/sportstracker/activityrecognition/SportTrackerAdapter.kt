/*
 * Renders a sports-tracker screen as one RecyclerView list mixing header, line, grid and spacing
 * rows. Each item's type constant picks its layout, and onBindViewHolder fills the views by
 * checking the item's runtime class. Each item also carries a span count: 2 for header, line and
 * spacing rows and 1 for grid cells. The update methods change items in place at fixed positions
 * and then notify only those rows. They assume index 0 is a line item and indices 1 and 2 are grid
 * items, so items must be filled in that order before any update is called.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.emoji.text.EmojiCompat
import androidx.emoji.widget.EmojiTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.database.sportstracker.SportsTrackerModel
import si.tellenia.livemining.database.sportstype.SportsTypeModel

class SportTrackerAdapter : RecyclerView.Adapter<SportTrackerAdapter.ViewHolder>() {

    /**
     * Assigning a new list here sends no change notification, so the caller must refresh the
     * adapter after replacing it.
     */
    var items: List<SportTrackerItem> = arrayListOf()

    val TAG = "SportTrackerAdapter"

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the item's own type constant, which is what onCreateViewHolder later
     * switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Maps each type constant to its layout, and every type shares the plain ViewHolder. For
     * example, TYPE_SPACING (10) inflates the spacing layout, and any number not listed throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when {
            viewType == SportTrackerItem.TYPE_HEADER -> ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_sport_tracker_header,
                        parent,
                        false
                    )
            )
            viewType == SportTrackerItem.TYPE_LINE_ITEM -> ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_sport_tracker_line_item,
                        parent,
                        false
                    )
            )
            viewType == SportTrackerItem.TYPE_GRID_ITEM -> ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_sport_tracker_grid_item,
                        parent,
                        false
                    )
            )
            viewType == SportTrackerItem.TYPE_SPACING -> ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_sport_tracker_spacing_item,
                        parent,
                        false
                    )
            )
            else -> throw RuntimeException("ViewType does not exist")
        }
    }

    /**
     * Writes to items[0], so an empty list throws IndexOutOfBoundsException and a non-line item
     * there throws ClassCastException. A non-null title makes the bind step show it in tv_line_1
     * and hide tv_line_3, and a non-null icon makes the bind step load the icon from the network.
     */
    fun updateSportsType(sportsTypeModel: SportsTypeModel) {
        (items[0] as SportTrackerLineItem).title = sportsTypeModel.description
        (items[0] as SportTrackerLineItem).iconString = sportsTypeModel.icon
        notifyItemChanged(0)
    }

    /**
     * Position 1 shows the distance and position 2 the speed, both as strings already formatted by
     * the model.
     */
    fun updateSportsData(point: SportsTrackerModel) {
        (items[1] as SportTrackerGridItem).value = point.getReadableDistance()
        (items[2] as SportTrackerGridItem).value = point.getReadableSpeed()
        notifyItemChanged(1)
        notifyItemChanged(2)
    }

    /**
     * Resets the same two grid cells to the literal text "0".
     */
    fun updateStoppedState() {
        (items[1] as SportTrackerGridItem).value = "0"
        (items[2] as SportTrackerGridItem).value = "0"
        notifyItemChanged(1)
        notifyItemChanged(2)
    }

    /**
     * Spacing items match none of the branches below, so their inflated layout is shown unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]

        if (item is SportTrackerHeaderItem) {
            holder.itemView.findViewById<TextView>(R.id.tv_title_tracker_header)
                .setText(item.titleRes)
        } else if (item is SportTrackerLineItem) {

            holder.itemView.backgroundResource = item.backgroundRes

            // A titleRes of 0 means "no resource", so a non-zero titleRes wins over a plain title
            // string.
            if (item.titleRes != 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_line_3).setText(item.titleRes)
                holder.itemView.findViewById<TextView>(R.id.tv_line_3).visibility = View.VISIBLE
            } else if (item.title != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_line_3).setText(item.title)
                holder.itemView.findViewById<TextView>(R.id.tv_line_3).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_line_3).visibility = View.GONE
            }

            // Builds a new horizontal layout manager and adapter for the nested icon list on every
            // bind.
            if (item.icons != null) {
                holder.itemView.findViewById<RecyclerView>(R.id.rv_icons).apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(
                        holder.itemView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    adapter = SportTrackerIconAdapter(item.icons)
                }
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.rv_icons).visibility = View.GONE
            }

            // Without a value the placeholder is shown faded
            if (item.value == null && item.placeholderValue != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_line_2).apply {
                    setText(item.placeholderValue)
                    alpha = 0.2F
                    visibility = View.VISIBLE
                }
            } else if (item.value != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_line_2).apply {
                    setText(item.value)
                    alpha = 1F
                    visibility = View.VISIBLE
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_line_2).apply {
                    visibility = View.GONE
                }
            }

            // A non-null iconString is appended as the last path segment of the icon URL, and
            // Picasso loads that URL asynchronously.
            if (item.iconString != null) {
                val url = String.format("https://app.example/icons/sat/type/%s", item.iconString)

                Picasso.get().load(url).into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
            } else {
                // Cancels any pending remote load for this recycled ImageView, so an earlier
                // download cannot overwrite the local drawable set next.
                Picasso.get().cancelRequest(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
                holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
            }
            // When iconBackgroundRes is 0, the ImageView's background is left as it already is.
            if (item.iconBackgroundRes != 0) {
                holder.itemView.findViewById<ImageView>(R.id.iv_icon)
                    .setBackgroundResource(item.iconBackgroundRes)
            }
            // The tint is always applied, so iconTint must be a valid color resource id.
            // ContextCompat.getColor throws Resources.NotFoundException otherwise.
            holder.itemView.findViewById<ImageView>(R.id.iv_icon).setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    item.iconTint
                )
            )
            // The action button is shown only with a non-zero icon, and its background and tint
            // are color resource ids resolved the same way as the icon tint.
            if (item.actionIconRes != 0) {
                holder.itemView.findViewById<FloatingActionButton>(R.id.fab_action).apply {
                    setImageResource(item.actionIconRes)
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            item.actionBackgroundRes
                        )
                    )
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            item.actionTintRes
                        )
                    )
                    visibility = View.VISIBLE
                }
            } else {
                holder.itemView.findViewById<FloatingActionButton>(R.id.fab_action).visibility =
                    View.GONE
            }

            if (item.subtitle != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_line_1).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_line_1).setText(item.subtitle)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_line_1).visibility = View.GONE
            }

            // Clears the row's listener left from an earlier bind of this recycled holder before
            // deciding where the action goes.
            holder.itemView.setOnClickListener(null)
            // With an action icon, the listener is attached to the button. Without one, tapping
            // the whole row triggers the action.
            if (item.actionListener != null) {
                if (item.actionIconRes != 0) {
                    holder.itemView.findViewById<View>(R.id.fab_action).onClick {
                        item.actionListener.invoke()
                    }
                } else {
                    holder.itemView.onClick {
                        item.actionListener.invoke()
                    }
                }
            }

            // A plain title takes over tv_line_1 and hides tv_line_3, replacing any subtitle. For
            // example, after updateSportsType sets title "Running", the row shows "Running" on the
            // first line and hides the third.
            if (item.title != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_line_1).apply {
                    visibility = View.VISIBLE
                    setText(item.title)
                }
                holder.itemView.findViewById<TextView>(R.id.tv_line_3).visibility = View.GONE
            }

            // This runs after the action branch, and setting a new click listener on the row
            // replaces the old one. So when there is no action icon and both listeners exist, only
            // itemListener fires.
            if (item.itemListener != null) {
                holder.itemView.onClick {
                    item.itemListener.invoke()
                }
            }

        } else if (item is SportTrackerGridItem) {
            // A null value passed to setText shows an empty grid cell.
            holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
            holder.itemView.findViewById<TextView>(R.id.tv_grid_2).setText(item.titleRes)
            holder.itemView.findViewById<TextView>(R.id.tv_grid_1).setText(item.value)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Base class for all rows. The type selects the layout, and spanCount is 2 for full-width rows
     * and 1 for half-width grid cells.
     */
    abstract class SportTrackerItem(val type: Int, val spanCount: Int) {
        companion object {
            val TYPE_HEADER = 0
            val TYPE_LINE_ITEM = 1
            val TYPE_GRID_ITEM = 2
            /**
             * The type constants only need to be distinct values matched in onCreateViewHolder, so
             * spacing's 10 is simply another distinct code.
             */
            val TYPE_SPACING = 10
        }
    }

    class SportTrackerHeaderItem(
        val titleRes: Int
    ) : SportTrackerItem(TYPE_HEADER, 2)

    /**
     * The title and iconString fields are var because updateSportsType rewrites them in place.
     * Fields ending in Res hold Android resource ids, with 0 meaning none for titleRes,
     * iconBackgroundRes and actionIconRes.
     */
    class SportTrackerLineItem(
        val titleRes: Int,
        var title: String? = null,
        val value: String?,
        val placeholderValue: String? = null,
        val subtitle: String? = null,
        val iconRes: Int,
        var iconString: String? = null,
        val defaultIconRes: Int = 0,
        val iconTint: Int,
        val iconBackgroundRes: Int,
        val backgroundRes: Int,
        val actionIconRes: Int = 0,
        val actionTintRes: Int = 0,
        val actionBackgroundRes: Int = 0,
        val icons: List<String>? = null,
        val actionListener: (() -> Unit)? = null,
        val itemListener: (() -> Unit)? = null
    ) : SportTrackerItem(TYPE_LINE_ITEM, 2)

    /**
     * The value field is mutable so the tracking updates can change the text without rebuilding
     * the list.
     */
    class SportTrackerGridItem(
        val iconRes: Int,
        val titleRes: Int,
        var value: String?
    ) : SportTrackerItem(TYPE_GRID_ITEM, 1)

    class SportTrackerSpacingItem : SportTrackerItem(TYPE_SPACING, 2)


    /**
     * Displays each string of a line item's icons list as one emoji cell in the nested horizontal
     * list.
     */
    class SportTrackerIconAdapter(val icons: List<String>) :
        RecyclerView.Adapter<SportTrackerIconAdapter.IconViewHolder>() {

        class IconViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
            return IconViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_tracker_feel_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return icons.size
        }

        /**
         * Runs each string through EmojiCompat before display, and EmojiCompat.get() throws
         * IllegalStateException if EmojiCompat was never initialized.
         */
        override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
            holder.itemView.findViewById<EmojiTextView>(R.id.tv_feel)
                .setText(EmojiCompat.get().process(icons[position]))

        }
    }
}
