/*
 * Shows a home screen with three panels (sports, health and safety) in one data-bound layout.
 * Three tab buttons choose which panel is visible and recolor themselves so that only the chosen
 * tab is highlighted. The sports panel holds a Mapbox map. It draws the path points from the
 * activity-scoped MainViewModel as one line and moves the camera to them. The health and safety
 * panels are three-column grids of tiles, and each tile opens another screen. Lifecycle callbacks
 * are passed on to the MapView, and the map reference is non-null only between onMapReady and
 * onDestroyView.
 */
package si.tellenia.livemining.sportstracker.fragments.sports

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import org.jetbrains.anko.textColor

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.nfc.NFCReadActivity
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterActivity
import si.tellenia.livemining.activities.wastepoints.WastePointListActivity
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.databinding.FragmentMainSportsActivityBinding
import si.tellenia.livemining.medical.MedicalConditionsActivity
import si.tellenia.livemining.medical.bloodpressure.BloodPressureActivity
import si.tellenia.livemining.medical.bloodsugar.BloodSugarInputActivity
import si.tellenia.livemining.medical.bmi.BMIInputActivity
import si.tellenia.livemining.medical.feels.FeelsSelectionActivity
import si.tellenia.livemining.medical.heartrate.HeartRateActivity
import si.tellenia.livemining.medical.weight.WeightInputActivity
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerItem
import si.tellenia.livemining.sportstracker.activityrecognition.SportsActivityHistory
import si.tellenia.livemining.sportstracker.activityrecognition.SportsTrackerStatisticsActivity
import si.tellenia.livemining.sportstracker.activityrecognition.aed.AEDReportActivity
import si.tellenia.livemining.sportstracker.activityrecognition.event.AddEventActivity
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.ProgressActivity
import si.tellenia.livemining.sportstracker.activityrecognition.sportstracker.SportTrackerActivity
import si.tellenia.livemining.sportstracker.challenges.ChallengesActivity
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils
import si.tellenia.livemining.utils.animateToMapMode
import si.tellenia.livemining.utils.setLineSourceStyle
import si.tellenia.livemining.viewmodel.MainViewModel

/**
 * Implements OnMapReadyCallback so it can pass itself to getMapAsync. binding and mapView are
 * assigned in onCreateView, and every other member that touches them assumes this has already
 * happened.
 */
class MainSportsActivityFragment : Fragment(), OnMapReadyCallback {

    /**
     * Scoped to the hosting activity, so the other fragments of that activity share this
     * MainViewModel instance and its pathPoints. Because it is lazy, it is first created when
     * onCreateView binds it, after attach. Any earlier access would throw from requireActivity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException, which
     * applies to the select methods and buildMainView too.
     */
    private lateinit var binding: FragmentMainSportsActivityBinding
    private lateinit var mapView: MapView
    /**
     * Null until onMapReady runs and null again after onDestroyView. The path observer checks it
     * before drawing.
     */
    private var mapboxMap: MapboxMap? = null


    companion object {
        /**
         * Creates the fragment with no arguments, and nothing in this class reads an arguments
         * Bundle.
         */
        fun newInstance() = MainSportsActivityFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_main_sports_activity, container, false
        )

        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this

        mapView = binding.viewSports.mapMainSports
        // The MapView needs each lifecycle event passed to it, and onCreate must come first. It
        // gets the saved state so the map can read back what onSaveInstanceState stored.
        mapView.onCreate(savedInstanceState)
        // The map loads asynchronously and arrives later in onMapReady, so mapboxMap stays null
        // until then.
        mapView.getMapAsync(this)

        // The tiles are rebuilt each time the view is created. Their click lambdas call
        // requireContext only when a tile is tapped, not here.
        buildMainView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the observer goes away with the view and the
        // MapView. Each value replaces the whole drawn line. For points [a, null, b] the line runs
        // from a to b, and a null list draws an empty line. This observer skips a value that
        // arrives while mapboxMap is null or before the style holds a GeoJSON source with id
        // line-source.
        viewModel.pathPoints.observe(viewLifecycleOwner) { pathPoints ->

            if (mapboxMap != null) {
                // style is null while the style is still loading. The safe cast also gives null if
                // that id belongs to a source of another type.
                val lineSource = mapboxMap?.style?.getSource("line-source") as? GeoJsonSource
                if (lineSource != null) {
                    // All the points go into a single LineString feature, so the map shows one
                    // continuous line.
                    lineSource.setGeoJson(FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(LineString.fromLngLats(pathPoints.orEmpty().filterNotNull())))))
                    // The !! holds because mapboxMap was checked just above. LiveData observers
                    // run on the main thread, which is also the thread where onDestroyView clears
                    // it.
                    mapboxMap!!.animateToMapMode(pathPoints.orEmpty().filterNotNull())
                }
            }
        }

        // The sports panel is the default each time the view is created. The chosen tab is not
        // saved, so a recreated view starts on sports again.
        selectSport()

        binding.btnHealth.setOnClickListener {
            selectHealth()
        }

        binding.btnSafety.setOnClickListener {
            selectSafety()
        }

        binding.btnSport.setOnClickListener {
            selectSport()
        }

        // Opens the same screen as the tracker_last_activity tile in buildMainView, and like that
        // tile it logs no analytics event.
        binding.viewSports.btnStartActivity.setOnClickListener {
            requireContext().startActivity(Intent(requireContext(), SportTrackerActivity::class.java))
        }

        // Opens the same screen as the tracker_history tile, but without the HistoryOpen analytics
        // event that the tile logs.
        binding.viewSports.btnHistory.setOnClickListener {
            requireContext().startActivity(Intent(requireContext(), SportsActivityHistory::class.java))
        }

        binding.viewSports.btnProgress.setOnClickListener {
            requireContext().startActivity(Intent(requireContext(), ProgressActivity::class.java))
        }

        // Called after the pathPoints observer above has been registered.
        viewModel.fetchLastUserActivities()
    }

    /**
     * Each select method sets one of the three panels to VISIBLE and the other two to GONE. It
     * gives its own button the orange background with white text and resets the other two buttons
     * to transparent with gray text. All three methods must be changed together when a tab is
     * added.
     */
    private fun selectHealth() {

        binding.viewHealth.root.visibility = View.VISIBLE
        binding.viewSafety.root.visibility = View.GONE
        binding.viewSports.root.visibility = View.GONE

        binding.btnHealth.setBackgroundColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.oragne_livemining
            )
        )
        binding.btnHealth.textColor = Color.WHITE
        binding.btnSafety.setBackgroundColor(Color.TRANSPARENT)
        binding.btnSafety.textColor = Color.parseColor("#4a4a4a")
        binding.btnSport.setBackgroundColor(Color.TRANSPARENT)
        binding.btnSport.textColor = Color.parseColor("#4a4a4a")
    }

    /**
     * Does the same as selectHealth, but for the sports panel. onViewCreated also calls it, so it
     * runs before any tap.
     */
    private fun selectSport() {

        binding.viewHealth.root.visibility = View.GONE
        binding.viewSafety.root.visibility = View.GONE
        binding.viewSports.root.visibility = View.VISIBLE

        binding.btnSport.setBackgroundColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.oragne_livemining
            )
        )
        binding.btnSport.textColor = Color.WHITE
        binding.btnHealth.setBackgroundColor(Color.TRANSPARENT)
        binding.btnHealth.textColor = Color.parseColor("#4a4a4a")
        binding.btnSafety.setBackgroundColor(Color.TRANSPARENT)
        binding.btnSafety.textColor = Color.parseColor("#4a4a4a")
    }

    /**
     * Does the same as selectHealth, but for the safety panel, which holds the main tile grid from
     * buildMainView.
     */
    private fun selectSafety() {

        binding.viewHealth.root.visibility = View.GONE
        binding.viewSafety.root.visibility = View.VISIBLE
        binding.viewSports.root.visibility = View.GONE

        binding.btnSafety.setBackgroundColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.oragne_livemining
            )
        )
        binding.btnSafety.textColor = Color.WHITE
        binding.btnHealth.setBackgroundColor(Color.TRANSPARENT)
        binding.btnHealth.textColor = Color.parseColor("#4a4a4a")
        binding.btnSport.setBackgroundColor(Color.TRANSPARENT)
        binding.btnSport.textColor = Color.parseColor("#4a4a4a")
    }

    /**
     * Builds both grids. The "main" items go to the safety panel's list and the medical items go
     * to the health panel's list. With three columns, the 8 main items fill 3 rows (3, 3, 2) and
     * the 8 medical items fill 3 rows (3, 3, 2).
     */
    private fun buildMainView() {
        // The order of the adds sets the tile order. The vertical grid fills row by row, so the
        // first three items added to each list form its top row.
        val mainActivityItems = arrayListOf<MainSportTrackerItem>()
        val medicalActivityItems = arrayListOf<MainSportTrackerItem>()

        // Each item takes a title string resource, an icon drawable and the action to run on
        // click.
        mainActivityItems.add(
            MainSportTrackerItem(
                R.string.nfc_activities,
                R.drawable.icon_vector_nfc_scan,
                {
                    requireContext().startActivity(Intent(requireContext(), NFCReadActivity::class.java))
                    // Logged after startActivity with the session id, a fixed tag and an event
                    // name that names this tile.
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "NFC",
                        requireContext()
                    )
                })
        )

        mainActivityItems.add(
            MainSportTrackerItem(
                R.string.waste_points,
                R.drawable.icon_vector_waste_site,
                {
                    requireContext().startActivity(Intent(requireContext(), WastePointListActivity::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "WastePointListActivity",
                        requireContext()
                    )
                })
        )

        // The only tile in either list that opens a screen without logging an analytics event.
        mainActivityItems.add(
            MainSportTrackerItem(
                R.string.tracker_last_activity, R.drawable.run_icon,
                {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            SportTrackerActivity::class.java
                        )
                    )
                })
        )

        mainActivityItems.add(
            MainSportTrackerItem(
                R.string.tracker_add,
                R.drawable.ic_plus,
                {
                    requireContext().startActivity(Intent(requireContext(), AddEventActivity::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityAdd",
                        requireContext()
                    )
                })
        )

        mainActivityItems.add(
            MainSportTrackerItem(
                R.string.tracker_history,
                R.drawable.ic_validator,
                {
                    requireContext().startActivity(Intent(requireContext(), SportsActivityHistory::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "HistoryOpen",
                        requireContext()
                    )
                })
        )

        // Uses the same ic_validator icon as the history tile, so only the title tells the two
        // apart.
        mainActivityItems.add(
            MainSportTrackerItem(
                R.string.tracker_history_stats,
                R.drawable.ic_validator,
                {
                    requireContext().startActivity(Intent(requireContext(), SportsTrackerStatisticsActivity::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "HistoryStatsOpen",
                        requireContext()
                    )
                })
        )

        // Uses the same run_icon as the tracker_last_activity tile.
        mainActivityItems.add(
            MainSportTrackerItem(
                R.string.step_counter_demo_title,
                R.drawable.run_icon,
                {
                    requireContext().startActivity(Intent(requireContext(), StepCounterActivity::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "StepCounterOpen",
                        requireContext()
                    )
                })
        )

        mainActivityItems.add(
            MainSportTrackerItem(
                R.string.challenges_title,
                R.drawable.ic_live_mining,
                {
                    requireContext().startActivity(Intent(requireContext(), ChallengesActivity::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ChallengesOpen",
                        requireContext()
                    )
                })
        )

        // Every medical tile logs the same event name, ActivityRecognitionOpen, so these events
        // carry no name of their own for each tile.
        medicalActivityItems.add(
            MainSportTrackerItem(
                R.string.weight,
                R.drawable.icon_vector_weight,
                {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            WeightInputActivity::class.java
                        )
                    )
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityRecognitionOpen",
                        requireContext()
                    )
                })
        )

        medicalActivityItems.add(
            MainSportTrackerItem(
                R.string.tracker_feel, R.drawable.ic_feel,
                {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            FeelsSelectionActivity::class.java
                        )
                    )
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityRecognitionOpen",
                        requireContext()
                    )
                })
        )

        medicalActivityItems.add(
            MainSportTrackerItem(
                R.string.bmi_title, R.drawable.icon_vector_bmi,
                {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            BMIInputActivity::class.java
                        )
                    )
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityRecognitionOpen",
                        requireContext()
                    )
                })
        )

        medicalActivityItems.add(
            MainSportTrackerItem(
                R.string.tracker_heart_rate,
                R.drawable.ic_heartrate,
                {
                    requireContext().startActivity(Intent(requireContext(), HeartRateActivity::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityRecognitionOpen",
                        requireContext()
                    )
                })
        )

        medicalActivityItems.add(
            MainSportTrackerItem(
                R.string.tracker_blood_pressure,
                R.drawable.ic_blood_pressure,
                {
                    requireContext().startActivity(Intent(requireContext(), BloodPressureActivity::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityRecognitionOpen",
                        requireContext()
                    )
                })
        )

        medicalActivityItems.add(
            MainSportTrackerItem(
                R.string.blood_sugar_title,
                R.drawable.icon_vector_blood_sugar,
                {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            BloodSugarInputActivity::class.java
                        )
                    )
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityRecognitionOpen",
                        requireContext()
                    )
                })
        )

        medicalActivityItems.add(
            MainSportTrackerItem(
                R.string.aed_report,
                R.drawable.icon_vector_add_aed,
                {
                    requireContext().startActivity(Intent(requireContext(), AEDReportActivity::class.java))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityRecognitionOpen",
                        requireContext()
                    )
                })
        )

        medicalActivityItems.add(
            MainSportTrackerItem(
                R.string.feeling_symptoms,
                R.drawable.ic_feel,
                {
                    // Builds its Intent through MedicalConditionsActivity.newIntent, not the
                    // Intent constructor the other tiles use.
                    requireContext().startActivity(MedicalConditionsActivity.newIntent(requireContext()))
                    AnalyticsUtils.trackKeyEvent(
                        SessionManager.sessionId,
                        "analyticsTag",
                        "ActivityRecognitionOpen",
                        requireContext()
                    )
                })
        )

        //Init adapter/ set data
        val mainSportTrackerAdapter = MainSportTrackerAdapter(mainActivityItems)
        val mainSportsRecyclerView = binding.viewSafety.recyclerview
        // Each call sets a new adapter and layout manager, replacing whatever the RecyclerView
        // held from an earlier view creation.
        mainSportsRecyclerView.apply {
            // A span count of 3 gives three tiles per row, and a final row that is not full is
            // left short.
            layoutManager =

                GridLayoutManager(
                    mainSportsRecyclerView.context,
                    3
                )
            adapter = mainSportTrackerAdapter
        }

        val medicalSportTrackerAdapter = MainSportTrackerAdapter(medicalActivityItems)
        val medicalSportsRecyclerView = binding.viewHealth.recyclerviewHealth
        // Set up the same way as the safety grid, but with the medical list in the health panel.
        medicalSportsRecyclerView.apply {
            layoutManager =
                GridLayoutManager(
                    medicalSportsRecyclerView.context,
                    3
                )
            adapter = medicalSportTrackerAdapter
        }

    }

    /**
     * Keeps the map so the pathPoints observer can draw on it. Path values that came before this
     * call are not redrawn here.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        // The move listener's three callbacks have empty bodies and change no state.
        mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
            }

            override fun onMove(detector: MoveGestureDetector) {

            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        })
        // The fling listener has an empty body.
        mapboxMap.addOnFlingListener {

        }
        // setLineSourceStyle is an extension from the utils package. It is called last, after both
        // listeners have been registered.
        mapboxMap.setLineSourceStyle()
    }

    /**
     * This override and the lifecycle overrides below call super first and then pass the same
     * event to the MapView.
     */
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

    /**
     * Low-memory events are passed on to the MapView in the same way.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * The MapView belongs to the view hierarchy, so it is destroyed with the view and not in
     * onDestroy. Clearing mapboxMap stops later code from using the map of a destroyed view, and a
     * new map arrives through onMapReady after the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapView.onDestroy()
        mapboxMap = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the map's state into the same Bundle that onCreateView later passes to
        // mapView.onCreate when the view is recreated.
        mapView.onSaveInstanceState(outState)
    }
}
