/*
 * Shows a list of progress items together with a line chart of the values passed to it. The view
 * model comes from Koin, and its progressItems LiveData feeds the list adapter. The adapter
 * receives updateChart as a callback, and each call rebuilds the Compose chart from a sorted map.
 * Data is requested again on every resume. The binding is created in onCreateView, which must run
 * before onViewCreated or updateChart can use it.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.rallavia.multiplatform.charts.grid.axisscale.y.YAxisScaleDynamic
import com.rallavia.multiplatform.charts.line.LineChart
import com.rallavia.multiplatform.charts.line.LineChartColors
import com.rallavia.multiplatform.charts.line.LineChartData
import com.rallavia.multiplatform.charts.line.LineChartPoint
import com.rallavia.multiplatform.charts.line.LineChartSeries
import com.rallavia.multiplatform.charts.line.XAxisConfig
import com.rallavia.multiplatform.charts.line.YAxisConfig
import java.util.SortedMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.FragmentProgressBinding
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.vm.ProgressViewModel

class ProgressFragment : Fragment(R.layout.fragment_progress) {

    // region Fields
    private val viewModel: ProgressViewModel by viewModel()
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, and updateChart depends on it too.
     */
    private lateinit var binding: FragmentProgressBinding
    // endregion

    // region Fragment Lifecycle Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {

            // The adapter decides when to call updateChart; each call redraws the chart.
            val adapter = ProgressItemsAdapter(::updateChart)

            recyclerViewActivities.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerViewActivities.adapter = adapter
            recyclerViewActivities.addItemDecoration(
                DividerItemDecoration(
                    recyclerViewActivities.context,
                    DividerItemDecoration.VERTICAL
                )
            )

            tbBaseView.setTitle(R.string.main_sports_activity_progress)
            tbBaseView.setBackButtonClickAction { activity?.onBackPressed() }

            // Because the observer is tied to viewLifecycleOwner, it stops when the view is
            // destroyed and does not leak the old binding. Each emission replaces the adapter's
            // items.
            viewModel.progressItems.observe(viewLifecycleOwner) {
                adapter.setItems(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen reloads the data.
        viewModel.fetchData()
    }
    // endregion

    private fun updateChart(newData: SortedMap<Long, Double>) {
        // setContent replaces the earlier composition, so only the newest series is shown.
        binding.composeView.setContent {
            AppCompatTheme {
                // Entries come out in ascending key order, so {1=2.5, 3=4.0} becomes the points
                // (1, 2.5f) and (3, 4.0f). Converting Double to Float can lose precision.
                val data = LineChartData(
                    listOf(
                        LineChartSeries(
                            label = "progress",
                            lineColor = colorResource(R.color.oragne_livemining),
                            values = newData.entries.map { LineChartPoint(it.key, it.value.toFloat()) }
                        )
                    ),
                    null
                )
                // The y-axis range is computed from this data, and both axes label values with
                // toString.
                LineChart(
                    data,
                    Modifier.padding(4.dp),
                    YAxisConfig({ value -> Text(value.toString()) }, null, YAxisScaleDynamic(data)),
                    XAxisConfig({ value -> Text(value.toString()) }, true, true, maxVerticalLines = 10),
                    null,
                    LineChartColors(
                        colorResource(R.color.graph_shadow),
                        Color.Transparent,
                        Color.Red,
                        Color.LightGray
                    ),
                    null,
                    drawPoints = true,
                )
            }
        }
    }
}
