/*
 * Commands sent through BaseStreamViewModel.sendKeyboardEvent to the keyboard fragment; the sealed
 * hierarchy lets a when over these events be exhaustive.
 */
package com.renrivia.game.ui.stream.viewmodel

import com.renrivia.game.bean.UserKeyboardBean

sealed class KeyboardFragmentEvent {
    data class SetKeyboardAlpha(val alpha: Float) : KeyboardFragmentEvent()//设置键盘透明度
    data class GamepadOnOrOff(val isShow: Boolean) : KeyboardFragmentEvent()//手柄模式/自定义键盘模式
    object ShowUseXboxKeyboardTip : KeyboardFragmentEvent()//显示使用手柄的提示
    object CheckCacheKeyboard : KeyboardFragmentEvent()//检查缓存的键盘布局
    data class SwitchKeyboard(
        val userKeyboardBean: UserKeyboardBean //切换键盘
    ) : KeyboardFragmentEvent()
}
