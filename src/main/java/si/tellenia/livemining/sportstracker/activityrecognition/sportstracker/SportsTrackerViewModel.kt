/*
 * Holds the state of a live sports-tracking screen: the play/pause icon, stop-button visibility,
 * the selected sport type, the recorded path and the latest point. setStatus attaches or detaches
 * trackerFunction on the stored tracking points, so path and point updates flow only while
 * tracking runs. Each emission redraws the path and may trigger one weather request. Starting an
 * activity on the backend stores the returned id in preferences.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.sportstracker

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mapbox.geojson.Point

import si.tellenia.livemining.R
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.sportstracker.SportsTrackerModel
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.models.sportstracker.APISportsActivityStartResponse
import si.tellenia.livemining.models.sportstracker.history.APIWeather
import si.tellenia.livemining.repository.SportsTrackerRepository
import si.tellenia.livemining.services.sportstracker.StopWatchSingleton.Status
import si.tellenia.livemining.services.sportstracker.StopWatchSingleton.Status.Paused
import si.tellenia.livemining.services.sportstracker.StopWatchSingleton.Status.Running
import si.tellenia.livemining.services.sportstracker.StopWatchSingleton.Status.Stopped
import si.tellenia.livemining.sportstracker.activityrecognition.SportTrackerAdapter.SportTrackerItem
import si.tellenia.livemining.sportstracker.activityrecognition.SportTrackerAdapter.SportTrackerLineItem
import si.tellenia.livemining.utils.ConverterUtils
import si.tellenia.livemining.utils.preferences.PreferenceManager

class SportsTrackerViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val repository = SportsTrackerRepository()

    /** Setting content **/
    val actionIcon = ObservableField<Int>()
    /**
     * True only in the Paused state; Running and Stopped both hide the stop control.
     */
    val stopVisibility = ObservableBoolean(false)
    val sportsType = MutableLiveData<SportsTypeModel?>()
    val pathPoints = MutableLiveData<List<Point>>()
    /**
     * Republished from lastTrackingPoint by setLastPoint, and holds an empty SportsTrackerModel
     * until a point arrives.
     */
    val sportPoint = MutableLiveData<SportsTrackerModel?>()

    /** Adapter lists **/
    val adapterItems = MutableLiveData<List<SportTrackerItem>>()

    /**
     * Last point seen from the database; it is reset to an empty model on Stopped and left
     * unchanged when an emission is empty.
     */
    private var lastTrackingPoint = SportsTrackerModel()

    /**
     * Each emission is a list whose last element is treated as the newest tracking point.
     */
    private val trackPoints = DatabaseClient.getInstance(getApplication<Application>()).appDatabase.sportsTrackerDao().getAllLiveData()

    /**
     * Set again on Paused so that the first emission after resuming requests fresh weather;
     * cleared after a single request.
     */
    private var refreshWeatherData = true

    init {
        setLastPoint()
    }

    /**
     * observeForever is not tied to a lifecycle, so this must be called when the screen goes away,
     * or trackerFunction keeps receiving updates.
     */
    fun stopObserving() {
        trackPoints.removeObserver(trackerFunction)
    }

    fun checkActivityType() {
        SportsTrackerRepository().getCurrentSportTypeModel {
            sportsType.value = it
            // Republishes the current point so that observers refresh after the sport type
            // changes.
            setLastPoint()
        }
    }

    /***********************************
     * Actions
     ***********************************/
    fun setStatus(value: Status) {
        when (value) {
            Running -> {
                // Prevents attaching twice on repeated Running calls; it checks for any active
                // observer, not for trackerFunction specifically.
                if (!trackPoints.hasActiveObservers()) {
                    trackPoints.observeForever(trackerFunction)
                }
                actionIcon.set(R.drawable.icon_vector_pause)
                stopVisibility.set(false)
            }
            Paused -> {
                stopVisibility.set(true)
                actionIcon.set(R.drawable.icon_vector_play)
                refreshWeatherData = true
                trackPoints.removeObserver(trackerFunction)
            }
            Stopped -> {
                stopVisibility.set(false)
                actionIcon.set(R.drawable.icon_vector_play)
                // Only the cached point is cleared; sportPoint keeps its old value until
                // setLastPoint runs again.
                lastTrackingPoint = SportsTrackerModel()
                trackPoints.removeObserver(trackerFunction)
            }
            else -> {}
        }
    }

    private fun getWeatherData(point: SportsTrackerModel?) {
        if (point == null) return;
        SportsTrackerRepository().getWeatherForPoint(point) {
        }
    }

    private fun buildWeatherRow(weatherStat: APIWeather): SportTrackerLineItem {
        return SportTrackerLineItem(
            0,
            weatherStat.conditions?.firstOrNull()?.description ?: "",
            ConverterUtils.getReadableTemperature(weatherStat.temperature),
            null,
            String.format(
                MyApplication.context.getString(R.string.tracker_weather_feels_like),
                weatherStat.apparentTemperature
            ),
            0,
            weatherStat.conditions?.first()?.icon?.let {
                String.format("%s_white", weatherStat.conditions?.first()?.icon!!.replace("-", "_"))
            },
            R.drawable.partly_cloudy_day_white,
            R.color.tracker_blue,
            0,
            R.color.white
        )
    }

    fun setSportType(sportsTypeModel: SportsTypeModel) {
        sportsType.value = sportsTypeModel
        // Updates the observed value first, then hands the model to the repository to save.
        SportsTrackerRepository().saveCurrentSportsType(sportsTypeModel)
    }

    val trackerFunction = Observer<List<SportsTrackerModel>> { points ->
        if (points.isNotEmpty()) {
            lastTrackingPoint = points.last()
        }
        // Both coordinates must be non-null or !! throws. Point.fromLngLat takes longitude first,
        // so lat 46.05 and lng 14.5 become Point(14.5, 46.05).
        val mappedPathPoints = points.map { Point.fromLngLat(it.lng!!, it.lat!!) }

        pathPoints.value = mappedPathPoints

        // Weather is requested for the newest point only on the first non-empty emission while the
        // flag is set.
        if (points.isNotEmpty() && refreshWeatherData) {
            getWeatherData(points.last())
            refreshWeatherData = false
        }
        setLastPoint()
    }

    fun setLastPoint() {
        // Uses setValue, so every caller must be on the main thread.
        sportPoint.value = lastTrackingPoint
    }

    /**
     * Backend upload
     */

    fun startTrackingSportsActivity(callback: (startResponse: APISportsActivityStartResponse) -> Unit) {
        repository.startSportsActivity() {
            // Only a non-null created id is stored; the callback receives the full response either
            // way.
            it.createdId?.let {
                val manager = PreferenceManager(getApplication<Application>())
                // A later start overwrites any id already stored under this key.
                manager.setIntPrefs("sports_activity_id_running", it)
            }
            callback.invoke(it)
        }
    }
}
