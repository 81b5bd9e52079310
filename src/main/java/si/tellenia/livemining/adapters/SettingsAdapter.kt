/*
 * Builds a fixed settings menu for a RecyclerView and renders each entry according to its view
 * type. The constructor fills items in display order. Each SettingsItem holds a Runnable that runs
 * when the row is tapped: most start an activity through buildActivityRunnable, while others open
 * a share chooser or a dialog, or hand off to the host's SettingsCallback. getItemViewType reports
 * the item's viewType, onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * fills the views based on the item's concrete class. The host must implement SettingsCallback to
 * handle sign-out and the offline switch.
 */
package si.tellenia.livemining.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.LanguageActivity
import si.tellenia.livemining.activities.TermsOfServiceActivity
import si.tellenia.livemining.activities.settings.BuyPremiumActivity
import si.tellenia.livemining.activities.settings.ChangeLogActivity
import si.tellenia.livemining.activities.settings.InfoActivity
import si.tellenia.livemining.activities.settings.InviteFriendsViaEmailsActivity
import si.tellenia.livemining.activities.settings.MyFriendsActivity
import si.tellenia.livemining.activities.settings.NewsActivity
import si.tellenia.livemining.activities.settings.PersonalInformationActivity
import si.tellenia.livemining.activities.settings.ValidateActivity
import si.tellenia.livemining.activities.settings.WalletActivity
import si.tellenia.livemining.activities.settings.clubs.ClubCreateActivity
import si.tellenia.livemining.activities.settings.clubs.ClubsActivity
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.preferences.CultureManager
import si.tellenia.livemining.utils.preferences.PreferenceManager

/**
 * The context serves two roles: item callbacks use it to start activities, and binding uses it to
 * read strings and preferences. settingsCallBack receives the logout tap and offline switch
 * changes.
 */
class SettingsAdapter(val context: Context,
                      val settingsCallBack: SettingsAdapter.SettingsCallback): RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    /**
     * Positions in this list are the adapter positions, so insertion order in init is the
     * on-screen order. If the list changes after construction, the matching RecyclerView notify
     * call is needed before the screen reflects it.
     */
    val items : MutableList<BaseSettingsItem> = mutableListOf()

    init {
        // One CultureManager is shared by the invite and about callbacks. It is captured by their
        // lambdas, so its getters run at tap time, not while the list is built.
        val cultureManager = CultureManager()

        items.add(SettingsItem(R.string.settings_premium, icon = R.drawable.icon_vector_premium, callback = Runnable { context.startActivity(Intent(context, BuyPremiumActivity::class.java)) }))
        items.add(SettingsItem(R.string.settings_personal_data, icon = R.drawable.icon_vector_personal_data, callback = Runnable { buildActivityRunnable(PersonalInformationActivity::class.java).run() }))
        // The outer Runnable creates and immediately runs an inner one, so a fresh AlertDialog is
        // built and shown on every tap of this row.
        items.add(SettingsItem(R.string.settings_club, icon = R.drawable.icon_club_company, callback = Runnable {
            Runnable {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.settings_club)
                // The index of the tapped entry selects the when branch below, so this array order
                // must stay browse (0) then create (1).
                builder.setItems(
                    mutableListOf(
                        builder.context.getString(R.string.clubs_browse),
                        builder.context.getString(R.string.clubs_create_new)
                    ).toTypedArray()
                ) { _, item ->
                    when (item) {
                        0 -> builder.context.startActivity(Intent(builder.context, ClubsActivity::class.java))
                        1 -> builder.context.startActivity(Intent(builder.context, ClubCreateActivity::class.java))
                    }
                }
                builder.create().show()
            }.run()
        }))
        items.add(SettingsItem(R.string.settings_livemining_friends, icon = R.drawable.ic_friends, callback = Runnable { buildActivityRunnable(MyFriendsActivity::class.java).run() }))
        // Shares an invitation through any app that accepts ACTION_SEND with an HTML type, rather
        // than opening a screen of this app.
        items.add(SettingsItem(R.string.invite_to_app_title, icon = R.drawable.icon_vector_invite_friend, callback = Runnable {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "text/html"
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Live Mining")
            // The invite text comes from CultureManager as HTML and is converted to styled text,
            // so receiving apps get formatted content instead of raw tags.
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                Html.fromHtml(cultureManager.getInviteExtra())
            )
            // Wrapping the intent in a chooser makes the system ask the user which app to use each
            // time, titled with the share string.
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    context.getString(R.string.intent_share_via_title)
                )
            )
        }))
        items.add(SettingsItem(R.string.invite_friends_using_emails_title, icon = R.drawable.icon_vector_invite_friend, callback = Runnable { buildActivityRunnable(InviteFriendsViaEmailsActivity::class.java).run() }))
        items.add(SettingsItem(R.string.settings_livemining_news, icon = R.drawable.ic_news, callback = Runnable { buildActivityRunnable(NewsActivity::class.java).run() }))
        // The wallet screen is opened through its own newIntent factory instead of a bare class
        // intent.
        items.add(SettingsItem(R.string.settings_my_wallet, icon = R.drawable.icon_vector_my_wallet, callback = Runnable { context.startActivity(WalletActivity.newIntent(context)) }))
        items.add(SettingsItem(R.string.settings_language, icon = R.drawable.icon_vector_language, callback = Runnable { buildActivityRunnable(LanguageActivity::class.java).run() }))

        // The validate row is added only if SessionManager reports a validator when this adapter
        // is constructed. A later change of role does not alter the list until a new adapter is
        // created.
        if(SessionManager.isUserValidator()) items.add(SettingsItem(R.string.settings_validate_user, icon = R.drawable.check, callback = Runnable { buildActivityRunnable(ValidateActivity::class.java).run() }))

        // The about row opens TermsOfServiceActivity with the info hint and the culture-specific
        // about URL, which is read when tapped.
        items.add(SettingsItem(R.string.settings_about, icon = R.drawable.icon_vector_about, callback = Runnable { context.startActivity(TermsOfServiceActivity.newIntent(context, R.string.info_hint, cultureManager.getAboutUrl())) } ))
        items.add(SettingsItem(R.string.settings_toc, icon = R.drawable.icon_vector_toc, callback = Runnable { buildActivityRunnable(InfoActivity::class.java).run() }))
        items.add(SettingsItem(R.string.settings_history, icon = R.drawable.icon_vector_changelog, callback = Runnable { buildActivityRunnable(ChangeLogActivity::class.java).run() }))
        // Logout is not handled here; the host builds and shows the sign-out dialog.
        items.add(SettingsItem(R.string.settings_logout, icon = R.drawable.icon_vector_logout, callback = Runnable { settingsCallBack.buildSignOutDialog() }))
        // VersionItem is always the last row. It has no callback and is bound only with a version
        // label.
        items.add(VersionItem())

    }

    /**
     * Maps each view type to a layout. TYPE_VERSION and TYPE_PACKAGE share
     * adapter_settings_version because both bind only tv_version.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if(viewType == BaseSettingsItem.TYPE_MINREQ){
            return SettingsAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_settings_minreq, parent, false))
        } else if(viewType == BaseSettingsItem.TYPE_OFFLINE){
            return SettingsAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_settings_offline, parent, false))
        } else if(viewType == BaseSettingsItem.TYPE_ITEM){
            return SettingsAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_settings_item, parent, false))
        } else if(viewType == BaseSettingsItem.TYPE_VERSION){
            return SettingsAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_settings_version, parent, false))
        } else if(viewType == BaseSettingsItem.TYPE_PACKAGE){
            return SettingsAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_settings_version, parent, false))
        } else {
            // Reached only by a viewType outside 0–4. Types come from the BaseSettingsItem
            // subclasses, so only a new subclass with a new id would get here.
            throw RuntimeException("ViewType does not exist")
        }
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    /**
     * Binding dispatches on the item's class rather than its viewType. Each subclass fixes its own
     * type, so the inflated layout always has the views that branch looks up.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        var currentItem = items[position]

        when(currentItem){
            is SettingsItem -> {
                //ITEM SETTINGS (NORMAL):
                if(currentItem.title != 0){
                    // Reached only for a nonzero title. A title of 0, the constructor default,
                    // hides the TextView instead of setting text.
                    holder.itemView.findViewById<TextView>(R.id.tv_title_adapter_settings).setText(currentItem.title)
                    holder.itemView.findViewById<TextView>(R.id.tv_title_adapter_settings).visibility = View.VISIBLE
                } else {
                    // Both branches set visibility, so a recycled holder does not keep the
                    // visibility left by the item it last showed.
                    holder.itemView.findViewById<TextView>(R.id.tv_title_adapter_settings).visibility = View.GONE
                }

                if(currentItem.subtitle != 0){

                    // The international_hint subtitle is replaced by a fixed list of language
                    // names instead of the resource text. No row added in init sets a subtitle, so
                    // this applies only to items added elsewhere.
                    if(currentItem.subtitle == R.string.international_hint){
                        holder.itemView.findViewById<TextView>(R.id.tv_subtitle).setText("Slovenščina, English, Български")
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_subtitle).setText(currentItem.subtitle)
                    }


                    holder.itemView.findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_subtitle).visibility = View.GONE
                }

                if(currentItem.icon != 0){
                    // Icons follow the same rule as titles: 0 hides the ImageView, and any other
                    // value is loaded as a drawable.
                    holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(currentItem.icon)
                    holder.itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
                }

                // A tap runs the item's Runnable directly on the click. For most rows this starts
                // another activity.
                if( currentItem.callback != null) {
                    holder.itemView.setOnClickListener {
                        (currentItem as SettingsItem).callback!!.run()
                    }
                }
            }

            is MinReqItem -> {
                //ITEM MINREQ SETTINGS:
                if( currentItem.callback != null) {
                    // MinReqItem rows have no text to bind; only the click handler is attached,
                    // and only when a callback was given.
                    holder.itemView.setOnClickListener {
                        (currentItem as MinReqItem).callback!!.run()
                    }
                }
            }

            is OfflineItem -> {
                //ITEM OFFLINE:
                holder.itemView.findViewById<SwitchCompat>(R.id.offline_mode_switch).isChecked = (currentItem as OfflineItem).checked
                // Each toggle forwards the new state to the host. The item's checked field is not
                // updated here, so a re-bind shows the value the item was constructed with.
                holder.itemView.findViewById<SwitchCompat>(R.id.offline_mode_switch).setOnCheckedChangeListener { _, isChecked ->
                    settingsCallBack.offlineSwitched(isChecked)
                }
            }

            is VersionItem -> {
                //ITEM VERSION:
                holder.itemView.findViewById<TextView>(R.id.tv_version).setText("v: 1.0.0 (6)")

            }

            is Packagetem -> {
                //ITEM PACKAGE:
                holder.itemView.findViewById<TextView>(R.id.tv_version).setText(context.getString(R.string.subtitle_safety_bigger_radius)+" "+ PreferenceManager(context).getIntPrefs("user_help_range"))

            }
        }
    }


    // **********************************************************************************************
    // VIEW HOLDER AND HELPERS:
    // **********************************************************************************************

    abstract class BaseSettingsItem(val viewType: Int){

        /**
         * These ids are what getItemViewType returns and what onCreateViewHolder matches against.
         * Each subclass passes exactly one of them.
         */
        companion object{
            val TYPE_MINREQ = 0
            val TYPE_OFFLINE = 1
            val TYPE_ITEM = 2
            val TYPE_VERSION = 3
            val TYPE_PACKAGE = 4
        }
    }

    /**
     * Shown with the minreq layout; its callback, when present, runs on tap.
     */
    class MinReqItem(val callback: Runnable? = null) : BaseSettingsItem(TYPE_MINREQ)
    /**
     * checked is the switch state applied at bind time.
     */
    class OfflineItem(val checked: Boolean) : BaseSettingsItem(TYPE_OFFLINE)
    /**
     * Zero for title, subtitle or icon means absent and hides that view; a null callback leaves
     * the row without a click handler.
     */
    class SettingsItem(val title: Int = 0,
                       val subtitle: Int = 0,
                       val icon: Int = 0,
                       val callback: Runnable? = null) : BaseSettingsItem(TYPE_ITEM)
    /**
     * Bound with a fixed version label.
     */
    class VersionItem  : BaseSettingsItem(TYPE_VERSION)
    /**
     * Bound with the safety radius subtitle followed by the user_help_range preference value.
     */
    class Packagetem  : BaseSettingsItem(TYPE_PACKAGE)

    /**
     * No views are cached here, so binding looks each view up by id on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Implemented by the host: offlineSwitched receives each switch toggle, and buildSignOutDialog
     * is called by the logout row.
     */
    interface SettingsCallback{
        fun offlineSwitched(checked: Boolean)
        fun buildSignOutDialog()
    }

    // **********************************************************************************************
    // PRIVATE HELPERS:
    // **********************************************************************************************

    private fun buildActivityRunnable(activityClazz: Class<*>) : Runnable{
        // Returns a new Runnable that captures the class. The Intent is built only when the
        // Runnable runs, so each tap creates its own intent for the target activity.
        return Runnable { context.startActivity( Intent(context, activityClazz)) }
    }
}
