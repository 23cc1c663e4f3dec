/*
 * Returns a lambda that resolves the owner lazy only when called, then gives back that owner's
 * ViewModelStore.
 */
package com.quaravia.game.ui.stream.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal inline fun streamFragmentViewModelStore(
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore = {
    ownerDelegate.value.viewModelStore
}
