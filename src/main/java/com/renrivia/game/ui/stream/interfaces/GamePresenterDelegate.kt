/*
 * Declares what the stream screen needs from its presenter: keyboard showing, hiding and
 * switching; mouse, gamepad, input-device and net-status overlays; touch mode; resolution list and
 * selected position; and leaving the stream. It holds no state or logic, so every behaviour and
 * any call order come from the implementing class, and callers depend only on these signatures.
 */
package com.renrivia.game.ui.stream.interfaces

import com.renrivia.game.bean.GameToPcBean
import com.renrivia.game.bean.StreamBean
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView
import com.renrivia.game.ui.game.settings.cache.SettingControl

/**
 * 推流界面由 presenter 提供的能力（键盘、鼠标、手柄、退出推流等）。
 */
interface GamePresenterDelegate {

    fun hideKeyboard()

    fun showKeyboard()

    fun switchKeyboard(userKeyboardBean: UserKeyboardBean)

    fun userClickExitStream()

    fun requestByIdAndUseKeyboard(id: Int)

    fun mouseKeyboardOnOrOff(mode: FloatMouseKeyboardView.Mode)

    fun isGameModel(): Boolean

    fun isStreamInitialized(): Boolean

    fun isStreamOnScreen(): Boolean

    fun inputDeviceOnOrOff(isShow: Boolean)

    fun gamepadOnOrOff(isShow: Boolean)

    fun getStreamBeanData(): StreamBean

    /**
     * Two overloads exist; the flag the one-argument form uses is left to the implementer.
     */
    fun exitStream(reason: Int)

    fun exitStream(reason: Int, needNotifyH5: Boolean)

    fun updateNetStatusView(isShow: Boolean)

    fun isRealGameModel(): Boolean

    fun virtualMouseOnOrOff(isShow: Boolean)

    fun setKeyboardAlpha(alpha: Float)

    fun getGameName(): String?

    fun getResolutionList(): List<String>

    fun getGreenGameId(): Int

    fun getSelectPosition(): Int

    fun setSelectPosition(position: Int)

    fun touchModel(touchType: SettingControl.TouchType)

    fun hideSwitch()

    fun gamepadOffOrShowSwitch(isShow: Boolean)

    fun getGameStartBeanData(): GameToPcBean?

    fun selectedKeyBoard(isShow: Boolean, targetGameId: Int = 0)

    /**
     * recoverList defaults to false, so a caller passing only isShow never asks for recovery.
     */
    fun setKeyboardListVisible(isShow: Boolean, recoverList: Boolean = false)
}
