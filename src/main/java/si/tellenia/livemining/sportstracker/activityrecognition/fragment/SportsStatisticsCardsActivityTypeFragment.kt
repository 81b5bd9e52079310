/*
 * Shows one statistics card for a single activity type, using only the values in the fragment's
 * arguments Bundle. The card's labels are filled only when the arguments exist and contain
 * "activity_display_name". If they don't, the layout stays exactly as inflated. Count, duration
 * and points are written as formatted text. The activity icon is loaded by Picasso from a URL
 * built from "activity_display_icon".
 */
package si.tellenia.livemining.sportstracker.activityrecognition.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso

import si.tellenia.livemining.R

class SportsStatisticsCardsActivityTypeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.adapter_sports_stats_types, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments

        args?.run {
            // The other keys are not checked. Bundle.getInt and getDouble return 0 for a missing
            // key, so absent values show as zeros.
            if (containsKey("activity_display_name")) {
                val activityType = view.findViewById<TextView>(R.id.stats_item_activity_type)
                val activityCount = view.findViewById<TextView>(R.id.stats_item_activity_count)
                val activityDuration = view.findViewById<TextView>(R.id.stats_item_activity_duration)
                val activityPoints = view.findViewById<TextView>(R.id.stats_item_activity_points)
                val activityIcon = view.findViewById<ImageView>(R.id.iv_activity)

                activityType.text = args.getString("activity_display_name")
                // A count of 3 shows as "3X".
                activityCount.text = String.format("%sX", args.getInt("activity_count").toString())
                // Values are not zero-padded, so 1 hour and 5 minutes shows as "1H:5M".
                activityDuration.text = String.format("%sH:%sM", args.getInt("activity_hours").toString(),
                    args.getInt("activity_mins").toString())
                // Uses Double.toString, so 10 points shows as "10.0".
                activityPoints.text = args.getDouble("activity_val").toString()

                val iconUrl = String.format(
                    "https://assets.example/icons/sat/type/%s",
                    args.getString("activity_display_icon")
                )

                Picasso.get()
                    .load(iconUrl)
                    .into(activityIcon)
            }
        }
    }
}
