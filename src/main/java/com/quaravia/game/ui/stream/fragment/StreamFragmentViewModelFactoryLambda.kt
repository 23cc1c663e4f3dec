/*
 * Returns the factory producer: the owner's default ViewModelProvider.Factory when the owner
 * offers one, else the given fragment's own default factory. The owner lazy is not resolved until
 * the lambda runs.
 */
package com.quaravia.game.ui.stream.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal inline fun streamFragmentViewModelFactory(
    thisViewModels: Fragment,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory = {
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: thisViewModels.defaultViewModelProviderFactory
}
