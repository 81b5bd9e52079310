// Stand-in for the multiplatform Compose charts library (not served here): a y-axis range that
// spans the values of the chart data.
package com.rallavia.multiplatform.charts.grid.axisscale.y

import com.rallavia.multiplatform.charts.line.LineChartData

class YAxisScaleDynamic(chartData: LineChartData) {
    private val values = chartData.series.flatMap { series -> series.values.map { it.y } }

    internal val min = values.minOrNull() ?: 0f
    internal val max = (values.maxOrNull() ?: 0f).let { if (it > min) it else min + 1f }
}
