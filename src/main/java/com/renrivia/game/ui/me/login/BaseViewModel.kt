/*
 * Publishes loading events on a shared flow that BaseActivity collects.
 */
package com.renrivia.game.ui.me.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /**
     * With no replay and no buffer, emit suspends until every collector takes the event. Events
     * emitted with no active collector are dropped.
     */
    private val _commonEffect = MutableSharedFlow<BaseEffect>()
    val commonEffect: SharedFlow<BaseEffect> = _commonEffect.asSharedFlow()

    fun showLoading(text: String = "") {
        viewModelScope.launch {
            _commonEffect.emit(BaseEffect.ShowLoading(text))
        }
    }

    fun hideLoading() {
        viewModelScope.launch {
            _commonEffect.emit(BaseEffect.HideLoading)
        }
    }
}
