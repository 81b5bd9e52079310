/*
 * Draws a circular progress ring: a grey stroked band with a soft outer shadow, a gradient pie
 * wedge sweeping clockwise from the top in proportion to value within minValue..maxValue, a white
 * disk covering the wedge's centre, and fading strokes as an inner shadow. onSizeChanged builds
 * the size-dependent gradient and oval outline, onDraw reads ringWidth on every pass, and setting
 * value triggers a redraw.
 */
package si.tellenia.livemining.widgets

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import kotlin.math.min

import si.tellenia.livemining.R

class CircularGraphView : View {
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        gradientPaint.isAntiAlias = true
        whitePaint.isAntiAlias = true
        backgroundPaint.isAntiAlias = true
        shadowPaint.isAntiAlias = true
        whitePaint.color = ContextCompat.getColor(context, R.color.white)
        backgroundPaint.color = ContextCompat.getColor(context, R.color.light_gray)
        backgroundPaint.style = Paint.Style.STROKE
        shadowPaint.color = ContextCompat.getColor(context, R.color.graph_shadow)
        shadowPaint.style = Paint.Style.STROKE
        shadowPaint.strokeWidth = 1f
        // shadowRadius is already set here, because property initializers and the init block run
        // before this constructor body.
        backgroundPaint.setShadowLayer(shadowRadius, 0f, 0f, ContextCompat.getColor(context, R.color.graph_shadow))
        // Draws through a software layer, which the blurred shadow layer on backgroundPaint relies
        // on for non-text shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, backgroundPaint)
    }


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(context, attrs, defStyleAttr, 0)

    private val gradientPaint = Paint()
    private val whitePaint = Paint()
    private val backgroundPaint = Paint()
    private val shadowPaint = Paint()
    private val shadowRadiusNoDensity = 6f
    /**
     * Blur radius in pixels, 6 dp scaled by density (12 px at density 2); the drawing insets
     * everything by twice this so the blur stays inside the view.
     */
    private var shadowRadius: Float
    var maxValue: Int = 0
    var minValue: Int = 0
    var ringWidth: Float = 0f

    var value : Int = 0
    set(value) {
        field = value
        invalidate()
    }

    init {
        val scale = context.resources.displayMetrics.density
        shadowRadius = shadowRadiusNoDensity * scale
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val gradient = LinearGradient(
            width.toFloat(), 0f, 0f, height.toFloat(),
            ContextCompat.getColor(context, R.color.main_gradient_end), ContextCompat.getColor(context, R.color.main_gradient_start), Shader.TileMode.CLAMP
        )
        gradientPaint.setShader(gradient)
        outlineProvider = HeartRateOutline(w, h)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        backgroundPaint.strokeWidth = ringWidth

        // A stroke at radius (width - ringWidth)/2 - 2*shadowRadius spans exactly the band the
        // wedge will show; e.g. width 400, ringWidth 48, shadowRadius 12 gives radius 152,
        // covering 128..176.
        canvas?.drawCircle(width / 2f, height / 2f,  (width - ringWidth) / 2f - (shadowRadius * 2), backgroundPaint)


        // Wedge with useCenter true starts at -90°, the top; sweep is the clamped fraction of the
        // range, e.g. min 0, max 220, value 110 gives 180°, and values above maxValue fill the
        // circle.
        canvas?.drawArc(
            shadowRadius * 2f,
            shadowRadius * 2f,
            width - shadowRadius * 2,
            height - shadowRadius * 2,
            -90f,
            ((min(maxValue, value) - minValue).toFloat() / (maxValue - minValue)) * 360,
            true,
            gradientPaint
        )

        // White disk of radius width/2 - ringWidth - 2*shadowRadius hides the wedge's interior,
        // leaving only the ring band.
        canvas?.drawCircle(width / 2f, height / 2f, (width / 2f) - ringWidth - (shadowRadius * 2), whitePaint)

        // Inner shadow: concentric rings fading out towards the centre
        val originalAlpha = shadowPaint.getAlpha()
        // Each step draws a 1 px ring one pixel further in, alpha falling from half the original
        // to 0; shadowRadius 12 gives 13 rings, alpha a/2 at i=0 and 0 at i=12.
        for (i in 0..shadowRadius.toInt())
        {
            shadowPaint.alpha =  ((shadowRadius.toInt() - i) * originalAlpha) / shadowRadius.toInt() / 2
            canvas?.drawCircle(width / 2f, height / 2f, (width / 2f) - ringWidth - (shadowRadius * 2) - i, shadowPaint)
        }
        // Restored so the next draw pass starts from the same base alpha.
        shadowPaint.alpha = originalAlpha
    }

    /**
     * Reports an oval filling the given size as the view outline.
     */
    @RequiresApi(21)
    private class HeartRateOutline(val width: Int, val height: Int) : ViewOutlineProvider() {

        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setOval(0, 0, width, height)
        }
    }
}
