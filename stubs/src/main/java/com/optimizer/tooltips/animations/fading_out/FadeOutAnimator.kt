// Stand-in for the tooltips library (not published).
package com.optimizer.tooltips.animations.fading_out

import com.optimizer.tooltips.animations.TipAnimator

class FadeOutAnimator : TipAnimator(1f, 0f)
