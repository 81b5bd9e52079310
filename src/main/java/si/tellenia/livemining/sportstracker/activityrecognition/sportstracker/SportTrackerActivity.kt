/*
 * Shows a sports tracking screen: a map with the recorded route above a bottom sheet listing
 * tracking stats and linked health entries, plus buttons that start, pause, resume and stop a GPS
 * tracking service. Tracking commands go through trackingAction and stopTracking, which send an
 * action string to GPSSportsTrackerService, while the shared StopWatchSingleton supplies status
 * and elapsed time. The sheet's list is rebuilt from scratch by initializeItemsInAdapter whenever
 * the feelings, blood pressure, weight or heart rate data changes, and onResume reloads that data
 * for the running activity id. startUIUpdates, run from onResume and after each button action,
 * wires the stopwatch and route observers and a 333 ms timer that onPause cancels.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.sportstracker

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.math.abs
import kotlin.math.roundToInt
import org.joda.time.DateTime
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivitySportsTrackerBinding
import si.tellenia.livemining.medical.bloodpressure.BloodPressureActivity
import si.tellenia.livemining.medical.bloodpressure.BloodPressureHistoryViewModel
import si.tellenia.livemining.medical.feels.FeelsSelectionActivity
import si.tellenia.livemining.medical.feels.FeelsSelectionViewModel
import si.tellenia.livemining.medical.heartrate.HeartRateActivity
import si.tellenia.livemining.medical.weight.WeightInputActivity
import si.tellenia.livemining.medical.weight.WeightInputViewModel
import si.tellenia.livemining.repository.HeartActivitiesRepo
import si.tellenia.livemining.services.sportstracker.GPSSportsTrackerService
import si.tellenia.livemining.services.sportstracker.StopWatchSingleton
import si.tellenia.livemining.sportstracker.activityrecognition.SportTrackerAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.SportsActivityHistory
import si.tellenia.livemining.sportstracker.activityrecognition.TrackDisplayActivity
import si.tellenia.livemining.sportstracker.activityrecognition.TrackMapActivity
import si.tellenia.livemining.sportstracker.activityrecognition.activitytype.SelectActivityTypeActivity
import si.tellenia.livemining.utils.ConverterUtils
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils
import si.tellenia.livemining.utils.preferences.FirstTimeTipManager
import androidx.lifecycle.MutableLiveData

class SportTrackerActivity : TrackMapActivity() {

    override fun getLayoutResource() = R.layout.activity_sports_tracker

    override fun getAnalyticsTag() = "SportsTracker"

    internal lateinit var viewModel: SportsTrackerViewModel
    internal lateinit var binding: ActivitySportsTrackerBinding

    /**
     * Assigned in onCreate after the global layout listener is registered; the listener reads
     * peekHeight only once layout runs, so by then this is set.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private val heartActivitiesRepo = HeartActivitiesRepo()
    /**
     * Holds the item list that setupRecycler's span lookup and item decoration index into, so
     * those lookups depend on adapter.items matching what the adapter shows.
     */
    private var adapter = SportTrackerAdapter()

    override var showUserLocation: Boolean = true
    override var mapMode = MapMode.ROUTE
    /**
     * Starts as null, so the heart rate line shows only its zero placeholder until onResume's
     * repository callback posts a reading for the running activity.
     */
    private val heartRate = MutableLiveData<Int?>(null)
    private lateinit var feelsViewModel: FeelsSelectionViewModel
    private lateinit var weightInputViewModel: WeightInputViewModel
    private lateinit var bloodPressureHistoryViewModel: BloodPressureHistoryViewModel
    /**
     * At most one timer runs: startUIUpdates cancels any previous one before making a new one, and
     * onPause cancels and clears it.
     */
    private var uiTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bloodPressureHistoryViewModel = ViewModelProvider(this)[BloodPressureHistoryViewModel::class.java]
        // Temporary feelings data is cleared each time the screen is created, before onResume
        // loads the feelings for the running activity.
        feelsViewModel = ViewModelProvider(this)[FeelsSelectionViewModel::class.java].apply {
            clearTempData()
        }

        weightInputViewModel = ViewModelProvider(this)[WeightInputViewModel::class.java].apply {
            getHistoryData()
        }
        viewModel = ViewModelProvider(this)[SportsTrackerViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = viewModel

        // MapView needs each activity lifecycle call forwarded to it, which is why every lifecycle
        // override below also calls the matching mapView method.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)

        binding.tvDate.text =
            ConverterUtils.getReadableDateLong(System.currentTimeMillis())

        binding.layoutFullActionBar.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("WrongConstant")
            override fun onGlobalLayout() {
                // Removed on the first call, so the map sizing and first-time tip run just once,
                // after the first layout pass gives real heights.
                binding.layoutFullActionBar.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Makes the map fill the space above the collapsed sheet; for example, a 1800 px
                // action bar area with a 400 px peek height gives a 1400 px map.
                binding.layoutMap.updateLayoutParams {
                    height =
                        (binding.layoutFullActionBar.height - bottomSheetBehavior.peekHeight)
                }

                FirstTimeTipManager.showTipIfNeeded(
                    FirstTimeTipManager.FirstTimeTip.SPORT_TRACKER,
                    this@SportTrackerActivity,
                    binding.recyclerviewWrap,
                    binding.layoutFullActionBar
                )
            }
        })

        bottomSheetBehavior = BottomSheetBehavior.from(binding.recyclerviewWrap)

        setupRecycler()

        binding.btnAction.setOnClickListener {
            // The shared stopwatch status picks the command: Running becomes PAUSE, Paused becomes
            // RESUME and any other status becomes START.
            val action: String = when (StopWatchSingleton.getInstance().status) {
                StopWatchSingleton.Status.Running -> "PAUSE"
                StopWatchSingleton.Status.Paused -> "RESUME"
                else -> "START"
            }
            // Only a fresh start shows the loading overlay and asks the view model to begin a
            // tracked activity; the overlay is hidden when the view model calls back.
            if (action == "START") {
                showLoadingOverlay()
                viewModel.startTrackingSportsActivity {
                    hideLoadingOverlay()
                }
            }
            // The event name comes from the action, e.g. PAUSE is lowercased to pause and
            // capitalized to Pause, giving ActionPause.
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "Action" + action.toLowerCase().capitalize(), this)
            trackingAction(action)
        }

        binding.btnStop.setOnClickListener {
            // The STOP command is sent to the service before the screen closes.
            stopTracking()
            finish()
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "ActionStop", this)
        }

        // Observed without a handler; the list is built in initializeItemsInAdapter
        viewModel.adapterItems.observe(this) {
        }

        initializeItemsInAdapter()

        // Each of these four observers rebuilds the whole sheet list, so any change in feelings,
        // blood pressure, weight or heart rate refreshes every line.
        feelsViewModel.feels.observe(this) {
            initializeItemsInAdapter()
        }

        bloodPressureHistoryViewModel.items.observe(this) {
            initializeItemsInAdapter()
        }

        weightInputViewModel.listWeight.observe(this) {
            initializeItemsInAdapter()
        }

        heartRate.observe(this) {
            initializeItemsInAdapter()
        }

        // Live sports data and type changes update the existing adapter items in place instead of
        // rebuilding the list.
        viewModel.sportPoint.observe(this) {
            it?.let { adapter.updateSportsData(it) }
        }

        viewModel.sportsType.observe(this) {
            it?.let { adapter.updateSportsType(it) }
        }
    }

    /**
     * Builds the sheet list in display order: activity type, distance and average speed, a
     * connected-activities header, heart rate, feel, blood pressure and weight lines, a history
     * header and link, and a trailing spacing item.
     */
    private fun initializeItemsInAdapter() {
        val items = mutableListOf<SportTrackerAdapter.SportTrackerItem>()
        // Distance and average speed start formatted from 0.0; the adapter's sports data updates
        // supply live values.
        items.add(
            SportTrackerAdapter.SportTrackerGridItem(
                R.drawable.ic_leftright_gray,
                R.string.tracker_distance,
                ConverterUtils.getReadableDistance(0.0)
            )
        )
        items.add(
            SportTrackerAdapter.SportTrackerGridItem(
                R.drawable.ic_speed_gray,
                R.string.tracker_avg_speed,
                ConverterUtils.getReadableSpeed(0.0)
            )
        )
        // Shows the current sport type's description and icon, or nulls when the view model has no
        // type yet; tapping the row or its action opens the type picker.
        val currentActivity = SportTrackerAdapter.SportTrackerLineItem(
            R.string.tracker_activity_type,
            null,
            viewModel.sportsType.value?.description,
            null,
            null,
            0,
            viewModel.sportsType.value?.icon,
            R.drawable.run_icon,
            R.color.color_orange_new,
            0,
            R.drawable.gradient_item_background,
            R.drawable.ic_edit,
            R.color.color_orange_new,
            R.color.white,
            actionListener = {changeActivityType()},
            itemListener = {changeActivityType()}
        )
        // Inserted at index 0 so the activity type sits above the two stat items added first.
        items.add(0, currentActivity)
        items.add(SportTrackerAdapter.SportTrackerHeaderItem(R.string.tracker_connected_activities))
        // The value is the formatted latest heart rate, or null when none is known, in which case
        // the second text, formatted with 0, acts as the placeholder.
        items.add(SportTrackerAdapter.SportTrackerLineItem(
            R.string.tracker_start_heart_rate,
            null,
            heartRate.value?.let { getString(R.string.tracker_heart_rate_placeholder, it) },
            getString(R.string.tracker_heart_rate_placeholder, 0),
            null,
            R.drawable.ic_heartrate,
            null,
            0,
            R.color.tracker_blue,
            0,
            R.color.white,
            R.drawable.ic_plus,
            R.color.white,
            R.color.tracker_blue,
            actionListener = {
                heartRatePressed()
            }
        ))
        // Icons of the selected feelings are used, skipping nulls; when no feelings are loaded,
        // three fixed strings are shown instead.
        val feels = feelsViewModel.feels.value?.mapNotNull { it.icon } ?: listOf("\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02")
        items.add(SportTrackerAdapter.SportTrackerLineItem(
            R.string.tracker_start_feel,
            null,
            null,
            null,
            null,
            R.drawable.ic_feel,
            null,
            0,
            R.color.tracker_blue,
            0,
            R.color.white,
            R.drawable.ic_edit,
            R.color.tracker_blue,
            R.color.white,
            feels,
            actionListener = {
                feelsPressed()
            }
        ))
        // Takes the newest reading by timestamp, with a missing timestamp counted as 0, and keeps
        // it only if it lies within 5 minutes (300000 ms) of now in either direction; a reading
        // with no timestamp never passes.
        val bloodPressure = bloodPressureHistoryViewModel.items.value?.maxByOrNull { it.timestamp ?: 0L}?.takeIf {
            it.timestamp?.let { time -> abs(time - DateTime.now().millis) < 5 * 60 * 1000 } == true
        }?.let {
            // The notes are split on @ and spaces and the first and last parts are joined with a
            // slash, e.g. notes 120@80 give 120/80; notes that are null give 0/0.
            val bloodPressure = it.notes?.split("@", " ")?.let { items ->
                "${items.first()}/${items.last()}"
            } ?: run {
                "0/0"
            }
            "${getString(R.string.tracker_blood_pressure_placeholder, bloodPressure)}"
        }
        // Formatted into the placeholder text shown when no recent reading passes the five-minute
        // check.
        val defaultBloodPressure = "0/0"
        items.add(SportTrackerAdapter.SportTrackerLineItem(
            R.string.tracker_blood_pressure,
            null,
            bloodPressure,
            getString(R.string.tracker_blood_pressure_placeholder, defaultBloodPressure),
            null,
            R.drawable.ic_blood_pressure,
            null,
            0,
            R.color.red,
            0,
            R.color.white,
            R.drawable.ic_edit,
            R.color.red,
            R.color.white,
            actionListener = {
                bloodPressurePressed()
            }
        ))
        // Same newest-within-five-minutes rule as blood pressure; a reading with no value also
        // leaves the line empty.
        val weightValue = weightInputViewModel.listWeight.value?.maxByOrNull { it.timestamp ?: 0L}?.takeIf {
            it.timestamp?.let { time -> abs(time - DateTime.now().millis) < 5 * 60 * 1000 } == true
        }?.let {
            // For example, a value of 72.5 is shown as 72.5 kg.
            it.value?.let { weight -> "$weight kg" }
        }
        items.add(SportTrackerAdapter.SportTrackerLineItem(
            R.string.tracker_start_weight,
            null,
            weightValue,
            null,
            null,
            R.drawable.ic_weight,
            null,
            0,
            R.color.red,
            0,
            R.color.white,
            R.drawable.ic_edit,
            R.color.red,
            R.color.white,
            null,
            actionListener = {
                weightPressed()
            }
        ))
        items.add(SportTrackerAdapter.SportTrackerHeaderItem(R.string.tracker_history))
        items.add(SportTrackerAdapter.SportTrackerLineItem(
            0,
            null,
            getString(R.string.tracker_history),
            null,
            null,
            R.drawable.ic_validator,
            null,
            0,
            R.color.tracker_blue,
            0,
            R.color.white,
            actionListener = {
                historyPressed()
            },
        ))

        items.add(SportTrackerAdapter.SportTrackerSpacingItem())

        // The whole list is replaced, so items are recreated on every rebuild and the adapter is
        // told everything changed.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun heartRatePressed() {
        startOnlineActivity(HeartRateActivity.newIntent(this))
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "HeartRateOpen", this)
    }
    private fun feelsPressed() {
        startOnlineActivity(FeelsSelectionActivity.newIntent(this))
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "FeelsOpen", this)
    }

    private fun weightPressed() {
        startOnlineActivity(Intent(this, WeightInputActivity::class.java))
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "WeightOpen", this)
    }

    private fun historyPressed() {
        startOnlineActivity(Intent(this, SportsActivityHistory::class.java))
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "HistoryOpen", this)
    }

    private fun bloodPressurePressed() {
        startOnlineActivity(BloodPressureActivity.newIntent(this))
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "BloodPressureOpen", this)
    }

    private fun changeActivityType() {
        startOnlineActivity(Intent(this, SelectActivityTypeActivity::class.java))
    }

    private fun goToCurrentActivity() {
        startOnlineActivity(Intent(this, TrackDisplayActivity::class.java))
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "CurrentActivityOpen", this)
    }

    private fun setupRecycler() {
        // Two columns, with each item's spanCount deciding whether it takes one column or the full
        // row.
        val layManager = GridLayoutManager(this, 2)
        layManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                return adapter.items[i].spanCount
            }
        }

        // Adding paddings
        binding.recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // One density-independent pixel converted to pixels, e.g. density 3.0 gives 3 px.
                val spacingInDp = 1 // Space of 1dp
                val scale = resources.displayMetrics.density
                val padding = (spacingInDp * scale).roundToInt()

                // Half-width items get a right gap so two side by side are separated, while
                // full-width items get none; every item gets the gap below it.
                if (adapter.items[position].spanCount == 1) {
                    outRect.right = padding // Add padding for items with span count of 1
                } else {
                    outRect.right = 0 // Remove padding for items with span count of 2
                }

                outRect.left = 0
                outRect.bottom = padding
            }
        })

        binding.recyclerview.layoutManager = layManager
        binding.recyclerview.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the sport type when returning, which covers a change made in the type picker
        // opened from this screen.
        viewModel.checkActivityType()
        binding.mapView.onResume()
        startUIUpdates()
        // Uses the stored id of the running sports activity, or -1 when no preferences manager is
        // available, to load feelings for that activity.
        feelsViewModel.getDataForActivity(prefsMan?.getIntPrefs("sports_activity_id_running") ?: -1)
        bloodPressureHistoryViewModel.load()
        weightInputViewModel.getHistoryData()
        // Picks the first history entry belonging to the running activity; postValue is used
        // because LiveData allows it to be called from a background thread, unlike setValue.
        heartActivitiesRepo.getHeartRateHistory {
            it?.firstOrNull { item -> item.sportActivityId == prefsMan?.getIntPrefs("sports_activity_id_running") }?.let { rate ->
                heartRate.postValue(rate.value?.toInt())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic UI updates while the screen is not in the foreground; onResume starts
        // them again.
        uiTimer?.cancel()
        uiTimer = null
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Stops the view model's observation when the screen is no longer visible.
        viewModel.stopObserving()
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any request code other than 1003 triggers a request for coarse and background location
        // under code 1003, so the answer to that request does not trigger another one.
        if (requestCode != 1003) ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ),
            1003
        )
    }

    /**
     * Sends a START, PAUSE or RESUME command to the tracking service and restarts the UI updates.
     */
    private fun trackingAction(action: String) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent to reopen this
        // screen; it is handed to the service through its static field before the service is
        // started.
        val mainCallback = PendingIntent.getActivity(
            this,
            0,
            Intent(this, SportTrackerActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        GPSSportsTrackerService.contentIntent = mainCallback

        val intent =
            GPSSportsTrackerService.startService(this, action)
        // From Android 8.0 (API 26) the service is started as a foreground service; older versions
        // use a plain service start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        startUIUpdates()
    }

    /**
     * Sends STOP to the tracking service, then stops observing in the view model and resets the
     * adapter and timer text to a stopped state.
     */
    private fun stopTracking() {
        val mainCallback = PendingIntent.getActivity(
            this,
            0,
            Intent(this, SportTrackerActivity::class.java),
            PendingIntent.FLAG_MUTABLE
                    or PendingIntent.FLAG_UPDATE_CURRENT
        )

        GPSSportsTrackerService.contentIntent = mainCallback

        // The service calls this once its upload finishes, to hide the loading overlay.
        GPSSportsTrackerService.uploadFinishedCallback = {
            hideLoadingOverlay()
        }

        val intent =
            GPSSportsTrackerService.startService(this, "STOP")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        viewModel.stopObserving()
        adapter.updateStoppedState()
        // Resets the timer text immediately rather than waiting for the periodic timer, which only
        // updates while the stopwatch is running.
        binding.tvTimer.text = "0"
    }

    private fun startUIUpdates() {
        val stopWatchSingleton = StopWatchSingleton.getInstance()
        // The stopwatch singleton outlives this activity. The observer is tied to this activity's
        // lifecycle and forwards its status to the view model.
        stopWatchSingleton.liveStatus.removeObservers(this)
        // Removing this screen's earlier observers first keeps repeated calls from stacking
        // duplicate status observers.
        stopWatchSingleton.liveStatus.observe(this) {
            viewModel.setStatus(it)
        }

        // Each new list of path points replaces the route coordinates and redraws the track on the
        // map.
        viewModel.pathPoints.observe(this) {
            routeCoordinates = it.toMutableList()
            drawCurrentTrack()
        }
        uiTimer?.cancel()
        // Ticks about three times a second on a background thread; the UI work is posted to the
        // main thread.
        uiTimer = timer("timer", period = 333) {
            this@SportTrackerActivity.runOnUiThread {
                // Only a running stopwatch updates the elapsed time and the view model's last
                // point, so a paused session keeps its shown time.
                if (stopWatchSingleton.status == StopWatchSingleton.Status.Running) {
                    binding.tvTimer.text =
                        ConverterUtils.getReadableElapsedTime(stopWatchSingleton.time)
                    viewModel.setLastPoint()
                }
            }
        }
    }

    private fun askUserBackgroundPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                    1002
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                    1002
                )
            }
        }
    }
}
