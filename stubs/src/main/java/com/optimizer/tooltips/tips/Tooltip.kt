// Stand-in for the tooltips library (not published): a tip is a view shown above its anchor, with
// optional enter and exit animations.
package com.optimizer.tooltips.tips

import android.view.View
import com.optimizer.tooltips.animations.AnimationComposer
import com.optimizer.tooltips.position.TipHorizontalGravity
import com.optimizer.tooltips.position.TipVerticalGravity

abstract class Tip internal constructor(
    internal val view: View,
    internal val anchor: View?,
    internal val enter: AnimationComposer?,
    internal val exit: AnimationComposer?
)

class Tooltip private constructor(view: View, anchor: View?, enter: AnimationComposer?, exit: AnimationComposer?) :
    Tip(view, anchor, enter, exit) {

    class Builder {
        private var view: View? = null
        private var anchor: View? = null
        private var enter: AnimationComposer? = null
        private var exit: AnimationComposer? = null

        fun attachTooltipView(view: View) = apply { this.view = view }

        fun withEnterAnimation(animation: AnimationComposer) = apply { enter = animation }

        fun withExitAnimation(animation: AnimationComposer) = apply { exit = animation }

        /** TOP/CENTER is the only placement there is, so nothing needs storing. */
        fun withGravity(vertical: TipVerticalGravity, horizontal: TipHorizontalGravity) = this

        fun withAnchorView(view: View) = apply { anchor = view }

        fun build(): Tooltip = Tooltip(checkNotNull(view) { "attachTooltipView was not called" }, anchor, enter, exit)
    }
}
