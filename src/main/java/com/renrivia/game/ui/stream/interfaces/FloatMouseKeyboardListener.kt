/*
 * Forwards presses from the floating mouse-keyboard panel to the remote side through a mouse
 * adapter taken once from StreamManager, or runs the given callback to show the keyboard. Each
 * button sends one code for state 0 and another for any other state, and scroll buttons send a
 * wheel step of 1 or -1.
 */
package com.renrivia.game.ui.stream.interfaces

import com.renrivia.game.manager.StreamManager
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView
import com.renrivia.game.ui.game.stream.MouseAdapter

/**
 * 悬浮鼠标键盘的按键回调，转发为鼠标事件或弹出键盘。
 */
class FloatMouseKeyboardListener(
    private val onShowKeyboard: () -> Unit
) : FloatMouseKeyboardView.Listener {

    private val mouseAdapter: MouseAdapter = StreamManager.getInstance().mouseAdapter

    override fun onMouseLeftClick(state: Int) {
        sendMouseState(if (state == 0) 1 else 2)
    }

    override fun onMouseRightClick(state: Int) {
        sendMouseState(if (state == 0) 4 else 8)
    }

    override fun onMouseMiddleClick(state: Int) {
        sendMouseState(if (state == 0) 16 else 32)
    }

    override fun onMouseScrollUpClick(state: Int) {
        mouseAdapter.sendMouseZ(1)
    }

    override fun onMouseScrollDownClick(state: Int) {
        mouseAdapter.sendMouseZ(-1)
    }

    override fun onKeyboardClick() {
        onShowKeyboard.invoke()
    }

    fun sendMouseState(mouseState: Int, x: Int = 0, y: Int = 0, z: Int = 0) {
        // Callers here pass no offsets, so x and y are 0 and the event is always sent.
        if (z == 0 && (Math.abs(x) > 50 || Math.abs(y) > 50)) {
            return
        }
        mouseAdapter.sendMouse(x, y, z, mouseState)
    }
}
