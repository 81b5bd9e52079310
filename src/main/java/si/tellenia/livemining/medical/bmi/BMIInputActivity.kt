/*
 * Lets the user enter height and weight, save the resulting BMI through BMIInputViewModel, and
 * browse saved records as a newest-first list or as a line chart of daily averages. Two observable
 * flags on the view model, showHistory and showGraph, choose which panel is open; the menu, the
 * back key and the save result all change them, and at most one is set at a time. An observer of
 * operationState shows or hides the loading overlay and the form, while an observer of listWeight
 * feeds the same records to the list adapter and the chart.
 */
package si.tellenia.livemining.medical.bmi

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
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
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
import org.joda.time.format.DateTimeFormat
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityBmiInputBinding
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.utils.setVisible

class BMIInputActivity : BaseActivity() {

    /**
     * Data-bound layout; it also gets the view model so the layout can bind to its fields.
     */
    private lateinit var binding: ActivityBmiInputBinding
    private lateinit var viewModel: BMIInputViewModel

    /**
     * Created in onCreate and filled again on every listWeight update.
     */
    private lateinit var adapter: BMIHistoryAdapter

    override fun getAnalyticsTag() = "CalculateBMI"

    override fun getLayoutResource() = R.layout.activity_bmi_input

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(BMIInputViewModel::class.java)
        // The view model is fetched first so it can be handed to the binding right after the
        // layout is inflated.
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = viewModel

        binding.listHistory.layoutManager = LinearLayoutManager(this)
        adapter = BMIHistoryAdapter()
        binding.listHistory.adapter = adapter
        binding.listHistory.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        viewModel.operationState.observe(this) {
            // The form is hidden while a request runs so no second save can start until the state
            // changes.
            if (it == OperationState.Loading) {
                showLoadingOverlay()
                binding.form.visibility = View.GONE
            }

            // Finishing clears the overlay and the inputs, and shows the form again when neither
            // the history nor the graph is open, as the layout does.
            if (it == OperationState.Finished) {
                hideLoadingOverlay()
                setVisible(binding.form, !viewModel.showHistory.get() && !viewModel.showGraph.get())
                binding.inputHeight.text?.clear()
                binding.inputWeight.text?.clear()
            }
            // After a successful insert the form comes back and the history flag is flipped rather
            // than set, so a closed history panel opens and an open one closes. The graph is
            // turned off and the records are fetched again so the list shows the new entry.
            if (it == OperationState.CloseActiviy) {
                hideLoadingOverlay()
                binding.form.visibility = View.VISIBLE
                Toast.makeText(this, "BMI record inserted", Toast.LENGTH_SHORT).show()
                viewModel.showHistory.set(!viewModel.showHistory.get())
                viewModel.showGraph.set(false)
                viewModel.getHistoryData()
            }

            // On error the inputs are not cleared, so the user can retry the same values.
            if (it == OperationState.Error) {
                hideLoadingOverlay()
                binding.form.visibility = View.VISIBLE
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Observing bmi history changes and setting it to adapter and chart.
         */
        viewModel.listWeight.observe(this) { inserts ->
            adapter.setInserts(inserts.sortedByDescending { it.timestamp })

            // The whole Compose content is replaced on each emission, so the chart always reflects
            // the latest list.
            binding.chartView.setContent {
                AppCompatTheme {

                    // one point per day: the average of that day's values, missing values are skipped
                    val points = remember(inserts) {
                        // The points are recomputed only when a different inserts list arrives.
                        // Entries without a timestamp or a value are dropped, and days are ordered oldest
                        // first, while the history list above is shown newest first.
                        mutableStateOf(
                            inserts
                                .filter { it.timestamp != null && it.value != null }
                                .groupBy { DateTime(it.timestamp!!).withTimeAtStartOfDay() }
                                .let { groups -> groups.keys.sortedBy { it.millis }.map { groups[it]!! } }
                                .map { group ->
                                    val average = group.sumOf { it.value ?: 0.0 } / group.size
                                    // The x value is the start of that day in milliseconds, the
                                    // same as the group key, so each day gives exactly one point.
                                    // For example, values 20.0 and null on one day give 20.0.
                                    LineChartPoint(
                                        DateTime(group.first().timestamp).withTimeAtStartOfDay().millis,
                                        average.toFloat()
                                    )
                                }
                        )
                    }.value

                    // One series only, labelled with the BMI title string; no unit is shown.
                    val data = LineChartData(
                        series = listOf(LineChartSeries(
                            label = stringResource(id = R.string.bmi_title),
                            values = points,
                            lineColor = colorResource(id = R.color.oragne_livemining)
                        )),
                        dataUnit = null
                    )

                    // X-axis markers print each point's millisecond x value as a locale short
                    // date, and the y scale is derived from the same data object.
                    LineChart(
                        data = data,
                        xAxisConfig = XAxisConfig(
                            markerLayout = {
                                Text(text = DateTimeFormat.shortDate().print(it), fontSize = 9.sp)
                            },
                            alignFirstAndLastToChartEdges = true
                        ),
                        legendConfig = LegendConfig(
                            legendItemLabel = { label, _ ->
                                Text(text = label, fontSize = 10.sp)
                            }
                        ),
                        yAxisConfig = YAxisConfig(
                            yAxisScale = YAxisScaleDynamic(data)
                        ),
                        lineChartColors = LineChartColors(
                            gridLineColor = colorResource(id = R.color.graph_shadow),
                            backgroundAreaUnderLineColor = Color.Transparent,
                            lineColor = Color.Red,
                        ),
                        tooltipConfig = null,
                    )
                }
            }
        }

        // on save bmi
        binding.buttonSave.onClick {
            // check state
            if (binding.inputWeight.text.toString().isEmpty() || binding.inputHeight.text.toString().isEmpty() || binding.tvResult.text.toString()
                    .isEmpty()
            ) {

                // Returning here leaves only the click lambda, so nothing is saved while any field
                // is blank.
                return@onClick
            }

            // push new insert
            val content = String.format("%.1fcm %.1fkg", viewModel.height, viewModel.weight)
            // The saved BMI is read from the shown result text, not recomputed from height and
            // weight.
            val bmi: String = binding.tvResult.text.toString()
            // The result may use a comma as decimal separator, so "23,4" becomes "23.4" and parses
            // to 23.4 before being passed with the content label, for example "180.0cm 75.5kg".
            viewModel.insertBMIRecord(bmi.replace(',', '.').toDouble(), content)
        }

        // toolbar
        setSupportActionBar(binding.toolbarWeightInput)
        // Clearing the title keeps the toolbar from showing the activity label.
        supportActionBar?.title = null
    }

    /**
     * Supplies the history and graph actions handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_weight_input, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toggles the history panel and turns the graph off so only one panel is open; the records
        // are fetched again on every press, even when the panel closes.
        if (item.itemId ==  R.id.history){
            viewModel.showHistory.set(!viewModel.showHistory.get())
            viewModel.showGraph.set(false)
            viewModel.getHistoryData()
            return true
        }

        // Same as history but for the chart, which is drawn from the same listWeight data.
        if (item.itemId ==  R.id.graph){
            viewModel.showGraph.set(!viewModel.showGraph.get())
            viewModel.showHistory.set(false)
            viewModel.getHistoryData()

            return true
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes whichever panel is open and only leaves the activity when both flags
        // are already false.
        if (viewModel.showGraph.get() || viewModel.showHistory.get()){
            viewModel.showHistory.set(false)
            viewModel.showGraph.set(false)
        }else{
            super.onBackPressed()
        }
    }

    /**
     * Starts the activity, passing a boolean under "base_step" that defaults to false.
     */
    companion object {
        /**
         * Creates the intent that starts this activity.
         */
        @JvmStatic
        fun newIntent(context: Context, inStep: Boolean = false): Intent = Intent(context, BMIInputActivity::class.java).also {
            it.putExtra("base_step", inStep)
        }
    }
}
