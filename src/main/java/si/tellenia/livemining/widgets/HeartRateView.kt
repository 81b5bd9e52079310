/*
 * Circular heart-rate widget that inflates a layout holding a CircularGraphView and two text views
 * and keeps them in step with a status value. Setting status runs checkStatus, which shows the
 * matching prompt and, for every status but SUCCESS, clears heartRate. Setting a non-null
 * heartRate switches status to SUCCESS, fills the graph on a 0–220 scale and shows the number. The
 * view clips itself to an oval outline of its own size.
 */
package si.tellenia.livemining.widgets

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import si.tellenia.livemining.R

class HeartRateView : RelativeLayout {

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_heart_rate, this, true)
        findViewById<TextView>(R.id.tv_heartrate_text).text = context.getString(R.string.tracker_heart_rate_finger)
        // Starting width only; onSizeChanged replaces it with 12% of the view width.
        findViewById<CircularGraphView>(R.id.graph_heart_rate).ringWidth = 40f
        findViewById<CircularGraphView>(R.id.graph_heart_rate).minValue = 0
        findViewById<CircularGraphView>(R.id.graph_heart_rate).maxValue = 220
        // Goes through the setter, so checkStatus runs and resets the graph to 0 and the reading
        // to "--".
        status = HeartRateStatus.READY
        clipToOutline = true
    }


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(context, attrs, defStyleAttr, 0)

    enum class HeartRateStatus{READY, MEASURING,  ERROR, SUCCESS}
    var heartRate : Int? = null
        set(value)
        {
            field = value
            // A null value leaves status unchanged, which is why checkStatus can clear heartRate
            // without calling back into itself.
            if (value!=null)
                status = HeartRateStatus.SUCCESS
            findViewById<CircularGraphView>(R.id.graph_heart_rate).value = value?: 0
            findViewById<TextView>(R.id.tv_heartrate).text = (value?: "--").toString()
        }
    /**
     * Read only when checkStatus handles MEASURING; changing it alone does not update the text.
     */
    var beats : Int = 0
    var status : HeartRateStatus = HeartRateStatus.READY
        set(value)
        {
            field = value
            checkStatus()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // e.g. w = 500 gives a 60 px ring.
        findViewById<CircularGraphView>(R.id.graph_heart_rate).ringWidth = w*0.12f
        outlineProvider = HeartRateOutline(w, h)
    }

    fun checkStatus()
    {
        when(status)
        {
            HeartRateStatus.READY -> {
                findViewById<TextView>(R.id.tv_heartrate_text).text = context.getString(R.string.tracker_heart_rate_finger)
                heartRate= null
            }
            HeartRateStatus.MEASURING->
            {
                findViewById<TextView>(R.id.tv_heartrate_text).text = String.format(context.getString(R.string.tracker_heart_rate_measuring_beats), beats)
                heartRate = null
            }
            HeartRateStatus.ERROR ->
            {
                findViewById<TextView>(R.id.tv_heartrate_text).text = context.getString(R.string.tracker_heart_rate_error)
                heartRate= null

            }
            HeartRateStatus.SUCCESS -> {
                // The number in tv_heartrate takes the prompt's place, so the prompt is cleared.
                findViewById<TextView>(R.id.tv_heartrate_text).text = null
            }
        }
    }

    @RequiresApi(21)
    private class HeartRateOutline(val width: Int, val height: Int) : ViewOutlineProvider() {

        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setOval(0, 0, width, height)
        }
    }
}
