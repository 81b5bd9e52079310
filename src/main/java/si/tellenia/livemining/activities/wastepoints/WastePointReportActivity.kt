/*
 * Sets up the report screen. The view model holds the location, photo path and save state, and the
 * layout binds to it. onCreate copies the location into the view model before it asks for the
 * address and before the map callback reads it, so the address and onMapReady both use that same
 * value. The photo callback writes a JPEG into the cache dir and passes its path to the view
 * model. The map view gets its lifecycle calls forwarded from the matching activity callbacks.
 */
package si.tellenia.livemining.activities.wastepoints

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import java.io.File
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityWastePointsReportBinding
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.utils.drawCustomMarker

/**
 * Reports a waste site at the device's last known location, with a description, an optional
 * photo and the address looked up for the location.
 */
class WastePointReportActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * lateinit: both are set in onCreate and read later by the photo callback, the button
     * listeners and onMapReady, all of which run after it.
     */
    private lateinit var binding: ActivityWastePointsReportBinding
    private lateinit var viewModel: WastePointViewModel

    /**
     * The camera's preview-sized photo, stored as a JPEG file for the upload.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let {
            // Every photo reuses this one cache file, so a retake replaces the previous image.
            val file = File(cacheDir, "waste_site.jpg")
            // Quality 90 of 100. use closes the stream even if compress throws.
            file.outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) }
            viewModel.image = file.path
            binding.imageWasteSite.setImageBitmap(it)
        }
    }

    override fun getLayoutResource(): Int = R.layout.activity_waste_points_report
    override fun getAnalyticsTag(): String = "WastePointReportActivity"

    companion object {
        /**
         * Callers start the screen with this intent; it carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, WastePointReportActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before the binding so it can be assigned to binding.viewModel right after.
        // ViewModelProvider keeps the same instance across configuration changes.
        viewModel = ViewModelProvider(this).get(WastePointViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        // Needed for the address text bound in the layout to follow the LiveData.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.toolbarAddWastePoints.setTitle(R.string.waste_report_title)
        // Back arrow from the AppCompat resources; tapping it finishes the activity.
        binding.toolbarAddWastePoints.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbarAddWastePoints.setNavigationOnClickListener { finish() }

        // Set before setLocationName and getMapAsync, since both read wasteSiteLocation. A null
        // location leaves the map uncentered and makes the report button show the error dialog.
        viewModel.wasteSiteLocation = lastLocation
        viewModel.setLocationName()

        // MapView needs onCreate with the saved state before getMapAsync.
        binding.mapViewWaste.onCreate(savedInstanceState)
        binding.mapViewWaste.getMapAsync(this)

        // TakePicturePreview takes no input, hence null. A cancelled capture gives a null bitmap,
        // which the callback ignores.
        binding.imageWasteSite.setOnClickListener { takePhoto.launch(null) }
        binding.btnWasteReport.setOnClickListener {
            // Without a location there is nothing to report.
            if (viewModel.wasteSiteLocation == null) buildAlertDialog(getString(R.string.waste_report_error))
            else viewModel.saveData(binding.etWasteDescription.text.toString())
        }

        // Loading shows the overlay and CloseActiviy ends the screen. Error hides the overlay and
        // shows the error dialog, and any other state only hides the overlay.
        viewModel.operationState.observe(this) {
            when (it) {
                OperationState.Loading -> showLoadingOverlay()
                OperationState.CloseActiviy -> finish()
                OperationState.Error -> {
                    hideLoadingOverlay()
                    buildAlertDialog(getString(R.string.waste_report_error))
                }
                else -> hideLoadingOverlay()
            }
        }
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        // Without a location the map keeps its default camera and gets no marker.
        viewModel.wasteSiteLocation?.let {
            val latLng = LatLng(it.latitude, it.longitude)
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(latLng).zoom(16.0).build()))
            mapboxMap.drawCustomMarker(latLng, getString(R.string.waste_points), this)
        }
    }

    /**
     * Each lifecycle callback forwards to the MapView after super, so the map follows the
     * activity's lifecycle.
     */
    override fun onStart() {
        super.onStart()
        binding.mapViewWaste.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapViewWaste.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapViewWaste.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapViewWaste.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapViewWaste.onDestroy()
    }

    /**
     * Stores the map view's state in the bundle that onCreate later passes back to
     * mapViewWaste.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapViewWaste.onSaveInstanceState(outState)
    }
}
