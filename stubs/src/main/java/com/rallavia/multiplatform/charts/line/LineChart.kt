// Stand-in for the multiplatform Compose charts library (not served here): the chart draws each
// series as a plain polyline (and its points when asked) on a Canvas; axes, labels, legend and
// tooltips are not drawn.
package com.rallavia.multiplatform.charts.line

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.rallavia.multiplatform.charts.grid.axisscale.y.YAxisScaleDynamic

class LineChartPoint(val x: Long, val y: Float)

class LineChartSeries(val label: String, val lineColor: Color, val values: List<LineChartPoint>)

class LineChartData(val series: List<LineChartSeries>, val dataUnit: String? = null)

class YAxisConfig(
    val labelLayout: (@Composable (value: Float) -> Unit)? = null,
    val labelTextStyle: TextStyle? = null,
    val yAxisScale: YAxisScaleDynamic
)

class XAxisConfig(
    val markerLayout: @Composable (value: Long) -> Unit,
    val hideMarkersWhenOverlapping: Boolean = false,
    val alignFirstAndLastToChartEdges: Boolean = false,
    val maxVerticalLines: Int = 5
)

class LegendConfig(val legendItemLabel: @Composable (name: String, color: Color) -> Unit)

class LineChartColors(
    val gridLineColor: Color,
    val backgroundAreaUnderLineColor: Color,
    val lineColor: Color,
    val pointColor: Color = lineColor
)

/** [tooltipConfig] is accepted for callers that pass none; no tooltip is shown. */
@Composable
fun LineChart(
    data: LineChartData,
    modifier: Modifier = Modifier,
    yAxisConfig: YAxisConfig,
    xAxisConfig: XAxisConfig,
    legendConfig: LegendConfig? = null,
    lineChartColors: LineChartColors,
    tooltipConfig: Any? = null,
    drawPoints: Boolean = false
) {
    val scale = yAxisConfig.yAxisScale
    val xs = data.series.flatMap { series -> series.values.map { it.x } }
    val minX = xs.minOrNull() ?: 0L
    val spanX = ((xs.maxOrNull() ?: 0L) - minX).coerceAtLeast(1L).toFloat()
    val showPoints = drawPoints
    /**
     * Only the lines and, when asked, their points are drawn. gridLineColor and
     * backgroundAreaUnderLineColor are never read here, so this stub draws no grid lines and
     * leaves the area under each line unfilled, unlike the library, which uses these colours for
     * both.
     */
    Canvas(modifier.fillMaxSize()) {
        data.series.forEach { series ->
            val offsets = series.values.map {
                Offset(
                    (it.x - minX) / spanX * size.width,
                    (1f - (it.y - scale.min) / (scale.max - scale.min)) * size.height
                )
            }
            drawPoints(offsets, PointMode.Polygon, series.lineColor, 2.dp.toPx())
            if (showPoints)
                drawPoints(offsets, PointMode.Points, lineChartColors.pointColor, 6.dp.toPx(), StrokeCap.Round)
        }
    }
}
