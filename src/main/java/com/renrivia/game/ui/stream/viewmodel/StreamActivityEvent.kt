/*
 * Declares the events sent toward the streaming activity: exiting, hiding the game mask, keyboard
 * and mouse overlay visibility, touch mode and the coin package dialog. Events that carry
 * parameters are data classes, so two events with equal payloads compare equal; events that carry
 * none are singleton objects.
 */
package com.renrivia.game.ui.stream.viewmodel

import com.renrivia.game.bean.CoinPackageConfigBean
import com.renrivia.game.bean.RecUserKeyboardBean
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView
import com.renrivia.game.ui.game.settings.cache.SettingControl

/**
 * Sealed, so a when over an event can list every subclass and skip the else branch. A when
 * expression written that way must then be updated whenever a subclass is added.
 */
sealed class StreamActivityEvent {

    // 结束
    data class ExitStream(val notifyH5: Boolean, val reason: Int) : StreamActivityEvent()

    // 用户点击结束按钮
    object UserClickExitStream : StreamActivityEvent()

    // 隐藏遮罩
    object HideGameMask : StreamActivityEvent()

    // 是否显示键盘切换
    data class ShowKeyboardSwitch(val isShow: Boolean, val targetGameId: Int = 0) :
        StreamActivityEvent()

    // 推荐键鼠
    data class RecommendKeyboard(val recUserKeyboardBean: RecUserKeyboardBean) :
        StreamActivityEvent()

    // 设置触控类型
    data class SetTouchModel(val type: SettingControl.TouchType) : StreamActivityEvent()

    // 列表页隐藏/显示
    data class SetKeyboardListVisible(val isShow: Boolean, val recoverList: Boolean) :
        StreamActivityEvent()

    // 键鼠显示/隐藏
    data class SetMouseViewVisible(val isVisible: Boolean) : StreamActivityEvent()

    // 键盘 显示/隐藏
    data class SetMouseKeyboardViewVisible(val mode: FloatMouseKeyboardView.Mode) :
        StreamActivityEvent()

    // 虚拟键盘页显示和隐藏
    data class VirtualKeyboardPageShowOrHide(val isShow: Boolean) : StreamActivityEvent()

    // 金币包弹窗显示和隐藏
    data class setCoinPageVisible(
        val isFloat: Boolean? = null,
        val isShow: Boolean,
        val bean: CoinPackageConfigBean? = null,
    ) : StreamActivityEvent()
}
