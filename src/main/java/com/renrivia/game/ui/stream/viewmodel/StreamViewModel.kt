/*
 * Runs one streaming session screen. It reads a required stream bean and an optional game-start
 * bean from saved state, then turns UI requests into events for the activity, the stream fragment
 * and the keyboard fragment. Keyboard choice goes through VirtualKeyboardManager, and network
 * lookups run as coroutines on viewModelScope. Shared flags (streamOnScreen, streamInitialized,
 * isRequestCoinPackage, startGameJob) order the flow: sendStartGameToPC may start a resend loop,
 * hideGameMask stops it once the stream is visible, and onDestroy stops it again and tears down
 * the stream and settings singletons.
 */
package com.renrivia.game.ui.stream.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.renrivia.game.bean.CoinPackageConfigBean
import com.renrivia.game.bean.GameToPcBean
import com.renrivia.game.bean.RecUserKeyboardBean
import com.renrivia.game.bean.StreamBean
import com.renrivia.game.bean.UserGameKeyboardBean
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.manager.MatchGameManager
import com.renrivia.game.manager.StreamManager
import com.renrivia.game.manager.StreamNotifyManager
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.gamekey.repo.PlanRepository
import com.renrivia.game.util.LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.zalrilor.lib.util.SPUtil

/**
 * Most overrides here only forward to one event channel. The logic with rules sits in keyboard
 * matching, the start-game loop and the coin package check.
 */
class StreamViewModel(savedStateHandle: SavedStateHandle) : StreamSettingViewModel() {

    companion object {
        private const val TAG = "StreamViewModel"
    }

    private var coinPackageConfigBean: CoinPackageConfigBean? = null

    val isAdjustSafeArea: Boolean

    var cityCode: String

    init {
        // The `!!` throws if the stream bean was not passed in. The game bean may be absent, which
        // leaves the session outside game mode.
        streamBean = savedStateHandle.get<StreamBean>("STREAM_BEAN_KEY")!!
        startGameBean = savedStateHandle.get<GameToPcBean>("STREAM_GAME_KEY")
        // This must come after startGameBean is assigned, because isGameModel reads it.
        VirtualKeyboardManager.init(isGameModel())
        cityCode = ""
        isAdjustSafeArea = SettingControl.getInstance().cacheData.isAdjustSafeArea
        Log.d(TAG, "isAdjustSafeArea: $isAdjustSafeArea")
    }


    /**
     * Only reasons 1 and 6 mark the virtual keyboard as unused. Every reason clears match state
     * and tells the activity, with needNotifyH5 passed through.
     */
    override fun exitStream(reason: Int, needNotifyH5: Boolean) {
        LogUtils.i(TAG, "exitStream: $reason, $needNotifyH5")
        if (reason == 1) {
            VirtualKeyboardManager.setUnuseKeyboard()
        } else if (reason == 6) {
            VirtualKeyboardManager.setUnuseKeyboard()
        }
        MatchGameManager.clear()  // 退出流
        sendActivityEvent(StreamActivityEvent.ExitStream(needNotifyH5, reason))
    }

    /**
     * The one-argument form shuts down StreamManager first and always asks for the H5
     * notification.
     */
    override fun exitStream(reason: Int) {
        StreamManager.getInstance().uninit()
        exitStream(reason, true)
    }

    override fun switchKeyboard(userKeyboardBean: UserKeyboardBean) {
        sendKeyboardEvent(KeyboardFragmentEvent.SwitchKeyboard(userKeyboardBean))
        sendStreamFragmentEvent(StreamFragmentEvent.HideRecommendKeyboardTip)
    }

    override fun isGameModel(): Boolean {
        // This is false when there is no game bean or when orderType is anything but 2.
        return startGameBean != null && startGameBean?.data?.orderType == 2
    }

    override fun hideSwitch() {
        sendActivityEvent(StreamActivityEvent.ShowKeyboardSwitch(false))
    }

    override fun hideKeyboard() {
        sendKeyboardEvent(KeyboardFragmentEvent.GamepadOnOrOff(false))
    }

    override fun showKeyboard() {
        sendKeyboardEvent(KeyboardFragmentEvent.GamepadOnOrOff(true))
    }

    override fun setKeyboardListVisible(isShow: Boolean, recoverList: Boolean) {
        sendActivityEvent(StreamActivityEvent.SetKeyboardListVisible(isShow, recoverList))
    }

    override fun selectedKeyBoard(isShow: Boolean, targetGameId: Int) {
        sendActivityEvent(StreamActivityEvent.ShowKeyboardSwitch(isShow, targetGameId))
    }

    override fun virtualMouseOnOrOff(isShow: Boolean) {
        sendActivityEvent(StreamActivityEvent.SetMouseViewVisible(isShow))
    }

    override fun mouseKeyboardOnOrOff(mode: FloatMouseKeyboardView.Mode) {
        sendActivityEvent(StreamActivityEvent.SetMouseKeyboardViewVisible(mode))
    }

    override fun updateNetStatusView(isShow: Boolean) {
        sendStreamFragmentEvent(StreamFragmentEvent.UpdateNetStatusView(isShow))
    }

    override fun inputDeviceOnOrOff(isShow: Boolean) {
        sendStreamFragmentEvent(StreamFragmentEvent.InputDeviceOnOrOff(isShow))
    }

    override fun setKeyboardAlpha(alpha: Float) {
        sendKeyboardEvent(KeyboardFragmentEvent.SetKeyboardAlpha(alpha))
    }

    override fun touchModel(touchType: SettingControl.TouchType) {
        sendActivityEvent(StreamActivityEvent.SetTouchModel(touchType))
    }

    override fun getStreamBeanData(): StreamBean {
        return streamBean
    }

    override fun getGameStartBeanData(): GameToPcBean? {
        return startGameBean
    }

    override fun userClickExitStream() {
        sendActivityEvent(StreamActivityEvent.UserClickExitStream)
    }

    // 游戏模式且启动类型不为 1
    override fun isRealGameModel(): Boolean {
        // For example, orderType 2 with gameStartType 0 gives true, while orderType 2 with
        // gameStartType 1 gives false.
        return isGameModel() && (startGameBean == null || startGameBean?.data?.gameStartType != 1)
    }

    override fun gamepadOnOrOff(isShow: Boolean) {
        sendKeyboardEvent(KeyboardFragmentEvent.GamepadOnOrOff(isShow))
    }

    // 关闭键位组或者显示键位按钮
    override fun gamepadOffOrShowSwitch(isShow: Boolean) {
        // True turns the gamepad keys off. False asks the activity to show the virtual keyboard
        // page instead.
        if (isShow) {
            gamepadOnOrOff(false)
        } else {
            sendActivityEvent(StreamActivityEvent.VirtualKeyboardPageShowOrHide(true))
        }
    }

    override fun requestByIdAndUseKeyboard(id: Int) {
        requestRecPlanInfo(id, true)
    }

    /**
     * 获取推荐键位信息
     */
    fun requestRecPlanInfo(id: Int, isUse: Boolean = false, onResult: ((RecUserKeyboardBean?) -> Unit)? = null) {
        // This requests platform keyboards for the single id with the second argument 1.
        viewModelScope.launch {
            val result = planRepo.getPlatformKeyboard(mutableListOf(id), 1).getOrNull()
            // A missing result, an empty result, or a first entry with no recommended keys all
            // count as no recommendation.
            val recBean = if (result.isNullOrEmpty() || result[0].platformRecommendKeyResponseList.isNullOrEmpty()) {
                null
            } else {
                result[0]
            }
            // A given onResult always receives recBean, even null, and nothing else runs. The let
            // branch runs only without a callback, because invoke returns non-null Unit.
            onResult?.invoke(recBean) ?: let {
                recBean ?: return@launch
                // With isUse set, the first recommended keyboard is applied directly; otherwise
                // the activity is asked to offer the recommendation.
                if (isUse) {
                    useKeyboard(recBean.platformRecommendKeyResponseList[0])
                } else {
                    sendActivityEvent(StreamActivityEvent.RecommendKeyboard(recBean))
                }
            }
        }
    }

    fun requestCityCode() {
        viewModelScope.launch {
            val bean = repository.getCityCode().getOrNull()
            // A failed lookup leaves an empty code. Otherwise cityId becomes its decimal text,
            // such as 110 giving "110".
            cityCode = if (bean == null) {
                ""
            } else {
                "${bean.cityId}"
            }
            print(cityCode)
        }
    }


    fun reportDetectConnection() {
        viewModelScope.launch {
            // A failed call counts as false. The result is only logged.
            val result = repository.detectDisconnect().getOrNull() ?: false
            LogUtils.i(TAG, "reportDetectConnection: $result")
        }
    }

    fun hideGameMask(id: String) {
        // The streamOnScreen check makes repeat calls no-ops, so the response, mask hiding and
        // keyboard check happen once per session.
        if (streamOnScreen) return
        cancelSendStartGameLoop()
        StreamNotifyManager.respondStartGameBean(id)
        sendActivityEvent(StreamActivityEvent.HideGameMask)
        streamOnScreen = true
        // The cached keyboard is checked only when canLaunchGame allows it.
        if (canLaunchGame()) {
            sendKeyboardEvent(KeyboardFragmentEvent.CheckCacheKeyboard)
        }
    }

    private var startGameJob: Job? = null
    fun sendStartGameToPC() {
        if (canLaunchGame()) {
            // The request is resent every 5000 ms until the job is cancelled by hideGameMask or
            // onDestroy. Missing package id or start type are sent as 0.
            startGameJob = viewModelScope.launch {
                repeat(Int.MAX_VALUE) {
                    StreamNotifyManager.requestStartGameBean(startGameBean?.data?.pkgID ?: 0, startGameBean?.data?.gameStartType ?: 0)
                    delay(5000)
                }
            }
        } else if (startGameBean != null) {
            // When the game cannot be launched but a bean exists, the bean is sent once without a
            // loop.
            startGameBean?.let { StreamNotifyManager.sendStartGameBean(it) }
        }
    }

    fun cancelSendStartGameLoop() {
        startGameJob?.cancel()
    }

    /**
     * Set only by onStreamInitialized and never reset in this class.
     */
    private var streamInitialized = false
    override fun isStreamOnScreen(): Boolean = streamOnScreen
    override fun isStreamInitialized(): Boolean = streamInitialized
    fun onStreamInitialized() {
        streamInitialized = true
    }

    override fun getGreenGameId(): Int {
        return startGameBean?.data?.pkgID ?: 0
    }

    override fun getGameName(): String? {
        return startGameBean?.data?.exeName
    }

    private val planRepo: PlanRepository = PlanRepository()

    private var isPressBlank = false

    fun isPressBlank(): Boolean {
        return isPressBlank
    }

    fun setPressBlank(isPressBlank: Boolean) {
        this.isPressBlank = isPressBlank
    }

    /**
     * Becomes true only through foldCoinPackageTip. Its value is passed along when the coin page
     * is shown.
     */
    private var isCoinPackageShowing = false

    fun isCoinPackageShowing(): Boolean {
        return isCoinPackageShowing
    }

    fun isCompactMoving(): Boolean {
        return isCompactMoving
    }

    fun setCompactMoving(isCompactMoving: Boolean) {
        this.isCompactMoving = isCompactMoving
    }

    private var isCompactMoving = false

    /**
     * 检查是否使用默认键位组
     */
    fun checkMatchKeyboard() {
        // Matching runs only in game mode with a game bean.
        if (startGameBean == null || !isGameModel()) {
            return
        }

        viewModelScope.launch {
            // This preference defaults to true and is used as a first-run flag for the Xbox
            // keyboard tip.
            val xboxKeyboardTipBoolean = SPUtil.get("XBOX_KEYBOARD_TIP_SP", true)
            // 获取是否有默认键位
            val defaultKeyboardBean = keyboardRepository.getGameKeyboardList(1, listOf(getGreenGameId(), 0)).getOrNull()?.records?.getOrNull(0)
            // The first record from the list for this game id and 0 becomes the manager's default
            // keyboard.
            if (defaultKeyboardBean != null) {
                VirtualKeyboardManager.defaultkeyboard = convertKeyboardBean(defaultKeyboardBean)
            }
            // 获取是否有匹配键位
            var keyboardBean = if (xboxKeyboardTipBoolean.not()) {
                // Once the tip has been shown, the user's own keyboard for this game wins, then
                // the default. If neither exists, the coroutine stops.
                keyboardRepository.getUserGameKeyboardList(1, listOf(getGreenGameId())).getOrNull()?.records?.getOrNull(0)
                    ?: defaultKeyboardBean ?: return@launch
            } else {
                // On first run only the default keyboard is considered.
                defaultKeyboardBean ?: return@launch
            }

            val virtualButtonTipBean = convertKeyboardBean(keyboardBean)
            VirtualKeyboardManager.setMatchKeyboard(virtualButtonTipBean)

            val usingKeyboard = VirtualKeyboardManager.getUsingKeyboard()

            // The flag is written false here, so this path runs at most once. It applies and
            // switches the keyboard, shows the Xbox tip and skips the recommendation prompt.
            if (xboxKeyboardTipBoolean && isRealGameModel()) {
                SPUtil.put("XBOX_KEYBOARD_TIP_SP", false)
                VirtualKeyboardManager.useKeyboard(virtualButtonTipBean)
                sendKeyboardEvent(KeyboardFragmentEvent.SwitchKeyboard(virtualButtonTipBean))
                sendKeyboardEvent(KeyboardFragmentEvent.ShowUseXboxKeyboardTip)
                return@launch
            }

            // No prompt appears if the matched keyboard is already the one in use.
            if (usingKeyboard != null && VirtualKeyboardManager.isUsing(virtualButtonTipBean)) {
                LogUtils.LOGD(TAG, "Detect the matching virtual game button and the current display all the time, and no more pop-up prompts")
                return@launch
            }

            val exeName = startGameBean?.data?.exeName ?: ""
            // Otherwise the stream fragment shows the recommendation, with an empty exe name if
            // the bean has none.
            sendStreamFragmentEvent(StreamFragmentEvent.ShowRecommendKeyboardTip(virtualButtonTipBean, exeName))
        }
    }

    /**
     * Copies name, config, both ids and button type into the shape that VirtualKeyboardManager and
     * the keyboard events take.
     */
    private fun convertKeyboardBean(keyboardBean: UserGameKeyboardBean): UserKeyboardBean {
        return UserKeyboardBean().apply {
            keyboardName = keyboardBean.buttonName
            keyboardConfig = keyboardBean.buttonConfig
            publicKeyboardId = keyboardBean.officialVirtualButtonId
            userKeyboardId = keyboardBean.userVirtualButtonId
            buttonType = keyboardBean.buttonType
        }
    }

    /**
     * Blocks overlapping coin package checks. Each path that returns or ends in
     * checkShowCoinPackageTip clears it.
     */
    private var isRequestCoinPackage = false

    /**
     * Order used: stop the stream, stop the start-game loop, then destroy the stream and settings
     * singletons.
     */
    override fun onDestroy() {
        super.onDestroy()
        StreamManager.getInstance().uninit()
        cancelSendStartGameLoop()
        StreamManager.getInstance().destroy()
        SettingControl.getInstance().destroy()
    }

    fun getCoinPackageConfigBean(): CoinPackageConfigBean? {
        return coinPackageConfigBean
    }

    fun setCoinPackageConfigBean(coinPackageConfigBean: CoinPackageConfigBean?) {
        this.coinPackageConfigBean = coinPackageConfigBean
    }

    fun foldCoinPackageTip() {
        isCoinPackageShowing = true
    }

    fun checkShowCoinPackageTip() {
        viewModelScope.launch {
            // A second call while a check is running returns at once.
            if (isRequestCoinPackage) return@launch
            isRequestCoinPackage = true
            val isNewUser = repository.isNewUser().getOrNull() ?: false
            val isBuy = repository.hasPurchased().getOrNull() ?: false
            val oldPackageConfigBean = repository.getOldCoinPackageConfig().getOrNull()
            // Old users or buyers get the old config's default gift package, marked as old. If
            // there is no old config, the page is hidden. New users who have not bought get the
            // new config.
            if (!isNewUser || isBuy) {
                if (oldPackageConfigBean == null) {
                    sendActivityEvent(StreamActivityEvent.setCoinPageVisible(null, false, null))
                    isRequestCoinPackage = false
                    return@launch
                } else {
                    oldPackageConfigBean.defaultGiftPackage?.isOldPackage = true
                    coinPackageConfigBean = oldPackageConfigBean.defaultGiftPackage
                }
            } else {
                coinPackageConfigBean = repository.getCoinPackageConfig().getOrNull()
            }
            // A null config sends no event.
            coinPackageConfigBean?.let {
                // For old-package users, reaching the limit hides the page. For example,
                // purchaseCount 3 and purchasedCount 3 hide it, while purchaseCount 0 skips this
                // check.
                if ((!isNewUser || isBuy) && oldPackageConfigBean != null && it.purchaseCount != 0 && oldPackageConfigBean.purchasedCount >= it.purchaseCount) {
                    sendActivityEvent(StreamActivityEvent.setCoinPageVisible(null, false, null))
                    isRequestCoinPackage = false
                    return@launch
                }
                // Shows the page with the current fold state and the chosen config.
                sendActivityEvent(StreamActivityEvent.setCoinPageVisible(isCoinPackageShowing, true, it))
            }
            isRequestCoinPackage = false
        }
    }

    fun useKeyboard(keyboardBean: UserKeyboardBean) {
        // 设置使用的键位组
        VirtualKeyboardManager.useKeyboard(keyboardBean)
        // Both manager calls run before switchKeyboard, which also hides the recommend keyboard
        // tip.
        VirtualKeyboardManager.use(keyboardBean)
        // 切换键位组
        switchKeyboard(keyboardBean)
    }
}
