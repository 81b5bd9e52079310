// Stand-in for the tooltips library (not published): where a tip sits relative to its anchor
// (above it, horizontally centred, the one placement the app asks for).
package com.optimizer.tooltips.position

enum class TipVerticalGravity { TOP }

enum class TipHorizontalGravity { CENTER }
