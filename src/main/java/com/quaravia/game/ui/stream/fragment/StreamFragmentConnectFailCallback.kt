/*
 * Handles the buttons of a connection-failure dialog for the stream fragment. When a hint is
 * shown, confirm leaves the stream through the view model; otherwise it schedules another start on
 * the fragment's handler, arms the start timeout, sets the enter code and logs the retried start.
 * Cancel exits through StreamManager.
 */
package com.quaravia.game.ui.stream.fragment

import com.renrivia.game.comm.BaseFragmentDialog
import com.renrivia.game.manager.StreamManager
import com.renrivia.game.manager.SwLog
import com.renrivia.game.ui.webview.kt.WebStreamManager

class StreamFragmentConnectFailCallback(
    private val showHint: Boolean,
    private val fragment: StreamFragment
) : BaseFragmentDialog.OnCallback() {
    override fun onClickConfirm() {
        if (showHint) {
            fragment.viewModel.exitStream(2, true)
        } else {
            // Retry the start after a short delay and arm the start timeout
            fragment.handler.postDelayed({
                fragment.startCloudCpc(false)
            }, 3000)
            // Posted at the same moment as the retry, so it fires 30 s after the tap, which is 27
            // s after the retried start runs.
            fragment.handler.postDelayed(fragment.startCloudTimeoutRunnable, 30000)
            WebStreamManager.getInstance().setEnterCode(3)
            SwLog.push(
                SwLog.Site.Stream.start(
                    3,
                    WebStreamManager.getInstance().getComputingRegionConfigId(),
                    WebStreamManager.getInstance().getPkgID()
                )
            )
        }
    }

    override fun onClickCancel() {
        StreamManager.getInstance().exit()
    }
}
