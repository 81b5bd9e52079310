/*
 * Provides a screen for entering blood sugar readings and viewing them as a history list or as a
 * line chart of daily averages. onCreate connects a view model to a data-bound layout. The view
 * model's operation state drives the loading overlay, the form's visibility and the toasts. Its
 * reading list feeds both the history adapter and a Compose chart. The view model's showHistory
 * and showGraph flags are state shared by the menu, the back handler and the state observer:
 * opening one panel closes the other, and every toggle asks the view model for history data again.
 */
package si.tellenia.livemining.medical.bloodsugar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.rallavia.multiplatform.charts.grid.axisscale.y.YAxisScaleDynamic
import com.rallavia.multiplatform.charts.line.LegendConfig
import com.rallavia.multiplatform.charts.line.LineChart
import com.rallavia.multiplatform.charts.line.LineChartColors
import com.rallavia.multiplatform.charts.line.LineChartData
import com.rallavia.multiplatform.charts.line.LineChartPoint
import com.rallavia.multiplatform.charts.line.LineChartSeries
import com.rallavia.multiplatform.charts.line.XAxisConfig
import com.rallavia.multiplatform.charts.line.YAxisConfig
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.joda.time.DateTime
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityBloodSugarInputBinding
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.utils.setVisible

class BloodSugarInputActivity  : BaseActivity(){

    private lateinit var binding: ActivityBloodSugarInputBinding
    private lateinit var viewModel: BloodSugarInputViewModel
    private lateinit var adapter: BloodSugarHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes such as rotation.
        viewModel = ViewModelProvider(this).get(
            BloodSugarInputViewModel::class.java
        )
        binding = DataBindingUtil.setContentView(this, layoutResource)
        // Assigning the view model lets the layout's binding expressions read its observable
        // fields, including the two panel flags.
        binding.viewModel = viewModel
        binding.listHistory.layoutManager = LinearLayoutManager(this)
        adapter =
            BloodSugarHistoryAdapter()

        binding.listHistory.adapter = adapter


        binding.listHistory.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        // Each state is tested with its own if, so a state other than these four changes nothing
        // on screen.
        viewModel.operationState.observe(this, Observer {
            if(it == OperationState.Loading){
                showLoadingOverlay()
                // The form is hidden while a request runs. The CloseActiviy and Error states show
                // it again, and Finished when neither the history nor the graph is open, as the
                // layout does.
                binding.form.visibility = View.GONE
            }
            if(it == OperationState.Finished){
                hideLoadingOverlay()
                // For example, with the graph open the form stays hidden after a request finishes;
                // with both panels closed it reappears.
                setVisible(binding.form, !viewModel.showHistory.get() && !viewModel.showGraph.get())
                binding.inputBloodSugar.text?.clear()
            }
            if(it == OperationState.CloseActiviy){
                hideLoadingOverlay()
                binding.form.visibility = View.VISIBLE

                val toast: Toast =
                    Toast.makeText(this, "Blood sugar record inserted", Toast.LENGTH_SHORT)
                toast.show()
                // This toggles rather than sets the flag, so an insert opens the history if it was
                // closed and closes it if it was already open.
                viewModel.showHistory.set(!viewModel.showHistory.get())
                viewModel.showGraph.set(false)
                viewModel.getHistoryData()
            }
            if(it == OperationState.Error){
                hideLoadingOverlay()
                binding.form.visibility = View.VISIBLE

                val toast: Toast = Toast.makeText(this, "Error", Toast.LENGTH_SHORT)
                toast.show()
            }
        })

        // Every new emission re-sorts the history list and replaces the chart's whole composable
        // content.
        viewModel.listWeight.observe(this, Observer {

            // The newest readings come first; readings with a null timestamp sort to the end.
            adapter.setInserts(
                it.sortedByDescending { inserts ->
                    inserts.timestamp
                }
            )

            binding.chartView.setContent {

                AppCompatTheme() {
                    // One point per day: the day's readings averaged
                    val chartData = remember(it) {
                        // Keys are the start of each reading's day in the default time zone,
                        // sorted ascending so the chart runs left to right.
                        val dayEndingDates: List<DateTime> = it.filter { filtered ->
                            filtered.timestamp != null
                        }
                            .groupBy { DateTime(it.timestamp!!).withTimeAtStartOfDay() }
                            .keys
                            .sortedBy { sorted -> sorted.millis }
                        // For each day, the full list is filtered and grouped again and that day's
                        // group is taken. The !! cannot fail because the days came from the same
                        // grouping. For example, readings at 08:00 and 20:00 on one day form one
                        // inner list.
                        val weightSummariesGroupedByDayEnding: List<List<APIHeartActivityModel>> =
                            dayEndingDates.map { day -> it.filter { it.timestamp != null }.groupBy { DateTime(it.timestamp!!).withTimeAtStartOfDay() }[day]!! }

                        // The fold appends one point per day to a new array, so points keep the
                        // ascending day order.
                        val weightSummaries: Array<LineChartPoint> =
                            weightSummariesGroupedByDayEnding.fold(emptyArray()){ acc, weightSummaryList ->

                                var summaryWeightSum = 0.0
                                var summaryWeightCount = 0

                                weightSummaryList.forEach {
                                    // A null value is skipped and does not count below.
                                    // For example, readings 6.0 and null on one day average to
                                    // 6.0.
                                    it.value?.let { v ->
                                        summaryWeightSum += v
                                        summaryWeightCount++
                                    }
                                }
                                // A day with no non-null reading adds no point, so this never
                                // divides by zero.
                                if (summaryWeightCount == 0) return@fold acc
                                // For example, readings of 5.0 and 7.0 on one day give 6.0.
                                val summaryAverageWeight = summaryWeightSum / summaryWeightCount


                                // All readings in a group share a day, so the first one's start of
                                // day equals the grouping key.
                                acc + LineChartPoint(
                                    DateTime(weightSummaryList.first().timestamp).withTimeAtStartOfDay().millis,
                                    summaryAverageWeight.toFloat()
                                )
                            }

                        // remember(it) recomputes the points only when a different list arrives,
                        // not on every recomposition.
                        mutableStateOf(weightSummaries.toList())
                    }

                    val chartColors =
                        LineChartColors(colorResource(R.color.graph_shadow), Color.Transparent, Color.Red)

                    val lineChartData = LineChartData(
                        series = listOf(
                            LineChartSeries(
                                label = stringResource(id = R.string.blood_sugar_unit),
                                values = chartData.value,
                                lineColor = colorResource(R.color.oragne_livemining)
                            ),
                        )
                    )

                    LineChart(
                        data = lineChartData,
                        xAxisConfig = XAxisConfig(
                            markerLayout = { value ->
                                Text(text = DateTime(value as Long).toString("dd.MM."))
                            },
                            hideMarkersWhenOverlapping = true,
                            alignFirstAndLastToChartEdges = true,
                            maxVerticalLines = 10
                        ),
                        legendConfig = LegendConfig(
                            legendItemLabel = { name, _ ->
                                Text(text = name)
                            }
                        ),
                        yAxisConfig = YAxisConfig(
                            labelTextStyle = null,
                            yAxisScale = YAxisScaleDynamic(chartData = lineChartData)
                        ),
                        lineChartColors = chartColors,
                        tooltipConfig = null,
                        drawPoints = true,
                    )
                }

            }
        })

        binding.buttonSave.onClick {
            // Empty input is ignored without a message.
            if(binding.inputBloodSugar.text.toString().isEmpty()){
                return@onClick
            }
            // A comma is accepted as the decimal separator, so "5,6" parses as 5.6. Text that
            // still fails to parse shows the error toast and sends nothing.
            val bloodSugarValue = binding.inputBloodSugar.text.toString().replace(',', '.').toDoubleOrNull()
            if(bloodSugarValue == null){
                Toast.makeText(this@BloodSugarInputActivity, "Error", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            viewModel.insertBloodSugarRecord(
                bloodSugarValue,
               "${binding.inputBloodSugar.text.toString()}mmol/l"
            )
        }
        setSupportActionBar(binding.toolbarWeightInput)

        // The title is cleared, so the toolbar shows no activity label.
        supportActionBar?.setTitle(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This menu supplies the history and graph items handled below.
        menuInflater.inflate(R.menu.menu_weight_input, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.history) {
            // The history and graph panels are exclusive, and data is reloaded even when a panel
            // is being closed.
            viewModel.showHistory.set(!viewModel.showHistory.get())
            viewModel.showGraph.set(false)
            viewModel.getHistoryData()
            return true
        }
        if (item.itemId == R.id.graph) {
            viewModel.showGraph.set(!viewModel.showGraph.get())
            viewModel.showHistory.set(false)
            viewModel.getHistoryData()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes whichever panel is open; only a back press with both closed leaves the
        // activity.
        if(viewModel.showGraph.get() ||viewModel.showHistory.get()){
            viewModel.showHistory.set(false)
            viewModel.showGraph.set(false)
            return
        }
        super.onBackPressed()
    }

    override fun getAnalyticsTag() = "bloodsugar"
    override fun getLayoutResource() = R.layout.activity_blood_sugar_input

    companion object {
        @JvmStatic
        fun newIntent(context: Context, inStep: Boolean = false) =
            Intent(context, BloodSugarInputActivity::class.java).apply {
                // The "base_step" extra carries inStep, which is false unless the caller passes
                // it.
                putExtra("base_step", inStep)
            }
    }
}
