/*
 * Builds the CreationExtras producer for the fragment's view model. It prefers the explicit
 * producer, then the owner's default extras if the owner has a default factory, then
 * CreationExtras.Empty. The owner lazy is read only when no producer is given.
 */
package com.quaravia.game.ui.stream.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

internal inline fun streamFragmentViewModelExtras(
    noinline extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras = {
    extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
