/*
 * Inflates the tracker header layout and, once the view exists, puts the fragment's "header_title"
 * argument into that layout's title TextView.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import si.tellenia.livemining.R

/**
 * The month page of the statistics cards: only the "header_title" argument, shown as a header.
 */
class SportsStatisticsCardsMonthFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.adapter_sport_tracker_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or no such key this sets null, which a TextView shows as empty text.
        view.findViewById<TextView>(R.id.tv_title_tracker_header).text = arguments?.getString("header_title")
    }
}
