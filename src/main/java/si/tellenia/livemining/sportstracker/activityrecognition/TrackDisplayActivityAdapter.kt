/*
 * Shows one recorded sports activity as a RecyclerView list of sections: title, result figures,
 * optional weather, points and an elevation graph. Callers pass the activity to setPoints, which
 * stores it in data and rebuilds items. setWeatherStat can later replace only the weather and
 * rebuild again. Rows are picked by their type constant: onCreateViewHolder inflates a layout for
 * each type, and onBindViewHolder fills it from the shared data field. The weather row is the
 * exception and carries its own APIWeather.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rallavia.multiplatform.charts.line.LineChartPoint
import com.squareup.picasso.Picasso

import kotlin.math.roundToLong

import si.tellenia.livemining.R
import si.tellenia.livemining.models.sportstracker.APISportsHistoryLocalisedItem
import si.tellenia.livemining.models.sportstracker.Elevation
import si.tellenia.livemining.models.sportstracker.history.APIWeather
import si.tellenia.livemining.utils.ConverterUtils

class TrackDisplayActivityAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every bound row. It stays null until setPoints runs, and while it is null
     * displayData leaves items empty.
     */
    var data: ActivityData? = null
    /**
     * Row order as built by displayData. An index here is the adapter position used by
     * getItemViewType and onBindViewHolder.
     */
    val items = mutableListOf<TrackDisplayActivityBaseItem>()

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int = items[position].type
    /**
     * Each type constant maps to one layout and any other value throws. Every type uses the same
     * plain ViewHolder, so binding looks views up by id each time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TrackDisplayActivityBaseItem.TYPE_TITLE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tracker_activity_title, parent, false)
            ViewHolder(view)
        } else if (viewType == TrackDisplayActivityBaseItem.TYPE_RESULT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tracker_activity_results, parent, false)
            ViewHolder(view)
        } else if (viewType == TrackDisplayActivityBaseItem.TYPE_GRAPH) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tracker_activity_graph, parent, false)
            ViewHolder(view)
        } else if (viewType == TrackDisplayActivityBaseItem.TYPE_WEATHER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tracker_activity_weather, parent, false)
            ViewHolder(view)
        } else if (viewType == TrackDisplayActivityBaseItem.TYPE_POINTS) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tracker_activity_points, parent, false)
            ViewHolder(view)
        } else {
            throw RuntimeException("ViewType does not exist")
        }

    }

    /**
     * Most branches read the shared data rather than the item, so they show whatever setPoints
     * last stored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (item.type == TrackDisplayActivityBaseItem.TYPE_TITLE) {
            val titleTv = holder.itemView.findViewById<TextView>(R.id.tv_title_activity_title)
            titleTv.text = data?.title
        } else if (item.type == TrackDisplayActivityBaseItem.TYPE_RESULT) {
            val timeTv = holder.itemView.findViewById<TextView>(R.id.tv_time)
            timeTv.text = ConverterUtils.getReadableElapsedTime(data?.time)
            val distanceTv = holder.itemView.findViewById<TextView>(R.id.tv_distance)
            distanceTv.text = ConverterUtils.getReadableDistance(data?.distance)
            val altitudeTv = holder.itemView.findViewById<TextView>(R.id.tv_altitude)
            altitudeTv.text = ConverterUtils.getReadableDistance(data?.climb, decimalsLarge = 0)
        } else if (item.type == TrackDisplayActivityBaseItem.TYPE_GRAPH) {
            data?.item?.elevation
        } else if (item.type == TrackDisplayActivityBaseItem.TYPE_POINTS) {
            val pointTv = holder.itemView.findViewById<TextView>(R.id.tv_value_points)
            // A null valuePoints hides the row with GONE. Otherwise the value is truncated by
            // toInt, so 12.8 shows as 12.
            data?.valuePoints?.let {
                pointTv.visibility = View.VISIBLE
                pointTv.text = pointTv.context.getString(R.string.points_amount, it.toInt())
            } ?: run {
                pointTv.visibility = View.GONE
            }
        } else if (item.type == TrackDisplayActivityBaseItem.TYPE_WEATHER) {
            // The cast holds because displayData creates TYPE_WEATHER rows only as
            // TrackDisplayActivityWeatherItem.
            val weatherStat = (item as TrackDisplayActivityWeatherItem).weatherStat
            val temperature = weatherStat.temperature
            val temperatureTv = holder.itemView.findViewById<TextView>(R.id.weather_temperature)
            temperatureTv.text = ConverterUtils.getReadableTemperature(temperature)

            // With no condition the summary text and icon are cleared and only the temperature
            // is set.
            val descriptionTv = holder.itemView.findViewById<TextView>(R.id.weather_summary)
            val iconIv = holder.itemView.findViewById<ImageView>(R.id.iv_weather)
            val condition = weatherStat.conditions?.firstOrNull()
            if (condition == null) {
                descriptionTv.text = null
                // Cancelling any pending load stops an image requested for an earlier binding of
                // this recycled view from arriving after the icon is cleared.
                Picasso.get().cancelRequest(iconIv)
                iconIv.setImageDrawable(null)
                // Leaves onBindViewHolder. The weather branch is the last one, so no other binding
                // is skipped.
                return
            }
            descriptionTv.text = condition.description
            val url = String.format("http://openweathermap.org/img/wn/%s@4x.png",
                    condition.icon?.replace(".png", "")
            )
            Picasso.get().load(url).into(iconIv)
        }
    }

    /**
     * Replaces the whole ActivityData, including weather and points, then rebuilds every row.
     */
    fun setPoints(title: String,
                  time: Long,
                  distance: Double,
                  climb: Double,
                  points: List<ActivityPoint>,
                  weatherStat: APIWeather?,
                  valuePoints: Double?,
                  item: APISportsHistoryLocalisedItem) {
        data = ActivityData(title, time, distance, climb, points, weatherStat, valuePoints, item)
        displayData()
    }

    /**
     * Before setPoints has run, data is null and nothing is stored, but the rows are still
     * rebuilt. Calling it with no argument removes the weather row.
     */
    fun setWeatherStat(weather: APIWeather? = null) {
        data?.weatherStat = weather
        displayData()
    }

    /**
     * Builds four or five rows in a fixed order: title, results, weather only when weatherStat is
     * non-null, points, then graph.
     */
    private fun displayData() {
        items.clear()
        data?.let { data ->
            items.add(TrackDisplayActivityTitleItem())
            items.add(TrackDisplayActivityItem())
            data.weatherStat?.let { weather ->
                items.add(TrackDisplayActivityWeatherItem(weather))
            }
            items.add(TrackDisplayActivityPointsItem())
            items.add(TrackDisplayActivityGraphItem())
        } ?: run {
            notifyDataSetChanged()
        }
        notifyDataSetChanged()
    }

    /**
     * Entries missing a distance or an elevation are dropped. Distance is scaled by 1000 and
     * rounded, so 0.25 becomes 250. A null elevationData gives an empty list.
     */
    private fun generateGraph(elevation: Elevation): List<LineChartPoint> {
        return elevation.elevationData?.mapNotNull { elevationItem ->
            val distanceFromStart = elevationItem?.distanceFromStart
            val elevation = elevationItem?.elevation
            if (distanceFromStart != null && elevation != null) {
                LineChartPoint((distanceFromStart * 1000).roundToLong(), elevation.toFloat())
            } else {
                null
            }
        } ?: listOf()
    }

    /**
     * These values are returned as RecyclerView view types, so each must stay distinct for
     * onCreateViewHolder to pick the right layout.
     */
    abstract class TrackDisplayActivityBaseItem(val type: Int) {
        companion object {
            val TYPE_TITLE = 0
            val TYPE_RESULT = 1
            val TYPE_GRAPH = 2
            val TYPE_WEATHER = 3
            val TYPE_POINTS = 4
        }
    }
    class TrackDisplayActivityTitleItem: TrackDisplayActivityBaseItem(TrackDisplayActivityBaseItem.TYPE_TITLE)
    class TrackDisplayActivityItem: TrackDisplayActivityBaseItem(TrackDisplayActivityBaseItem.TYPE_RESULT)
    class TrackDisplayActivityGraphItem: TrackDisplayActivityBaseItem(TrackDisplayActivityBaseItem.TYPE_GRAPH)
    /**
     * Holds the APIWeather captured when displayData built the row, not a live reference to data.
     */
    class TrackDisplayActivityWeatherItem(val weatherStat: APIWeather): TrackDisplayActivityBaseItem(TrackDisplayActivityBaseItem.TYPE_WEATHER)
    class TrackDisplayActivityPointsItem: TrackDisplayActivityBaseItem(TrackDisplayActivityBaseItem.TYPE_POINTS)
    data class ActivityPoint(val lat: Double, val lon: Double, val alt: Double)

    /**
     * weatherStat and valuePoints are var so setWeatherStat can change the stored activity in
     * place without rebuilding it.
     */
    data class ActivityData(val title: String,
                            val time: Long,
                            val distance: Double,
                            val climb: Double,
                            val points: List<ActivityPoint>,
                            var weatherStat: APIWeather? = null,
                            var valuePoints: Double? = null,
                            val item: APISportsHistoryLocalisedItem)

    /**
     * Holds no cached views. Binding finds them on itemView by id.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
