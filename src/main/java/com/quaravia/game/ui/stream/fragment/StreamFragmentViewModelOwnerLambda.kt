/*
 * Wraps the owner producer in a lambda that calls it anew on each invocation.
 */
package com.quaravia.game.ui.stream.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal inline fun streamFragmentOwnerProducer(
    crossinline ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner = {
    ownerProducer()
}
