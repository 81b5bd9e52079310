/*
 * Lets the user enter a body weight with a comment and view past entries either as a list or as a
 * per-day line chart. The activity binds a WeightInputViewModel: the save button parses the input
 * and calls insertWeightRecord. The operationState LiveData then drives the loading overlay and
 * the form's visibility, and after a successful insert it opens history and reloads. The
 * listWeight LiveData feeds both the list adapter and the Compose chart. Menu items toggle the
 * showHistory and showGraph flags so that at most one is set, and each toggle requests fresh data
 * through getHistoryData.
 */
package si.tellenia.livemining.medical.weight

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
import androidx.recyclerview.widget.RecyclerView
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
import java.text.SimpleDateFormat
import org.joda.time.DateTime
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityWeightInputBinding
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils
import si.tellenia.livemining.utils.setVisible

class WeightInputActivity : BaseActivity() {

    override fun getAnalyticsTag() = "InsertWeight"
    /**
     * Read back through layoutResource in onCreate when the data-binding content view is created.
     */
    override fun getLayoutResource() = R.layout.activity_weight_input

    private lateinit var binding: ActivityWeightInputBinding
    private lateinit var viewModel: WeightInputViewModel
    private lateinit var adapter: WeightHistoryAdapter

    companion object {
        /**
         * Stores inStep under the "base_step" extra, defaulting to false when callers pass only a
         * context.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            inStep: Boolean = false
        ): Intent {
            val intent = Intent(context, WeightInputActivity::class.java)
            intent.putExtra("base_step", inStep)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the base class already sees the value while its own
        // onCreate runs.
        useGradient = false
        super.onCreate(savedInstanceState)

        // Scoped to this activity by ViewModelProvider, so the same instance and its LiveData
        // survive configuration changes and observers reattach to them below.
        viewModel = ViewModelProvider(this).get(WeightInputViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        // Hands the view model to the layout so its bindings can read fields such as showHistory
        // and showGraph.
        binding.viewModel = viewModel

        binding.listHistory.layoutManager = LinearLayoutManager(this)
        adapter = WeightHistoryAdapter()
        binding.listHistory.adapter = adapter
        binding.listHistory.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))

        binding.listHistory.setBackgroundColor(android.graphics.Color.WHITE)

        // Each OperationState emission is matched against four states; any other state changes
        // nothing here.
        viewModel.operationState.observe(this, Observer {
            if (it == OperationState.Loading) {
                showLoadingOverlay()
                // The form stays hidden while loading; CloseActiviy or Error show it again, and
                // Finished shows it when neither the history nor the graph is open, as the layout
                // does.
                binding.form.visibility = View.GONE
            }
            // Clears both inputs so the next entry starts empty. The form is shown again only when
            // neither panel is open, e.g. showHistory false and showGraph false gives visible,
            // while either one true keeps it hidden.
            if (it == OperationState.Finished) {
                binding.inputComment.text?.clear()
                binding.inputWeight.text?.clear()
                hideLoadingOverlay()
                setVisible(binding.form, !viewModel.showHistory.get() && !viewModel.showGraph.get())
            }
            // This state does not end the screen: after the toast it flips showHistory, forces the
            // graph closed and reloads. From the plain form (history false) the history list
            // therefore opens with the new record included.
            if (it == OperationState.CloseActiviy) {
                hideLoadingOverlay()
                binding.form.visibility = View.VISIBLE
                Toast.makeText(
                    this,
                    "Weight record inserted",
                    Toast.LENGTH_SHORT
                ).show()
                viewModel.showHistory.set(!viewModel.showHistory.get())
                viewModel.showGraph.set(false)
                viewModel.getHistoryData()
            }
            if (it == OperationState.Error) {
                hideLoadingOverlay()
                binding.form.visibility = View.VISIBLE
                Toast.makeText(
                    this,
                    "Error",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        // The adapter receives entries newest first, while the chart below uses the same list
        // grouped by day in ascending order.
        viewModel.listWeight.observe(this, Observer<List<APIHeartActivityModel>> { list ->
            adapter.setInserts(list.sortedByDescending { it.timestamp })

            // setContent is called on every list emission, replacing the chart's composition with
            // one built from the latest list.
            binding.chartView.setContent {
                AppCompatTheme {
                    // One point per day: the average of that day's weight records
                    val data = remember(list) {
                        return@remember mutableStateOf(
                            list.filter { it.timestamp != null }.groupBy {
                                return@groupBy DateTime(it.timestamp!!).withTimeAtStartOfDay()
                            }. toSortedMap{o1,o2 -> o1.millis.compareTo(o2.millis)}.values.map {
                                // Averages the bucket, with a null value counted as 0.0 but still
                                // counted in size. The example bucket gives (70.0 + 71.0) / 2 =
                                // 70.5, plotted at that day's midnight millis.
                                val valueAverage = it.sumByDouble { it.value ?: 0.0 } / it.size.toDouble()
                                return@map LineChartPoint(
                                    DateTime(it.first().timestamp).withTimeAtStartOfDay().millis,
                                    valueAverage.toFloat()
                                )
                            })
                    }

                    // A single series, labelled with the tracker_start_weight string, holds all
                    // daily points.
                    val chartData = LineChartData(
                        series = listOf(
                            LineChartSeries(
                                label = stringResource(id = R.string.tracker_start_weight),
                                lineColor = colorResource(id = R.color.oragne_livemining),
                                values = data.value
                            )
                        )
                    )

                    // The y range is derived from chartData by YAxisScaleDynamic. X markers turn
                    // each point's millis back into a "dd-MM" label, with at most 10 vertical grid
                    // lines and overlapping markers hidden.
                    LineChart(
                        data = chartData,
                        yAxisConfig = YAxisConfig(
                            labelLayout = null,
                            yAxisScale = YAxisScaleDynamic(chartData = chartData)
                        ),
                        xAxisConfig = XAxisConfig(
                            markerLayout = { value ->
                                val date = DateTime(value)
                                Text(text = SimpleDateFormat("dd-MM").format(date.toDate()))
                            },
                            hideMarkersWhenOverlapping = true,
                            alignFirstAndLastToChartEdges = true,
                            maxVerticalLines = 10
                        ),
                        legendConfig = LegendConfig(
                            legendItemLabel = { _, _ ->
                                Text(
                                    text = stringResource(id = R.string.tracker_start_weight),
                                    color = Color.Black
                                )
                            }
                        ),
                        lineChartColors = LineChartColors(
                            gridLineColor = colorResource(id = R.color.graph_shadow),
                            backgroundAreaUnderLineColor = Color.Transparent,
                            lineColor = Color.Red
                        ),
                        drawPoints = true,
                    )
                }
            }
        })

        binding.buttonSave.onClick {
            // A decimal comma is accepted by turning it into a dot, so "72,5" parses as 72.5.
            // Empty or unparsable text returns without inserting or tracking anything.
            val weight = binding.inputWeight.text.toString().replace(',', '.').toDoubleOrNull() ?: return@onClick
            viewModel.insertWeightRecord(weight, binding.inputComment.text.toString())
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "WeightSave", this@WeightInputActivity)
        }

        // The toolbar becomes the action bar so the options menu inflated below appears in it, and
        // its title is cleared.
        setSupportActionBar(binding.toolbarWeightInput)
        supportActionBar?.title = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_weight_input, menu)
        return true
    }

    /**
     * History and graph act as exclusive panels: opening one clears the other. Both branches call
     * getHistoryData even when the tap closes a panel, so data is reloaded on every toggle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.history -> {
                viewModel.showHistory.set(!viewModel.showHistory.get())
                viewModel.showGraph.set(false)
                viewModel.getHistoryData()
                return true
            }
            R.id.graph -> {
                viewModel.showGraph.set(!viewModel.showGraph.get())
                viewModel.showHistory.set(false)
                viewModel.getHistoryData()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


}
