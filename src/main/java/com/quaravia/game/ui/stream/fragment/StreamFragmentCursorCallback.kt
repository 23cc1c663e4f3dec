/*
 * Hands the cursor surface to SwManager each time it changes, attaching it as the cursor display
 * window only when the manager reports ready, so a change before then attaches nothing. Creation
 * and destruction are ignored.
 */
package com.quaravia.game.ui.stream.fragment

import android.view.SurfaceHolder

import com.dorvavik.cloudgame.WindowType
import com.dorvavik.sdk.SwManager

class StreamFragmentCursorCallback : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (SwManager.getInstance().isReady) {
            SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_CURSOR, holder.surface)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
