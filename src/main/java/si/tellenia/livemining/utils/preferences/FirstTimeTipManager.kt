/*
 * Shows a one-time tooltip for each FirstTimeTip value and records in preferences, under the enum
 * constant's name, that it was shown. showTipIfNeeded inflates the value's layout, builds a
 * tooltip anchored above the given view and hands a one-item queue to TipsManager inside the given
 * container.
 */
package si.tellenia.livemining.utils.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.optimizer.tooltips.TipsManager
import com.optimizer.tooltips.animations.AnimationComposer
import com.optimizer.tooltips.animations.fading_in.FadeInAnimator
import com.optimizer.tooltips.animations.fading_out.FadeOutAnimator
import com.optimizer.tooltips.position.TipHorizontalGravity
import com.optimizer.tooltips.position.TipVerticalGravity
import com.optimizer.tooltips.tips.Tip
import com.optimizer.tooltips.tips.Tooltip
import java.util.concurrent.LinkedBlockingDeque
import si.tellenia.livemining.R

class FirstTimeTipManager {
    companion object {

        fun showTipIfNeeded(
            firstTimeTip: FirstTimeTip,
            context: Context,
            anchorView: View,
            container: ViewGroup
        ) {
            val prefs = PreferenceManager(context)
            // A stored true means the tip was already shown; when nothing is stored, the default
            // false lets it show.
            val showTip = prefs.getBoolPres(firstTimeTip.name, false)

            if (!showTip) {
                val tipView = LayoutInflater.from(context)
                    .inflate(firstTimeTip.res, null, false)
                tipView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.margin_general)
                }

                // Placed above the anchor and centred on it, fading in and out over 300 ms each,
                // with a bottom margin of margin_general.
                val swipeUpTip: Tip = Tooltip.Builder()
                    .attachTooltipView(tipView)
                    .withEnterAnimation(
                        AnimationComposer(FadeInAnimator())
                            .duration(300)
                    )
                    .withExitAnimation(
                        AnimationComposer(FadeOutAnimator())
                            .duration(300)
                    )
                    .withGravity(TipVerticalGravity.TOP, TipHorizontalGravity.CENTER)
                    .withAnchorView(anchorView).build()

                // TipsManager receives the queue through the lambda; the queue holds only this
                // tip, shown in the container over the background_tip color.
                val tooltipsQueue = LinkedBlockingDeque<Tip>(listOf(swipeUpTip))
                TipsManager.showTips(
                    container,
                    ContextCompat.getColor(context, R.color.background_tip)
                ) { tooltipsQueue }
                // Set right after showTips is called, not on dismissal, so any later call skips
                // this tip.
                prefs.setBoolPrefs(firstTimeTip.name, true)
            }

        }
    }

    /**
     * res is the layout to inflate, and all three values use the same swipe-up layout. The
     * constant's name is the preference key, so renaming a constant makes its tip show again.
     */
    enum class FirstTimeTip(val res: Int) {
        SPORT_TRACKER(R.layout.item_tooltip_swipe_up),
        TRACK_DETAILS(R.layout.item_tooltip_swipe_up),
        SECURITY_QR_SCAN(R.layout.item_tooltip_swipe_up)
    }
}
