/*
 * Drives a virtual mouse overlay over the stream view and sends its position as remote mouse
 * input. A drag clamps the overlay inside the stream area and, when it presses past an edge, eases
 * the stream root toward a slide limit. The overlay point is then sent as normalized absolute
 * coordinates. Button callbacks first send the point and then a button code, and set canTransfer,
 * so drags are forwarded only while the last button callback had state 0. The root's resting
 * position is captured on the first drag and restored on fold.
 */
package com.renrivia.game.ui.stream.interfaces

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

import com.renrivia.game.manager.StreamManager
import com.renrivia.game.manager.StreamNotifyManager
import com.renrivia.game.ui.game.settings.controller.DisplayController
import com.renrivia.game.ui.game.stream.MouseAdapter
import com.renrivia.game.ui.game.touch.ITouch
import com.renrivia.game.ui.game.touch.TouchScale
import com.renrivia.game.ui.view.DraggableViewGroup
import com.renrivia.game.ui.view.vmouse.IVMouseListener
import com.renrivia.game.ui.view.vmouse.VirtualMouseView

/**
 * 虚拟鼠标的拖动与按键回调：移动推流画面并向远端发送鼠标事件。
 */
class MouseViewListener(
    private val streamRoot: DraggableViewGroup,
    private val mouseWidth: Float,
    private val mouseHeight: Float,
    private val touchScaleBlock: () -> ITouch?
) : IVMouseListener {

    private val TAG = "MouseViewListener"
    /**
     * Resting position of streamRoot, captured on the first onMove and never cleared; while null,
     * onFolder leaves the root where it is.
     */
    private var baseStreamX: Float? = null
    private var baseStreamY: Float? = null

    private val mouseAdapter: MouseAdapter = StreamManager.getInstance().mouseAdapter

    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper 500 ms after a left click whose state is not 0.
     */
    private val cpcPositionRunnable = object : Runnable {
        override fun run() {
            StreamNotifyManager.sendCpcInputPosition()
        }
    }
    /**
     * Gates doMove in onMove; each button callback sets it to whether its state was 0.
     */
    private var canTransfer = true

    override fun onMove(view: View, event: MotionEvent, dx: Float, dy: Float, virtualMouseView: VirtualMouseView) {
        if (baseStreamX == null || baseStreamY == null) {
            baseStreamX = streamRoot.x
            baseStreamY = streamRoot.y
        }
        val baseX = baseStreamX ?: 0f
        val baseY = baseStreamY ?: 0f
        val streamW = streamRoot.width.toFloat()
        val streamH = streamRoot.height.toFloat()
        // A width or height of 0, as before layout, would give meaningless limits, so the move is
        // dropped.
        if (streamW <= 0f || streamH <= 0f) return

        val virtualW = mouseWidth
        val virtualH = mouseHeight
        // The right limit includes baseX and the bottom limit includes baseY, so both axes are
        // bounded the same way.
        val moveMaxVirtualX = (streamW - virtualW + baseX).coerceAtLeast(0f)
        val moveMaxVirtualY = (streamH - virtualH + baseY).coerceAtLeast(0f)
        // The root may slide left or up by at most one overlay size from its base; for example,
        // baseX 0 and mouseWidth 200 give a range of -200 to 0.
        val streamMinX = baseX - virtualW
        val streamMinY = baseY - virtualH

        val nextVxRaw = virtualMouseView.x + dx
        val nextVyRaw = virtualMouseView.y + dy
        // Each edge hit moves the root 35% of the remaining distance toward its target, so
        // repeated drags ease it there.
        val smooth = 0.35f

        // Past the right limit the overlay is pinned and the root slides toward streamMinX; left
        // of baseX it is pinned there and the root slides back. For example, root x -100 with
        // target -200 becomes -135.
        val nextVx = if (nextVxRaw > moveMaxVirtualX) {
            streamRoot.x = approach(streamRoot.x, streamMinX, smooth)
            moveMaxVirtualX
        } else if (nextVxRaw < baseX) {
            streamRoot.x = approach(streamRoot.x, baseX, smooth)
            baseX
        } else nextVxRaw

        val nextVy = if (nextVyRaw > moveMaxVirtualY) {
            streamRoot.y = approach(streamRoot.y, streamMinY, smooth)
            moveMaxVirtualY
        } else if (nextVyRaw < baseY) {
            streamRoot.y = approach(streamRoot.y, baseY, smooth)
            baseY
        } else nextVyRaw

        virtualMouseView.x = nextVx
        virtualMouseView.y = nextVy
        // Holds the root inside its slide range whatever state approach left it in.
        streamRoot.x = streamRoot.x.coerceIn(streamMinX, baseX)
        streamRoot.y = streamRoot.y.coerceIn(streamMinY, baseY)

        if (canTransfer) {
            doMove(virtualMouseView.x, virtualMouseView.y)
        }
        // This stores the raw touch point, from which VirtualMouseView measures the next move's dx
        // and dy; the click callbacks get the panel's x and y, not these.
        virtualMouseView.lastX = event.rawX
        virtualMouseView.lastY = event.rawY
    }

    override fun onLeftClick(state: Int, lastX: Float, lastY: Float) {
        // The point is sent before the button code so the press lands at the panel's position.
        doMove(lastX, lastY)
        sendMouseState(if (state == 0) 1 else 2)
        canTransfer = state == 0
        if (state != 0) {
            handler.postDelayed(cpcPositionRunnable, 500L)
        }
    }

    /**
     * Sends only the point and no button code, but still gates drags like the other buttons.
     */
    override fun onBottomClick(state: Int, lastX: Float, lastY: Float) {
        doMove(lastX, lastY)
        canTransfer = state == 0
    }

    override fun onRightClick(state: Int, lastX: Float, lastY: Float) {
        doMove(lastX, lastY)
        sendMouseState(if (state == 0) 4 else 8)
        canTransfer = state == 0
    }

    override fun onMiddleClick(state: Int, x: Float, y: Float) {
        doMove(x, y)
        sendMouseState(if (state == 0) 16 else 32)
        canTransfer = state == 0
    }

    /**
     * Intensity and coordinates are ignored; each callback is a single wheel step.
     */
    override fun onScrollUp(intensity: Int, x: Float, y: Float, newX: Float, newY: Float) {
        mouseAdapter.sendMouseZ(1)
    }

    override fun onScrollDown(intensity: Int, x: Float, y: Float, newX: Float, newY: Float) {
        mouseAdapter.sendMouseZ(-1)
    }

    /**
     * Horizontal wheel steps: left sends -1, right sends 1.
     */
    override fun onScrollLeft(intensity: Int, x: Float, y: Float, newX: Float, newY: Float) {
        mouseAdapter.sendMouseHorizontal(-1)
    }

    override fun onScrollRight(intensity: Int, x: Float, y: Float, newX: Float, newY: Float) {
        mouseAdapter.sendMouseHorizontal(1)
    }

    override fun onScrollStickyShow() = Unit

    override fun onScrollStickyDismiss() = Unit

    override fun onFolder() {
        // Base is not reset here, so later drags still measure against the first captured
        // position.
        streamRoot.x = baseStreamX ?: streamRoot.x
        streamRoot.y = baseStreamY ?: streamRoot.y
    }

    override fun onUnFolder() = Unit

    fun sendMouseState(mouseState: Int, x: Int = 0, y: Int = 0, z: Int = 0) {
        if (z == 0 && (Math.abs(x) > 50 || Math.abs(y) > 50)) return
        mouseAdapter.sendMouse(x, y, z, mouseState)
    }

    /** 将屏幕坐标换算为推流画面内的归一化坐标并发送（考虑缩放偏移）。 */
    private fun doMove(mX: Float, mY: Float) {
        // Only a TouchScale target is handled; any other ITouch or null skips the send.
        val touchScaleView = touchScaleBlock()
        if (touchScaleView !is TouchScale) return
        val x: Float
        val y: Float
        if (touchScaleView.currentScale > 1f) {
            val relativeX = mX - streamRoot.x
            // Subtracting half the root's excess over the display view treats the view as centred
            // in the root. For example, root width 1200, view 1000, root x 0 and pointer 600 give
            // calEventX 500 and x 0.5.
            val xDiff = streamRoot.width - DisplayController.getInstance().viewWidth
            val calEventX = relativeX - xDiff / 2f
            // Points past the far edge are dropped, but points before the near edge are not, so x
            // or y can be negative.
            if (calEventX > DisplayController.getInstance().viewWidth) return
            val relativeY = mY - streamRoot.y
            val yDiff = streamRoot.height - DisplayController.getInstance().viewHeight
            val calEventY = relativeY - yDiff / 2f
            if (calEventY > DisplayController.getInstance().viewHeight) return
            // When zoomed, adding the offset shifts into the scaled content and dividing by the
            // scale maps back to unscaled pixels, then by the view size to a fraction.
            x = (calEventX + touchScaleView.leftOffset) / touchScaleView.currentScale / DisplayController.getInstance().viewWidth
            y = (calEventY + touchScaleView.topOffset) / touchScaleView.currentScale / DisplayController.getInstance().viewHeight
        } else {
            val relativeX = mX - streamRoot.x
            val xDiff = streamRoot.width - DisplayController.getInstance().viewWidth
            val calEventX = relativeX - xDiff / 2f
            if (calEventX > DisplayController.getInstance().viewWidth) return
            val relativeY = mY - streamRoot.y
            val yDiff = streamRoot.height - DisplayController.getInstance().viewHeight
            val calEventY = relativeY - yDiff / 2f
            if (calEventY > DisplayController.getInstance().viewHeight) return
            x = calEventX / DisplayController.getInstance().viewWidth
            y = calEventY / DisplayController.getInstance().viewHeight
        }
        mouseAdapter.sendMouseAbsoluteXY(x, y)
    }

    /**
     * Linear interpolation: factor 0 keeps current and 1 jumps to target.
     */
    private fun approach(current: Float, target: Float, factor: Float): Float = current + (target - current) * factor
}
