/*
 * Declares the streaming fragment's events: the network status hint, input device changes, and
 * showing or hiding the recommended keyboard tip.
 */
package com.renrivia.game.ui.stream.viewmodel

import com.renrivia.game.bean.UserKeyboardBean

sealed class StreamFragmentEvent {

    // 更新网络状态的提示
    data class UpdateNetStatusView(val isShow: Boolean) : StreamFragmentEvent()

    // 键盘状态改变监听
    data class InputDeviceOnOrOff(val isShow: Boolean) : StreamFragmentEvent()

    data class ShowRecommendKeyboardTip(
        val userKeyboardBean: UserKeyboardBean,
        val extName: String
    ) : StreamFragmentEvent()

    /**
     * A singleton, since hiding needs no data.
     */
    object HideRecommendKeyboardTip : StreamFragmentEvent()
}
