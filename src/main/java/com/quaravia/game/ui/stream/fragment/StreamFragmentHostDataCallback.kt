/*
 * Forwards host data notifications to the fragment's view model: a mask-hide request by id, and a
 * start-game success that cancels the start-game send loop.
 */
package com.quaravia.game.ui.stream.fragment

import com.renrivia.game.ui.game.stream.DataNotifyRunnable

class StreamFragmentHostDataCallback(
    private val fragment: StreamFragment
) : DataNotifyRunnable.Callback {
    override fun hideGameMask(id: String) {
        fragment.viewModel.hideGameMask(id)
    }

    override fun onSendStartGameSuccess() {
        fragment.viewModel.cancelSendStartGameLoop()
    }
}
