/*
 * Hosts a draggable frame. While the virtual keyboard is showing, it also mirrors touches on the
 * frame to the stream fragment as compact one- or two-finger events in the surface view's local
 * coordinates. dispatchTouchEvent runs first for every event: it builds the compact event,
 * forwards it only when its pointer count is above zero, and then lets normal dispatch continue.
 * buildSurfaceCompactEvent keeps state between calls in the tracked pointer ids, the last pointer
 * count and the last local positions, so events must arrive in gesture order. The touch listener
 * set in init moves the view separately with layout() and clamps its edges, and every instance
 * shares its return value through the companion object.
 */
package com.renrivia.game.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.renrivia.game.R
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.ui.game.touch.CompactTouchEvent
import com.renrivia.game.ui.stream.activity.StreamActivity

class DraggableViewGroup : FrameLayout {
    /**
     * Drag state for the touch listener; lastX and lastY hold the previous raw screen position
     * truncated to whole pixels.
     */
    private var isDragging = false
    private var lastX = 0
    private var lastY = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Both branches return false, so touches always go to children first, and this view's listener
     * only sees events that no child consumes.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if(event.pointerCount >=2){
            return false;
        }
        return false
    }


    /**
     * Pointer count of the previous compact event (0, 1 or 2); every branch of
     * buildSurfaceCompactEvent reads it as prevCount, and most rewrite it.
     */
    private var compactLastPointerCount = 0
    /**
     * Last surface-local positions of the first and second tracked pointers; localFor falls back
     * to them when a pointer is missing, and the cancel and lift paths resend them.
     */
    private var lastLocalX0 = 0f
    private var lastLocalY0 = 0f
    private var lastLocalX1 = 0f
    private var lastLocalY1 = 0f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Touches in any other host context skip the mirroring and dispatch normally.
        val activity = context as? StreamActivity ?: return super.dispatchTouchEvent(event)
        val kbFragment = activity.getKeyboardFragment()

        // Mirroring happens only while the virtual keyboard is up, and the event is still
        // dispatched to children afterwards in every case, so keys keep working.
        if (VirtualKeyboardManager.isKeyboardShowing) {
            val streamFragment = activity.getStreamFragment()
            val isTouchChild = kbFragment?.isTouchOnChild(event) ?: false
            // runCatching discards any exception from building or forwarding, so a failure there
            // never stops normal dispatch; a pointer count of 0 marks "nothing to send", such as a
            // filtered move.
            runCatching {
                val surfaceCompact = buildSurfaceCompactEvent(event, isTouchChild)
                if (surfaceCompact.pointerCount > 0) {
                    Log.d(TAG, surfaceCompact.toString())
                    streamFragment?.onTouchEventCompact(surfaceCompact)
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Reduces the event to at most two pointers. On a keyboard child, only pointers the keyboard
     * reports as not on a key count; otherwise the first two pointers by index count. Action codes
     * follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, and 261/262 are pointer down/up for
     * index 1 (5 or 6 plus 1 shifted left by 8). A cancel with count 0 is the skip value.
     */
    private fun buildSurfaceCompactEvent(event: MotionEvent, isTouchChild: Boolean): CompactTouchEvent {
        val streamFragment = (context as? StreamActivity)?.getStreamFragment() ?: return CompactTouchEvent(0f,0f,0f,0f,3,0)
        val surfaceView = streamFragment.view?.findViewById<View>(R.id.surfaceView) ?: return CompactTouchEvent(0f,0f,0f,0f,3,0)
        val activity = context as? StreamActivity
        val kbFragment = activity?.getKeyboardFragment()

        val action = event.actionMasked
        val index = event.actionIndex
        val prevCount = compactLastPointerCount

        if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel resends the last positions with the previous count, using 1 when nothing was
            // tracked, and clears all tracking.
            val out = CompactTouchEvent(lastLocalX0, lastLocalY0, lastLocalX1, lastLocalY1, 3, prevCount.takeIf { it > 0 } ?: 1)
            compactPointerId0 = -1
            compactPointerId1 = -1
            compactLastPointerCount = 0
            return out
        }

        val validPointers = mutableListOf<Int>()
        if (isTouchChild) {
            val v0 = kbFragment?.findFirstPointerIdNotOnKey(event) ?: -1
            if (v0 != -1) {
                validPointers.add(v0)
                val v1 = kbFragment?.findSecondPointerIdNotOnKey(event, v0) ?: -1
                if (v1 != -1 && v1 != v0) validPointers.add(v1)
            }
        } else {
            if (event.pointerCount > 0) validPointers.add(event.getPointerId(0))
            if (event.pointerCount > 1) {
                val id1 = event.getPointerId(1)
                // Adds the second id unless it equals the first; with an empty list the check
                // gives null, which also passes.
                if (validPointers.firstOrNull()?.let { id1 != it } != false) validPointers.add(id1)
            }
        }

        // Maps a pointer id to surface-local coordinates, falling back to the given previous
        // position when the id is -1 or not in this event.
        fun localFor(pid: Int, prevX: Float, prevY: Float): Pair<Float, Float> {
            if (pid == -1) return prevX to prevY
            val idx = event.findPointerIndex(pid)
            if (idx < 0) return prevX to prevY
            val rx = getPointerRawX(event, idx)
            val ry = getPointerRawY(event, idx)
            return mapRawToLocal(surfaceView, rx, ry)
        }

        // Every finger is on a key, so the tracked fingers are treated as lifted: prev 2 gives a
        // pointer-up (6) with count 2 and the last positions, prev 1 gives an up (1), and prev 0
        // gives the skip value.
        if (isTouchChild && validPointers.isEmpty()) {
            val prev = prevCount
            compactPointerId0 = -1
            compactPointerId1 = -1
            compactLastPointerCount = 0
            return if (prev > 0) CompactTouchEvent(lastLocalX0, lastLocalY0, lastLocalX1, lastLocalY1, if (prev == 1) 1 else 6, prev)
            else CompactTouchEvent(0f,0f,0f,0f,3,0)
        }

        // A first finger always restarts tracking with the first valid pointer, which differs from
        // the finger at index 0 when that finger is on a key.
        if (action == MotionEvent.ACTION_DOWN) {
            val id0 = validPointers.firstOrNull() ?: -1
            if (id0 == -1) {
                compactPointerId0 = -1
                compactPointerId1 = -1
                compactLastPointerCount = 0
                return CompactTouchEvent(0f,0f,0f,0f,3,0)
            }
            compactPointerId0 = id0
            compactPointerId1 = -1
            compactLastPointerCount = 1
            val (x0, y0) = localFor(id0, lastLocalX0, lastLocalY0)
            lastLocalX0 = x0; lastLocalY0 = y0
            lastLocalX1 = 0f; lastLocalY1 = 0f
            return CompactTouchEvent(x0, y0, 0f, 0f, 0, 1)
        }

        // A valid new finger starts tracking when nothing is tracked; with one finger tracked, the
        // new id, or else another valid id, becomes the second. With two already tracked, neither
        // branch matches, and a third finger falls through to the two-pointer move branch.
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            val id = event.getPointerId(index)
            if (prevCount == 0 && validPointers.contains(id)) {
                compactPointerId0 = id
                compactPointerId1 = -1
                compactLastPointerCount = 1
                val (x0, y0) = localFor(id, lastLocalX0, lastLocalY0)
                lastLocalX0 = x0; lastLocalY0 = y0
                lastLocalX1 = 0f; lastLocalY1 = 0f
                return CompactTouchEvent(x0, y0, 0f, 0f, 0, 1)
            }
            if (prevCount == 1 && compactPointerId0 != -1) {
                val id1 = if (id != compactPointerId0 && id in validPointers) id else if (validPointers.size >= 2 && validPointers[0] != compactPointerId0) validPointers[0] else if (validPointers.size >= 2 && validPointers[1] != compactPointerId0) validPointers[1] else -1
                if (id1 != -1) {
                    compactPointerId1 = id1
                    compactLastPointerCount = 2
                    val (x0, y0) = localFor(compactPointerId0, lastLocalX0, lastLocalY0)
                    val (x1, y1) = localFor(compactPointerId1, lastLocalX1, lastLocalY1)
                    lastLocalX0 = x0; lastLocalY0 = y0; lastLocalX1 = x1; lastLocalY1 = y1
                    // 第二指按下（ACTION_POINTER_DOWN，索引 1）
                    return CompactTouchEvent(x0, y0, x1, y1, 261, 2)
                }
            }
        }

        // Lifting the only tracked finger reports an up; lifting an untracked finger falls through
        // to the one-pointer move branch.
        if (action == MotionEvent.ACTION_POINTER_UP && prevCount == 1) {
            val upIdLocal = event.getPointerId(index)
            if (upIdLocal == compactPointerId0) {
                val (x0, y0) = localFor(compactPointerId0, lastLocalX0, lastLocalY0)
                lastLocalX0 = x0; lastLocalY0 = y0
                compactPointerId0 = -1
                compactPointerId1 = -1
                compactLastPointerCount = 0
                lastLocalX1 = 0f; lastLocalY1 = 0f
                return CompactTouchEvent(x0, y0, 0f, 0f, 1, 1)
            }
        }

        // Both old positions are read before the state changes, so the event lists the remaining
        // finger first and the lifted one second. Example: ids 3 and 5 tracked, 3 lifts: slot 0
        // becomes 5 with its position, and the count drops to 1.
        if (action == MotionEvent.ACTION_POINTER_UP && prevCount == 2) {
            val id0Old = compactPointerId0
            val id1Old = compactPointerId1
            val (x0old, y0old) = localFor(id0Old, lastLocalX0, lastLocalY0)
            val (x1old, y1old) = localFor(id1Old, lastLocalX1, lastLocalY1)
            val upId = event.getPointerId(index)

            val upX: Float; val upY: Float; val remX: Float; val remY: Float
            if (upId == id0Old) {
                upX = x0old; upY = y0old; remX = x1old; remY = y1old
            } else {
                upX = x1old; upY = y1old; remX = x0old; remY = y0old
            }

            if (upId == id0Old) {
                compactPointerId0 = id1Old
                compactPointerId1 = -1
                compactLastPointerCount = 1
                lastLocalX0 = remX; lastLocalY0 = remY
                lastLocalX1 = 0f; lastLocalY1 = 0f
            } else if (upId == id1Old) {
                compactPointerId1 = -1
                compactLastPointerCount = 1
                lastLocalX1 = 0f; lastLocalY1 = 0f
                lastLocalX0 = remX; lastLocalY0 = remY
            }
            // 第二指抬起（ACTION_POINTER_UP，索引 1），剩余的手指在前
            return CompactTouchEvent(remX, remY, upX, upY, 262, 2)
        }

        // ACTION_UP with one tracked finger ends the gesture and clears all tracking.
        if (action == MotionEvent.ACTION_UP && prevCount == 1) {
            val (x0, y0) = localFor(compactPointerId0, lastLocalX0, lastLocalY0)
            lastLocalX0 = x0; lastLocalY0 = y0
            compactPointerId0 = -1; compactPointerId1 = -1
            compactLastPointerCount = 0
            lastLocalX1 = 0f; lastLocalY1 = 0f
            return CompactTouchEvent(x0, y0, 0f, 0f, 1, 1)
        }

        // Two tracked fingers report a two-pointer move; this branch is also reached for other
        // actions, such as a third finger going down.
        if (prevCount == 2 && compactPointerId0 != -1 && compactPointerId1 != -1) {
            val (x0, y0) = localFor(compactPointerId0, lastLocalX0, lastLocalY0)
            val (x1, y1) = localFor(compactPointerId1, lastLocalX1, lastLocalY1)
            // On the keyboard, moves under 0.5 px on every axis are skipped without updating the
            // stored positions, so slow drift adds up: moves of 0.2 and 0.4 px are skipped, and
            // 0.6 px is sent.
            if (action == MotionEvent.ACTION_MOVE && isTouchChild) {
                val epsilon = 0.5f
                val dx0 = kotlin.math.abs(x0 - lastLocalX0)
                val dy0 = kotlin.math.abs(y0 - lastLocalY0)
                val dx1 = kotlin.math.abs(x1 - lastLocalX1)
                val dy1 = kotlin.math.abs(y1 - lastLocalY1)
                if (dx0 < epsilon && dy0 < epsilon && dx1 < epsilon && dy1 < epsilon) {
                    return CompactTouchEvent(0f,0f,0f,0f,3,0)
                }
            }
            lastLocalX0 = x0; lastLocalY0 = y0; lastLocalX1 = x1; lastLocalY1 = y1
            return CompactTouchEvent(x0, y0, x1, y1, MotionEvent.ACTION_MOVE, 2)
        }

        // One tracked finger gets the same filtering and reports a one-pointer move.
        if (prevCount == 1 && compactPointerId0 != -1) {
            val (x0, y0) = localFor(compactPointerId0, lastLocalX0, lastLocalY0)
            if (action == MotionEvent.ACTION_MOVE && isTouchChild) {
                val epsilon = 0.5f
                val dx0 = kotlin.math.abs(x0 - lastLocalX0)
                val dy0 = kotlin.math.abs(y0 - lastLocalY0)
                if (dx0 < epsilon && dy0 < epsilon) {
                    return CompactTouchEvent(0f,0f,0f,0f,3,0)
                }
            }
            lastLocalX0 = x0; lastLocalY0 = y0
            return CompactTouchEvent(x0, y0, 0f, 0f, MotionEvent.ACTION_MOVE, 1)
        }

        // Nothing is tracked, for example after earlier events were all skipped: the first valid
        // pointer is adopted and reported as a move, not a down.
        val newId0 = validPointers.firstOrNull() ?: -1
        if (newId0 != -1) {
            compactPointerId0 = newId0
            compactPointerId1 = -1
            compactLastPointerCount = 1
            val (x0, y0) = localFor(newId0, lastLocalX0, lastLocalY0)
            lastLocalX0 = x0; lastLocalY0 = y0
            return CompactTouchEvent(x0, y0, 0f, 0f, MotionEvent.ACTION_MOVE, 1)
        } else {
            compactPointerId0 = -1
            compactPointerId1 = -1
            compactLastPointerCount = 0
            return CompactTouchEvent(0f,0f,0f,0f,3,0)
        }
    }
    /**
     * Adds the primary pointer's offset between raw and view coordinates to this pointer's view X,
     * so every pointer shares one offset; this matches the screen only while the view is not
     * rotated or scaled.
     */
    private fun getPointerRawX(ev: MotionEvent, pointerIndex: Int): Float {
        val offsetX = ev.rawX - ev.x
        return ev.getX(pointerIndex) + offsetX
    }

    private fun getPointerRawY(ev: MotionEvent, pointerIndex: Int): Float {
        val offsetY = ev.rawY - ev.y
        return ev.getY(pointerIndex) + offsetY
    }

    /**
     * Inverts the surface view's local-to-global matrix to map a screen point into its local
     * coordinates; a matrix that can't be inverted (for example, scale 0) returns the point
     * unchanged.
     */
    private fun mapRawToLocal(target: View, x: Float, y: Float): Pair<Float, Float> {
        val m = Matrix()
        target.transformMatrixToGlobal(m)
        val inverse = Matrix()
        if (!m.invert(inverse)) return x to y
        val pts = floatArrayOf(x, y)
        inverse.mapPoints(pts)
        return pts[0] to pts[1]
    }

    // 多指状态缓存
    private var compactPointerId0 = -1
    /**
     * -1 means the slot holds no pointer; slot 1 is set only by the second-finger pointer-down
     * branch.
     */
    private var compactPointerId1 = -1


    /**
     * Reads event.action unmasked, so pointer-down and pointer-up events leave the drag state
     * unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun init() {

        setOnTouchListener(object: OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                        isDragging = true
                    }

                    // dx and dy come from raw screen positions, which don't shift as the view
                    // itself moves, unlike view-local ones.
                    MotionEvent.ACTION_MOVE -> if (isDragging) {
                        val dx = (event.rawX - lastX).toInt()
                        val dy = (event.rawY - lastY).toInt()

                        // 计算新的边界，保持拖动范围
                        var left = v.left + dx
                        var top = v.top + dy
                        var right = v.right + dx
                        var bottom = v.bottom + dy
                        // The clamps test the current frame, not the new one, so an edge can
                        // overshoot by one move before it snaps back. Example: height 1000 at top
                        // 0 dragged down 10 is laid out at top 10, bottom 1010; on the next move,
                        // bottom 1010 > 1000 snaps it to top 0, bottom 1000.
                        if (v.bottom > v.height) {
                            bottom = v.height
                            top = 0
                        }
                        if (v.right > v.width) {
                            right = v.width
                            left = 0
                        }

                        // If left or top is already past -400, that edge is held at -400 and the
                        // opposite edge is placed so the frame keeps its current size.
                        if (v.left < -400) {
                            left = -400
                            right = v.width - 400
                        }

                        if (v.top < -400) {
                            top = -400
                            bottom = v.height - 400
                        }

                        v.layout(left, top, right, bottom)
                        Log.e("@!", "getRawXlast: "+right + " " + left + " " + top + "  " + bottom)

                        // 更新上一次触摸事件的坐标
                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                    }

                    MotionEvent.ACTION_UP -> isDragging = false

                    MotionEvent.ACTION_CANCEL -> isDragging = false
                }
                // true consumes the event; false lets the view's own onTouchEvent handle it. Every
                // instance shares this value.
                return mEventRetValue
            }
        })
    }

    companion object {
        private var mEventRetValue = true

        private const val TAG = "DraggableViewGroup"
        /**
         * Changes the listener's return value for all instances at once, since it lives in the
         * companion object.
         */
        fun setmEventRetValue(flag:Boolean){
            mEventRetValue = flag
        }

    }
}
