/*
 * Holds the state shared by the stream screens: the current game bean, the stream bean, two
 * repositories and four buffered event channels, one for each consumer (activity, keyboard, stream
 * and settings fragments). Each channel is exposed as a flow, and each send method launches a
 * coroutine to deliver its event. The network listener is registered when the view model is built
 * and removed only in onDestroy.
 */
package com.renrivia.game.ui.stream.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.renrivia.game.bean.GameToPcBean
import com.renrivia.game.bean.StreamBean
import com.renrivia.game.net.kt.repository.ApiRepository
import com.renrivia.game.net.kt.repository.ApiRepositoryImpl
import com.renrivia.game.net.kt.repository.KeyboardRepository
import com.renrivia.game.net.kt.repository.KeyboardRepositoryImpl
import com.renrivia.game.ui.stream.OnStreamNetworkStatusChangedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseStreamViewModel : ViewModel() {
    var startGameBean: GameToPcBean? = null
        protected set
    val repository: ApiRepository = ApiRepositoryImpl()
    val keyboardRepository: KeyboardRepository = KeyboardRepositoryImpl()
    var streamBean = StreamBean()
        protected set
    var isFirstSetAbsModel = true

    /**
     * receiveAsFlow hands each event to only one collector, and events sent while nothing collects
     * wait in the buffer. BUFFERED means the default capacity of 64 before send suspends.
     */
    private val _streamActivity = Channel<StreamActivityEvent>(BUFFERED)
    val streamActivity = _streamActivity.receiveAsFlow()

    private val _keyboardFragment = Channel<KeyboardFragmentEvent>(BUFFERED)
    val keyboardFragment = _keyboardFragment.receiveAsFlow()

    private val _streamFragment = Channel<StreamFragmentEvent>(BUFFERED)
    val streamFragment = _streamFragment.receiveAsFlow()

    private val _streamSettingFragment = Channel<StreamSettingFragmentEvent>(BUFFERED)
    val streamSettingFragment = _streamSettingFragment.receiveAsFlow()

    val onNetworkStatusChangedListener = OnStreamNetworkStatusChangedListener()

    init {
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener)
    }

    /**
     * The event is sent inside viewModelScope on Main. Once the scope is cancelled, a launch that
     * has not yet run never delivers its event.
     */
    fun sendActivityEvent(event: StreamActivityEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            _streamActivity.send(event)
        }
    }

    fun sendKeyboardEvent(event: KeyboardFragmentEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            _keyboardFragment.send(event)
        }
    }

    fun sendStreamFragmentEvent(event: StreamFragmentEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            _streamFragment.send(event)
        }
    }

    fun sendStreamSettingEvent(event: StreamSettingFragmentEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            _streamSettingFragment.send(event)
        }
    }

    /**
     * Reads from whatever stream bean is current, since subclasses can replace streamBean.
     */
    fun getDispatchOrderNo(): String {
        return streamBean.dispatchOrderNo
    }

    /**
     * This is not called from onCleared, so it must be invoked explicitly. An override that skips
     * super leaves the listener registered.
     */
    open fun onDestroy() {
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener)
    }

}
