// Stand-in for the tooltips library (not published): an alpha animation with a duration, played
// on a tip's view.
package com.optimizer.tooltips.animations

import android.view.View

abstract class TipAnimator internal constructor(internal val fromAlpha: Float, internal val toAlpha: Float)

class AnimationComposer(private val animator: TipAnimator) {
    private var durationMillis = 0L

    fun duration(millis: Long): AnimationComposer = apply { durationMillis = millis }

    internal fun play(view: View, onEnd: () -> Unit) {
        view.alpha = animator.fromAlpha
        view.animate().alpha(animator.toAlpha).setDuration(durationMillis).withEndAction(onEnd).start()
    }
}
