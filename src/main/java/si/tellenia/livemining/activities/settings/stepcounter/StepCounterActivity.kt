/*
 * Shows a step count against a fixed goal as text and a two-slice pie chart, and lets the user
 * start or stop the step-counting service. onCreate first checks the activity-recognition
 * permission and closes if it is missing. Only after that does it build the view model and
 * binding, observe the view model's stepsLive list and start the service. isCountingSteps follows
 * the start/stop toggle. The chart slices are built on the first update and then changed in place.
 */
package si.tellenia.livemining.activities.settings.stepcounter

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import java.text.NumberFormat
import java.util.Locale
import org.eazegraph.lib.models.PieModel
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.activities.settings.stepcounter.pedometer.SensorListenerService
import si.tellenia.livemining.activities.settings.stepcounter.pedometer.util.API26Wrapper
import si.tellenia.livemining.databinding.ActivityStepCounterBinding

class StepCounterActivity : BaseActivity() {
    override fun getAnalyticsTag() = "StepCounter"
    override fun getLayoutResource() = R.layout.activity_step_counter

    private lateinit var viewModel: StepCounterViewModel
    private lateinit var binding: ActivityStepCounterBinding

    private var showSteps = true
    private var isCountingSteps = true
    private var sliceCurrent: PieModel? = null
    private var sliceGoal: PieModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 29 the platform ACTIVITY_RECOGNITION permission is checked, and below it the
        // Play services permission of the same name. Without it the activity finishes before
        // viewModel and binding are set, so none of the later setup runs.
        if (Build.VERSION.SDK_INT >= 29) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.ACTIVITY_RECOGNITION") !=
                PackageManager.PERMISSION_GRANTED
            ) {
                finish()
                return
            }
        } else if (ActivityCompat.checkSelfPermission(this, "com.google.android.gms.permission.ACTIVITY_RECOGNITION") !=
            PackageManager.PERMISSION_GRANTED
        ) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this).get(StepCounterViewModel::class.java)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.setBackgroundDrawableResource(R.drawable.gradient_main_background)
        // binding has to exist before startCountingSteps runs at the end of onCreate, because that
        // call sets the toggle button's text.
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.setViewModel(viewModel)

        binding.btnStepCountHistory.setOnClickListener {
            startActivity(Intent(applicationContext, StepCounterHistoryActivity::class.java))
        }

        // When button is clicked determine, if we should start or stop counting steps.
        binding.buttonToggleStepCount.setOnClickListener {
            // isCountingSteps is set to true by the startCountingSteps call in onCreate, so the
            // first tap stops counting and the next one starts it again.
            if (isCountingSteps) stopCountingSteps()
            else startCountingSteps()
        }

        // Registering the view model as a lifecycle observer passes this activity's lifecycle
        // events on to it.
        lifecycle.addObserver(viewModel)
        viewModel.stepsLive.observe(this) {
            // If there is anything unusual, let's not update anything.
            if (it.isEmpty()) return@observe

            // Only the first element's startSteps is shown, converted to Int. An empty list was
            // already skipped above.
            val totalStart: Int = it[0].startSteps.toInt()
            // The goal is fixed here and is not read from settings or the view model.
            val goal = 10000

            updateStepsUi(totalStart, goal)
        }
        startCountingSteps()
    }

    private fun startCountingSteps() {
        val intent = Intent(this, SensorListenerService::class.java)
        // From API 26 the service is started through API26Wrapper's foreground-service call, and
        // below that with a plain startService.
        if (Build.VERSION.SDK_INT >= 26) API26Wrapper.startForegroundService(this, intent)
        else startService(intent)
        isCountingSteps = true
        binding.buttonToggleStepCount.setText(R.string.stop_counting_steps)
    }

    private fun stopCountingSteps() {
        val intent = Intent(this, SensorListenerService::class.java)
        if (Build.VERSION.SDK_INT >= 26) API26Wrapper.stopForegroundService(this, intent)
        else stopService(intent)
        isCountingSteps = false
        binding.buttonToggleStepCount.setText(R.string.start_counting_steps)
    }

    private fun updateStepsUi(totalStart: Int, goal: Int) {
        val nf = NumberFormat.getInstance(Locale.getDefault())

        binding.steps.text = nf.format(goal.toLong())
        binding.tvStepCounter.text = nf.format(totalStart.toLong())

        // Both slices are null only before the first update, so that call clears the chart and
        // builds it. Later calls only change the slice values and redraw. The slices are added
        // side by side, so 2500 steps against 10000 gives a green share of 2500/12500, which is
        // 20% of the pie.
        if (sliceCurrent == null && sliceGoal == null) {
            binding.graph.clearChart()
            sliceCurrent = PieModel("", totalStart.toFloat(), Color.parseColor("#99CC00"))
            binding.graph.addPieSlice(sliceCurrent)
            sliceGoal = PieModel("", goal.toFloat(), Color.parseColor("#CC0000"))
            binding.graph.addPieSlice(sliceGoal)
            binding.graph.setOnClickListener { showSteps = !showSteps }
            binding.graph.setDrawValueInPie(false)
            binding.graph.setUsePieRotation(true)
            binding.graph.startAnimation()
        } else {
            // Both slices are assigned together in the first branch, so they are non-null by the
            // time this branch runs.
            sliceCurrent!!.value = totalStart.toFloat()
            sliceGoal!!.value = goal.toFloat()
            binding.graph.update()
        }
    }
}
