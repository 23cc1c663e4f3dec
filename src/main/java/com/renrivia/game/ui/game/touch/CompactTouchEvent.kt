package com.renrivia.game.ui.game.touch

/**
 * A touch reduced to at most two pointers in surface-local coordinates, as passed to
 * [ITouch.doCompactTouch]: (x0, y0) is the first pointer, (x1, y1) the second (0 when absent),
 * action is a MotionEvent action (with pointer index bits for pointer down/up) and pointerCount
 * the number of pointers; a count of 0 means there is nothing to send.
 */
data class CompactTouchEvent(
    val x0: Float,
    val y0: Float,
    val x1: Float,
    val y1: Float,
    val action: Int,
    val pointerCount: Int
)
