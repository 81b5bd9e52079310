// Stand-in for the tooltips library (not published): shows queued tips one after another on a
// tinted overlay over the container; a tap moves on to the next tip and removes the overlay after
// the last.
package com.optimizer.tooltips

import android.view.ViewGroup
import android.widget.FrameLayout
import com.optimizer.tooltips.tips.Tip
import java.util.Queue

object TipsManager {

    fun showTips(container: ViewGroup, backgroundColor: Int, supplier: () -> Queue<Tip>) {
        val tips = supplier()
        val overlay = TipOverlay(container)
        overlay.setBackgroundColor(backgroundColor)
        overlay.setOnClickListener { overlay.next(tips) }
        container.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay.next(tips)
    }

    private class TipOverlay(private val container: ViewGroup) : FrameLayout(container.context) {
        private var current: Tip? = null
        private var busy = false

        fun next(tips: Queue<Tip>) {
            if (busy) return
            val shown = current
            if (shown == null) {
                showNext(tips)
            } else {
                busy = true
                val hide = {
                    removeView(shown.view)
                    busy = false
                    showNext(tips)
                }
                shown.exit?.play(shown.view, hide) ?: hide()
            }
        }

        private fun showNext(tips: Queue<Tip>) {
            val tip = tips.poll()
            current = tip
            if (tip == null) {
                container.removeView(this)
                return
            }
            addView(tip.view)
            tip.enter?.play(tip.view) {}
        }

        /** Places the current tip above its anchor, centred on it. */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            val tip = current ?: return
            val anchor = tip.anchor ?: return
            val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
            val overlayAt = IntArray(2).also { getLocationInWindow(it) }
            val view = tip.view
            val bottomMargin = (view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
            val x = anchorAt[0] - overlayAt[0] + (anchor.width - view.width) / 2
            val y = anchorAt[1] - overlayAt[1] - view.height - bottomMargin
            view.layout(x, y, x + view.width, y + view.height)
        }
    }
}
