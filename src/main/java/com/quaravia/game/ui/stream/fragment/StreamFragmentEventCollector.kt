/*
 * Suspends while collecting the view model's streamFragment flow, passing each event to
 * handleEvent in order.
 */
package com.quaravia.game.ui.stream.fragment

internal suspend fun StreamFragment.collectStreamFragmentEvents() {
    viewModel.streamFragment.collect { event ->
        handleEvent(event)
    }
}
