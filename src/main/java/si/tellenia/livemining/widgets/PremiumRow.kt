/*
 * One row of a subscription comparison table: the constructor inflates view_premium_row into
 * itself using the application context and binds eleven text views, and setRow fills them from one
 * APIUserSubscription. Prices are formatted with toPriceString, the name and friend count are
 * shown as text, and feature flags become either the check string or an empty cell.
 */
package si.tellenia.livemining.widgets

import android.widget.LinearLayout
import android.widget.TextView

import si.tellenia.livemining.R
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.models.auth.APIUserSubscription
import si.tellenia.livemining.utils.toPriceString
import si.tellenia.livemining.utils.unicodeChar

/**
 * Has no AttributeSet constructor, so it is created in code rather than inflated from XML.
 */
class PremiumRow : LinearLayout(MyApplication.context) {
    private val tv_p_price_month : TextView
    private val tv_p_price_year : TextView
    private val tv_p_name : TextView
    private val tv_p_no_friends : TextView
    private val tv_p_points_collection : TextView
    private val tv_p_points_usage : TextView
    private val tv_p_no_ads : TextView
    private val tv_p_token_use : TextView
    private val tv_p_create_club : TextView
    private val tv_p_register_company_registration : TextView
    private val tv_p_merchandise : TextView

    init {
        inflate(context, R.layout.view_premium_row, this)
        tv_p_price_month = findViewById(R.id.tv_p_price_month)
        tv_p_price_year = findViewById(R.id.tv_p_price_year)
        tv_p_name = findViewById(R.id.tv_p_name)
        tv_p_no_friends = findViewById(R.id.tv_p_no_friends)
        tv_p_points_collection = findViewById(R.id.tv_p_points_collection)
        tv_p_points_usage = findViewById(R.id.tv_p_points_usage)
        tv_p_no_ads = findViewById(R.id.tv_p_no_ads)
        tv_p_token_use = findViewById(R.id.tv_p_token_use)
        tv_p_create_club = findViewById(R.id.tv_p_create_club)
        tv_p_register_company_registration = findViewById(R.id.tv_p_register_company_registration)
        tv_p_merchandise = findViewById(R.id.tv_p_merchandise)
    }

    fun setRow(subscription : APIUserSubscription)
    {
        val check = unicodeChar(0x2714)
        // A missing price gives null text, which leaves the cell empty.
        tv_p_price_month.text = subscription.pricePerMonth?.toPriceString()
        tv_p_price_year.text = subscription.pricePerYear?.toPriceString()
        tv_p_name.text = subscription.name
        tv_p_no_friends.text = subscription.numberOfFriends.toString()
        // The flags are nullable; comparing with true treats null like false, giving an empty
        // cell.
        tv_p_points_collection.text = if (subscription.collectPoints==true) check else ""
        tv_p_points_usage.text = if (subscription.spendPoints==true) check else ""
        tv_p_no_ads.text = if (subscription.noAdds==true) check else ""
        tv_p_token_use.text = if (subscription.useToken==true) check else ""
        tv_p_create_club.text = if (subscription.companyRegistration==true) check else ""
        tv_p_register_company_registration.text = if (subscription.companyRegistration==true) check else ""
        tv_p_merchandise.text = if (subscription.merchandise==true) check else ""
    }

}
