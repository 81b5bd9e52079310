/*
 * Displays one recorded sports activity: its route on the map and its details in a list. onCreate
 * binds the layout, hands the follow and route buttons to TrackMapActivity, starts the map,
 * attaches the adapter and requests the item from SportsTrackerRepository. The callback's showItem
 * fills the title, date and adapter, then sets routeCoordinates and draws the track. Each
 * lifecycle override calls the superclass first and then forwards to the MapView.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mapbox.geojson.Point
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityTrackDisplayBinding
import si.tellenia.livemining.models.sportstracker.APISportsHistoryLocalisedItem
import si.tellenia.livemining.repository.SportsTrackerRepository
import si.tellenia.livemining.sportstracker.activityrecognition.TrackDisplayActivityAdapter.ActivityPoint
import si.tellenia.livemining.utils.ConverterUtils
import si.tellenia.livemining.utils.preferences.FirstTimeTipManager

/**
 * Shows one tracked activity: its route on the map and its results in the list below. The
 * activity is the sportActivityId in EXTRA_HISTORY_ITEM, or the running one without it.
 */
class TrackDisplayActivity : TrackMapActivity() {

    companion object {
        const val EXTRA_HISTORY_ITEM = "extra_history_item"
    }

    private lateinit var binding: ActivityTrackDisplayBinding
    private val adapter = TrackDisplayActivityAdapter()

    override var showUserLocation: Boolean = false
    override var mapMode = MapMode.ROUTE

    override fun getLayoutResource() = R.layout.activity_track_display

    override fun getAnalyticsTag() = "TrackDisplay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        // These fields belong to the base class and are filled from this layout before the map is
        // requested.
        followButton = binding.buttonFollow
        routeButton = binding.buttonRoute

        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)

        binding.rvTrackerLastActivity.layoutManager = LinearLayoutManager(this)
        binding.rvTrackerLastActivity.adapter = adapter

        // Posted, so the tip is placed against the laid-out list.
        binding.layoutFull.post {
            FirstTimeTipManager.showTipIfNeeded(
                FirstTimeTipManager.FirstTimeTip.TRACK_DETAILS,
                this,
                binding.rvTrackerLastActivity,
                binding.layoutFull
            )
        }

        // The intent extra wins; without it, the stored id of the running activity is used, and -1
        // when prefsMan is null or returns no value.
        val id = intent.getIntExtra(EXTRA_HISTORY_ITEM, prefsMan?.getIntPrefs("sports_activity_id_running") ?: -1)
        // A null item is ignored, so the map and the list stay unfilled.
        SportsTrackerRepository().getSportsItemDetails(id) { item ->
            item?.let { showItem(it) }
        }
    }

    /**
     * Only the first feature's coordinates are used: positions with fewer than two numbers are
     * dropped, and a missing elevation becomes 0.0, so [14.5, 46.0] gives ActivityPoint(46.0,
     * 14.5, 0.0).
     */
    private fun showItem(item: APISportsHistoryLocalisedItem) {
        // GeoJSON positions are [longitude, latitude, elevation].
        val points = item.geoJson?.features?.firstOrNull()?.geometry?.coordinates.orEmpty()
            .filter { it.size >= 2 }
            .map { ActivityPoint(it[1], it[0], it.getOrElse(2) { 0.0 }) }

        binding.tvTrackDisplayTitle.text = item.sportActivityName
        // Without a start time, the date view keeps whatever text it already had.
        item.startTime?.let { binding.tvDate.text = ConverterUtils.getReadableDateLong(it) }

        // A missing name, duration, distance or ascent becomes empty or zero, and a duration of
        // 3599.7 is passed as 3599.
        adapter.setPoints(
            item.sportActivityName.orEmpty(),
            item.duration?.toLong() ?: 0L,
            item.distance ?: 0.0,
            item.ascentOnTrack ?: 0.0,
            points,
            item.weatherGeoPoint,
            item.valuePoints,
            item
        )

        // Point.fromLngLat takes longitude first, so the order is swapped back here;
        // routeCoordinates is assigned before drawCurrentTrack is called.
        routeCoordinates = points.map { Point.fromLngLat(it.lon, it.lat) }.toMutableList()
        drawCurrentTrack()
    }

    /**
     * MapView has to receive each lifecycle callback of its host activity.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }
}
