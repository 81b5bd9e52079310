/*
 * Resolves a latitude and longitude into a GeoLocModel address on a background thread. It tries
 * the device Geocoder first and, when that yields nothing, falls back to a Google geocoding web
 * request sent through Volley. The caller builds the task, registers an OnGeoLoacationComplete
 * listener with setMyTaskCompleteListener and then executes it. doInBackground fills the model
 * from the first geocoder address that has a street name, and onPostExecute either delivers that
 * model or starts the web request. Both paths report through the same listener.
 */
package si.tellenia.livemining.services

import android.content.Context
import android.location.Geocoder
import android.os.AsyncTask

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder

import java.util.Locale

import si.tellenia.livemining.models.GeoLocModel
import si.tellenia.livemining.utils.APICalls
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.SessionManager

/**
 * Service that performs in background reverse geo-location based on the given lat and lon
 *
 */
class ReverseGeoLocService(
    private val context: Context,
    private val lat: Double,
    private val lon: Double
) :
    AsyncTask<Void, Void, GeoLocModel>() {
    private val session: SessionManager
    /**
     * This must be set before the task finishes, because every result path dereferences it with
     * !!.
     */
    private var onTaskComplete: OnGeoLoacationComplete? = null
    private val apiCalls: APICalls
    fun setMyTaskCompleteListener(onTaskComplete: OnGeoLoacationComplete) {
        this.onTaskComplete = onTaskComplete
    }

    @Deprecated("Deprecated in Java")
    override fun onPreExecute() {}
    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Void?): GeoLocModel? {
        val geoLocModel = GeoLocModel()
        if (Geocoder.isPresent()) {
            val geocoder = Geocoder(context, Locale.ENGLISH)
            try {
                // The call asks for up to 100 candidates and does blocking I/O, which is why it
                // runs in doInBackground.
                val addresses = geocoder.getFromLocation(lat, lon, 100)
                // A null or empty list goes straight to returning null. If no candidate has a
                // thoroughfare, first throws NoSuchElementException, and the catch turns that into
                // the same null result.
                if (addresses != null && addresses.size > 0) {

                    //pick the first address that has a street name
                    val fullAddress = addresses.first { it.thoroughfare != null }
                    val addressLocality = StringBuilder()
                    geoLocModel.address = GeoLocModel.Address()


                    //lever/stopnja/30 N
                    geoLocModel.address!!.town = fullAddress.adminArea

                    //logatec/ora/pecka/postojna
                    geoLocModel.address!!.city = fullAddress.locality

                    //1360/6230
                    geoLocModel.address!!.postcode = fullAddress.postalCode

                    // Without any street parts the feature name is used as the street. Otherwise
                    // street and house number are copied as given.
                    if (fullAddress.thoroughfare == null && fullAddress.subThoroughfare == null) {
                        geoLocModel.address!!.street = fullAddress.featureName
                        geoLocModel.address!!.houseNumber = null
                    } else {
                        geoLocModel.address!!.street = fullAddress.thoroughfare
                        geoLocModel.address!!.houseNumber = fullAddress.subThoroughfare
                    }


                    // The line at maxAddressLineIndex, which is the last one, is copied into both
                    // message and addressLine.
                    addressLocality.append(fullAddress.getAddressLine(fullAddress.maxAddressLineIndex))
                        .append("")
                    geoLocModel.message = addressLocality.toString()
                    geoLocModel.addressLine = addressLocality.toString()
                    return geoLocModel
                }
            } catch (ex: Exception) {
                // Failures are logged and reported to Crashlytics but not rethrown.
                FirebaseCrashlytics.getInstance().log("E/TAG:" + ex.message)
                Logger.debug(
                    "ReverseGeoLocService",
                    "Error while executing reverse location query with Geocoder: " + ex.message
                )
            }
        }
        return null
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: GeoLocModel?) {
        if (result != null) {
            onTaskComplete!!.setMyTaskCompleteWithObject(result)
        } else {
            //In case no result provided by default Geocoder of AndroidOS and for the coordinates given
            //used BACKUP - Google API for Geocoding
            getAddressActionBackup(lat, lon)
        }
    }

    private fun getAddressActionBackup(lat: Double, lon: Double) {
        // Locale.US keeps a dot as the decimal separator, and %f gives six decimals, so 46.05 and
        // 14.5 become latlng=46.050000,14.500000. If the backend.url system property is set, it
        // replaces the default host.
        val url: String =
            ((System.getProperty("backend.url") ?: "https://maps.googleapis.com") + "/maps/api/geocode/json?key=YOUR_GOOGLE_API_KEY&sensor=false&latlng=%f,%f").format(
                Locale.US,
                lat,
                lon
            )
        // A new queue is created for each call and stopped in both callbacks, so its worker
        // threads do not outlive the single request.
        val queue: RequestQueue = Volley.newRequestQueue(context.applicationContext);
// Request a JSON response from the provided URL.
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(
            Request.Method.GET, url, null,
            { response ->
                Logger.debug(TAG, "Got response: $response")
                // Gson fills GeoLocModel by matching JSON field names to the model's fields, and
                // fields without a match keep their defaults.
                val gson = GsonBuilder().create();
                val geoLocModel: GeoLocModel =
                    gson.fromJson(response.toString(), GeoLocModel::class.java)
                queue.stop()
                onTaskComplete!!.setMyTaskCompleteWithObject(geoLocModel)
            },

            { error ->
                Logger.error(TAG, "Got error: $error")
                queue.stop()
                // On a network or HTTP failure the listener receives the fixed message ERROR
                // instead of a model.
                onTaskComplete!!.setMyTaskComplete("ERROR")
            })
// Add the request to the RequestQueue.
        queue.add(jsonObjectRequest);
    }

    /**
     * setMyTaskCompleteWithObject carries a resolved model, and setMyTaskComplete carries a
     * failure message.
     */
    interface OnGeoLoacationComplete {
        fun setMyTaskComplete(message: String?)

        fun setMyTaskCompleteWithObject(model: GeoLocModel)
    }

    companion object {
        private const val TAG = "ReverseGeoLocService"
    }

    init {
        session = SessionManager(context)
        apiCalls = APICalls()
    }
}
