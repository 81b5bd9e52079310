/*
 * Shows one waste site by id: onCreate reads the id from the launching intent, asks
 * WastePointViewModel to fetch it, and fills the text, image and toolbar title from the observed
 * wasteSite LiveData. The map loads asynchronously, so the site can arrive before or after
 * onMapReady, and both paths call animateToSite to center the camera and draw a marker. The view
 * model's operationState drives the loading overlay and can close the screen. The activity
 * forwards every lifecycle callback it overrides to the MapView, which the map needs in order to
 * start, pause, save and release its state.
 */
package si.tellenia.livemining.activities.wastepoints

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius
import com.mapbox.mapboxsdk.style.sources.VectorSource
import com.squareup.picasso.Picasso
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityWastePointsDetailBinding
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.APIWasteSite
import si.tellenia.livemining.utils.drawCustomMarker
import si.tellenia.livemining.utils.toFullDate

class WastePointDetailActivity : BaseActivity(), OnMapReadyCallback {
    private lateinit var binding: ActivityWastePointsDetailBinding
    private lateinit var viewModel: WastePointViewModel

    private lateinit var mapView: MapView
    private var mapboxMap: MapboxMap? = null

    companion object {
        @JvmStatic
        fun newIntent(context: Context, id: String): Intent {
            return Intent(context, WastePointDetailActivity::class.java).apply {
                putExtra("id", id)
            }
        }
    }

    override fun getLayoutResource(): Int = R.layout.activity_waste_points_detail
    override fun getAnalyticsTag(): String = "WastePointDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(WastePointViewModel::class.java)

        binding = DataBindingUtil.setContentView(
            this,
            layoutResource
        )

        binding.viewModel = viewModel

        // A missing id calls finish(), but onCreate still runs to the end, so the map and the
        // observers below are set up anyway.
        val id = intent.getStringExtra("id")
        if(id!=null) {
            viewModel.fetchWastePoint(id)
        } else {
            finish()
        }

        binding.tbBaseView.setBackButtonAction(this)

        mapView = binding.mapViewWaste
        // The saved bundle passed here is the one that onSaveInstanceState fills with the map's
        // own state.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)

        // Error and any state not listed here both just hide the overlay. Only CloseActiviy ends
        // the activity.
        viewModel.operationState.observe(this, Observer { operationState ->
            when (operationState) {
                OperationState.Loading -> showLoadingOverlay()
                OperationState.Finished -> hideLoadingOverlay()
                OperationState.Error -> hideLoadingOverlay()
                OperationState.CloseActiviy -> finish()
                else -> hideLoadingOverlay()
            }
        })

        viewModel.wasteSite.observe(this, Observer { wasteSite ->
            if(wasteSite!=null) {
                // If this arrives before onMapReady, mapboxMap is still null and no camera move or
                // marker happens here; onMapReady repeats it once the style has loaded.
                animateToSite(wasteSite)

                // The image is requested only when wasteSiteId is non-null, and the file name is
                // built from that id.
                wasteSite.wasteSiteId?.let {
                    Picasso.get()
                        .load("https://wastesites.example/images/wastesites/$it.png")
                        .into(binding.imDetailWaste)
                }

                binding.tvWasteDetailDescription.text = wasteSite.description
                binding.tvWasteDetailTime.text = wasteSite.geoAddress

                // When timestamp is null, the safe call passes null to setTitle.
                binding.tbBaseView.setTitle(wasteSite.timestamp?.toFullDate())
            }
        })



    }

    /**
     * Keeping this reference is what lets animateToPoint act; until this runs, mapboxMap is null
     * and those calls do nothing.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap

        mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {}
            override fun onMove(detector: MoveGestureDetector) {}
            override fun onMoveEnd(detector: MoveGestureDetector) {}
        })

        mapboxMap.addOnFlingListener  {

        }

        mapboxMap.setStyle("mapbox://styles/mapbox/outdoors-v11") {
            // Add the vector tile source and layer
            it.addSource(VectorSource("trees-source", "mapbox://examples.8mj5l1r9"))

            val circleLayer = CircleLayer("trees-style", "trees-source")
            circleLayer.sourceLayer = "street-trees-DC-9gvg5l"

            // The radius is interpolated from each feature's DBH value with base 1, which makes it
            // linear between stops. For example, a value of 55 falls between the stops at 1 and
            // 110, so the radius is 1 + (55 − 1) × 10/109 ≈ 5.95.
            circleLayer.withProperties(
                circleOpacity(0.6f),
                circleColor(Color.parseColor("#ffffff")),
                // Size circle radius by the "DBH" feature property
                circleRadius(
                    Expression.interpolate(
                        Expression.exponential(1f), Expression.get("DBH"),
                        Expression.stop(0, 0f),
                        Expression.stop(1, 1f),
                        Expression.stop(110, 11f)
                    )
                )
            )

            it.addLayer(circleLayer)

            viewModel.wasteSite.value?.let { animateToSite(it) }
        }
    }

    /**
     * A missing latitude or longitude becomes 0.0, so the camera still moves, to that coordinate,
     * rather than being skipped.
     */
    private fun animateToSite(wasteSite: APIWasteSite) {
        val location = Location(LocationManager.NETWORK_PROVIDER)
        location.latitude = wasteSite.latitude ?: 0.0
        location.longitude = wasteSite.longitude ?: 0.0
        animateToPoint(location)
    }

    /**
     * Any exception is logged under the analytics tag and then swallowed. If animateCamera throws,
     * the marker is not drawn either.
     */
    private fun animateToPoint(location : Location) {
        try {
            val latLng = LatLng(location.latitude, location.longitude)
            val position = CameraPosition.Builder()
                .target(latLng)
                .zoom(16.0)
                .build()

            // The zoom is fixed at 16 regardless of the previous camera. The safe call makes this
            // a no-op before onMapReady.
            mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))


            mapboxMap?.let {
                // Draws a marker at the same point the camera targets, labelled with the
                // waste_points string.
                it.drawCustomMarker(latLng, getString(R.string.waste_points), this)
            }
        } catch (e : Exception) {
            Log.w(getAnalyticsTag(), "Could not show waste site on map", e)
        }

    }



    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    /**
     * The superclass saves first, and then the MapView adds its own camera and state to the same
     * bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }
}
