// Stand-in for the tooltips library (not published).
package com.optimizer.tooltips.animations.fading_in

import com.optimizer.tooltips.animations.TipAnimator

class FadeInAnimator : TipAnimator(0f, 1f)
