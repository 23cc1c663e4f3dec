/*
 * Shares the home page's bridge and its back-navigation state between MainActivity and native
 * callers. MainActivity sets jsInterface when it builds its bridge and clears it in onDestroy.
 * Native code can arm a one-time forbid of web back navigation, or request a back press, which
 * travels through mainActivityEvent to MainActivity's collector.
 */
package com.renrivia.game.ui.webview.kt

import androidx.lifecycle.ViewModel
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Web 云游主容器的 ViewModel
 * 持有页面的 JS 接口，供 WebStreamManager 转发原生层调用；
 * 返回相关的请求以事件形式交给 MainActivity 在主线程处理。
 */
class MainViewModel : ViewModel() {

    /**
     * The bridge of the page currently shown; null before MainActivity has built its WebView and
     * after it is destroyed.
     */
    var jsInterface: WebViewJsInterface? = null

    /**
     * When set, the next back press does not walk the web history (the page was opened by native
     * code through startH5Page). It is cleared by that back press.
     */
    @Volatile
    private var forbidGoBackOnce: Boolean = false

    /**
     * Buffered so that calls from the JS bridge thread never suspend and are not lost while the
     * activity is briefly not collecting.
     */
    private val _mainActivityEvent = MutableSharedFlow<MainActivityEvent>(extraBufferCapacity = 8)
    val mainActivityEvent: SharedFlow<MainActivityEvent> = _mainActivityEvent.asSharedFlow()

    fun setOnceForbidGoBack(isForbid: Boolean) {
        // Each call overwrites the flag rather than adding to it, so two calls before a back press
        // still forbid only one.
        forbidGoBackOnce = isForbid
    }

    /**
     * Reads and clears the one-time flag.
     */
    fun consumeOnceForbidGoBack(): Boolean {
        val forbid = forbidGoBackOnce
        forbidGoBackOnce = false
        return forbid
    }

    /**
     * Asks the activity to handle a back press, as if the user pressed back (web page 3).
     */
    fun pressBack() {
        // tryEmit never suspends. It returns false when the buffer of 8 is full, and the event is
        // then dropped.
        _mainActivityEvent.tryEmit(MainActivityEvent.PressBack)
    }

    override fun onCleared() {
        super.onCleared()
        jsInterface = null
    }
}

sealed class MainActivityEvent {
    object PressBack : MainActivityEvent()
}
