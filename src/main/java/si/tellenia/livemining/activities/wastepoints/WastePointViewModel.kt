/*
 * Holds the state of the waste point screens: the image path and location set by the caller, plus
 * LiveData that the UI observes. setLocationName turns the location into a readable address.
 * saveData sends the description, coordinates, image and that address through WasteRepository. The
 * fetch methods load one site or all sites. Each repository operation first sets operationState to
 * Loading and then to a final state inside the repository callback. saveData reads address.value
 * as it is at call time, so the address is only included once setLocationName has completed.
 */
package si.tellenia.livemining.activities.wastepoints

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.APIWasteSite
import si.tellenia.livemining.models.GeoLocModel
import si.tellenia.livemining.repository.WasteRepository
import si.tellenia.livemining.services.ReverseGeoLocService

class WastePointViewModel(application: Application) : AndroidViewModel(application) {
    var image: String? = null
    var wasteSiteLocation: Location? = null
    private var repo = WasteRepository()
    val operationState = MutableLiveData<OperationState>()
    val wasteSites = MutableLiveData<List<APIWasteSite>>()
    val wasteSite = MutableLiveData<APIWasteSite>()
    val address = MutableLiveData<String>()

    /**
     * Does nothing when no location is set. Otherwise address is filled later from whichever
     * completion callback the service invokes, either with a plain name or with the message of a
     * GeoLocModel.
     */
    fun setLocationName() {
        val lat = wasteSiteLocation?.latitude
        val lon = wasteSiteLocation?.longitude
        if (lat != null && lon != null) {
            val service = ReverseGeoLocService(
                getApplication(),
                lat,
                lon
            )

            service.setMyTaskCompleteListener(object : ReverseGeoLocService.OnGeoLoacationComplete {
                override fun setMyTaskComplete(name: String?) {
                    address.value = name
                }

                override fun setMyTaskCompleteWithObject(result: GeoLocModel) {
                    address.value = result.message
                }

            })
            service.execute()
        }
    }

    fun saveData(description: String) {
        operationState.value = OperationState.Loading
        // A missing location or an exact 0.0 on either axis is rejected, before any request, so
        // observers see Loading and then Error.
        if (wasteSiteLocation == null || wasteSiteLocation?.longitude == 0.0 || wasteSiteLocation?.latitude == 0.0) {
            operationState.value = OperationState.Error
            return
        }

        // address.value is null unless setLocationName has already completed. The 0.0 fallbacks
        // only satisfy the nullable property type, because null was already rejected above.
        repo.reportWasteSide(
            description = description,
            lat = wasteSiteLocation?.latitude ?: 0.0,
            lng = wasteSiteLocation?.longitude ?: 0.0,
            imagePath = image,
            geoAddress = address.value
        ) { result ->
            if (result != null) {
                // Any non-null result counts as success and tells the screen to close, while null
                // means failure.
                operationState.value = OperationState.CloseActiviy
            } else {
                operationState.value = OperationState.Error
            }
        }
    }

    fun fetchWastePoints() {
        operationState.value = OperationState.Loading
        repo.fetchWastePoints {
            // A null response leaves wasteSites null, yet the state still becomes Finished rather
            // than Error. Timestamps 5, 9, 7 are ordered 9, 7, 5.
            wasteSites.value = it?.sortedByDescending { site -> site.timestamp }
            operationState.value = OperationState.Finished
        }
    }

    fun fetchWastePoint(id: String) {
        operationState.value = OperationState.Loading
        repo.fetchWastePoint(id) {
            // A null site is likewise published as it is, followed by Finished.
            wasteSite.value = it
            operationState.value = OperationState.Finished
        }
    }
}
