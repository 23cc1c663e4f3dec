/*
 * Shows and applies a streaming session's operation settings: touch or mouse mode, the virtual
 * gamepad, mouse and keyboard overlays, speed and key-opacity sliders, vibration switches and
 * recommended keyboard entries. Each control writes through the SettingControl singleton's cache
 * and forwards the change to the GamePresenterDelegate. The refreshers setTouchMenu,
 * setVirKeyboardState and checkMouseKeyAndVirMouse then rebuild visibility from that cache and
 * from VirtualKeyboardManager.isKeyboardShowing. The isChecking flag is raised while they set
 * switches from code. onViewCreated fills the views from the cache before it attaches listeners,
 * so loading the saved values does not write them back or log them.
 */
package com.renrivia.game.ui.floatball.v2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.renrivia.game.R
import com.renrivia.game.bean.MatchGameBean
import com.renrivia.game.bean.RecUserKeyboardBean
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.databinding.FragmentGsOperateBinding
import com.renrivia.game.event.MatchGameChangedEvent
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.manager.MatchGameManager
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.net.BaseHttpListener
import com.renrivia.game.net.list.GetPlatformKeyboardListApi
import com.renrivia.game.ui.floatball.ExternalDeviceManager
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView
import com.renrivia.game.ui.floatball.RecommendKeyEntryView
import com.renrivia.game.ui.game.keyboard.EditGameKeyboardPresenter
import com.renrivia.game.ui.game.keyboard.EditKeyboardPresenter
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.stream.activity.StreamActivity
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate
import com.renrivia.game.util.MMKVUtil
import com.dorvavik.sdk.SwManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 操作设置页面
 */
class OperateSettingFragment(
    val gamePresenterApi: GamePresenterDelegate
) : Fragment() {

    companion object {
        private const val TAG = "OperateSettingFragment"

        /**
         * Offset between key-opacity seek progress and percent: progress p means alpha (p + 5) /
         * 100, so progress 45 is alpha 0.5 and progress 0 is the 5% floor.
         */
        const val PROCESS_LIMIT = 5
    }

    /**
     * Read once at construction; it chooses the edit presenter and the keyboard source in
     * handleKeyboard, and tags every log event.
     */
    private val isGameModel = gamePresenterApi.isGameModel()
    private lateinit var binding: FragmentGsOperateBinding
    /**
     * True only while code sets switchVirtualMouseKey or switchDoubleFinger, so their listeners
     * skip the presenter calls, cache writes and logging during those assignments.
     */
    private var isChecking = false
    /**
     * Set just before the request is sent, so each fragment instance asks for recommended plans at
     * most once, and a failed request is not retried.
     */
    private var hasRequestedRecommendPlan = false
    /**
     * Null means "no filter": every match game is shown, both before the response arrives and
     * after an error; after a success it holds only resource ids that came with at least one plan.
     */
    private var recommendPlanValidIds: Set<Int>? = null
    /**
     * Shared by the top and bottom recommendation entries; both actions close the settings dialog
     * after handing the choice to the presenter.
     */
    val onRecCallback = object : RecommendKeyEntryView.OnRecCallback {
        override fun onSelectClick(id: Int) {
            // A non-positive id is sent as -1, e.g. id 0 opens the selector with -1 rather than 0.
            gamePresenterApi.selectedKeyBoard(true, if (id > 0) id else -1)
            dismissFragment()
        }

        override fun onUse(id: Int) {
            gamePresenterApi.requestByIdAndUseKeyboard(id)
            dismissFragment()
        }
    }

    /**
     * Connect and disconnect both only redraw the three device icons from ExternalDeviceManager's
     * current device set.
     */
    private var externalDeviceListener = object : ExternalDeviceManager.OnExternalDeviceListener {
        override fun onDeviceConnect(
            device: ExternalDeviceManager.InputDeviceInfo,
            allDevice: ExternalDeviceManager.AllDevice
        ) {
            // 设备连接或断开时刷新输入设备图标
            setInputDeviceIcon()
        }

        override fun onDeviceDisconnect(
            device: ExternalDeviceManager.InputDeviceInfo,
            allDevice: ExternalDeviceManager.AllDevice
        ) {
            setInputDeviceIcon()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; binding is lateinit, so checkRecView, also
        // reached from the EventBus subscriber, relies on this having run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gs_operate, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so MatchGameChangedEvent is received for the whole
        // fragment lifetime, not only while the view exists.
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is installed before the first icon refresh, so a device change after this
        // point also redraws the icons.
        ExternalDeviceManager.getInstance().setExternalDeviceListener(externalDeviceListener)
        setInputDeviceIcon()
        // Views are filled from the cache before onCheckListener and onSeekListener attach
        // listeners; in the other order, setting isChecked and progress here would fire cache
        // writes, presenter calls and log events.
        initUIState()
        onCheckListener()
        onClickListener()
        onSeekListener()
        // Logs the cached slider values on open; onDestroyView logs them again on close.
        reportSeekBarData()
        // 布局完成后刷新各滑块的数值显示
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself so the value labels are refreshed only once, after the first
                    // layout pass.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateTouchSpeedValue(binding.touchSpeedSeekBar.progress)
                    updateMouseSpeedValue(binding.mouseSpeedSeekBar.progress)
                    updateKeyOpacityValue(binding.keyOpacitySeekBar.progress)
                }
            })
    }

    private fun reportSeekBarData() {
        // Sends three log events built from the cached values: mouse speed, touch speed and key
        // opacity.
        val cacheData = SettingControl.getInstance().cacheData
        var touchSpeed = cacheData.touchMoveSpeedScale
        var mouseMoveSpeedScale = cacheData.mouseMoveSpeedScale
        var keyboardAlpha = cacheData.keyboardAlpha
        // 鼠标键盘灵敏度
        SwLogV5.push(
            SwLogV5.FloatBallMenuLog.operateMouseSpeed(mouseMoveSpeedScale, isGameModel)
        )
        SwLogV5.push(
            SwLogV5.FloatBallMenuLog.operateTouchSpeed(touchSpeed, isGameModel)
        )
        // Alpha is capped at 1 and sent as a percent, e.g. 0.6 gives 60 and 1.3 gives 100.
        SwLogV5.push(
            SwLogV5.FloatBallMenuLog.operateVirtualKeyOpacity(
                (if (keyboardAlpha > 1f) {
                    1f
                } else keyboardAlpha) * 100, isGameModel
            )
        )
    }

    private fun initUIState() {
        setTouchMenu()
        val cacheData = SettingControl.getInstance().cacheData
        // With true, only the switch and the icons are set; the presenter is not called.
        checkMouseKeyAndVirMouse(true)
        val isSelectMouse = "滑鼠" == cacheData.touchMode
        // The multi-touch switch is set only outside mouse mode; an empty or null touch mode
        // counts as original touch.
        if (!isSelectMouse) {
            binding.switchOriginalTouch.isChecked =
                cacheData.touchMode.isNullOrEmpty() || "原生触控" == cacheData.touchMode
        }
        // The cached scale is stored times ten as progress, e.g. 1.5 gives 15, clamped to the seek
        // bar's min and max from the layout.
        binding.mouseSpeedSeekBar.progress =
            (cacheData.mouseMoveSpeedScale * 10).toInt()
                .coerceIn(binding.mouseSpeedSeekBar.min, binding.mouseSpeedSeekBar.max)
        binding.touchSpeedSeekBar.progress =
            (cacheData.touchMoveSpeedScale * 10).toInt()
                .coerceIn(binding.touchSpeedSeekBar.min, binding.touchSpeedSeekBar.max)

        // With true, only the views are updated; the scale flag, the fold flag and the overlays
        // stay as cached.
        setVirKeyboardState(true)
        binding.switchShakeBack.isChecked = cacheData.isShock
        binding.switchHandleShakeBack.isChecked = cacheData.enableHandleShock
        // Reverse of the PROCESS_LIMIT mapping: alpha 0.5 gives 50 - 5 = 45; alpha 0.05 or below
        // gives 0.
        binding.keyOpacitySeekBar.progress =
            ((cacheData.keyboardAlpha * 100).toInt() - PROCESS_LIMIT).coerceIn(
                0,
                binding.keyOpacitySeekBar.max
            )
        binding.switchShowDevice.isChecked = cacheData.enableInputDeviceShow
        binding.switchDisableTouchClick.isChecked = cacheData.isDisableTouchClick
    }

    private fun setVirKeyboardState(isInitSetting: Boolean = false) {
        // Visibility before the update, used to detect the change from hidden to shown below.
        val oldVisible = binding.llVirKeyboardSetting.isVisible
        binding.ivVirGamePad.isSelected = VirtualKeyboardManager.isKeyboardShowing
        binding.llVirKeyboardSetting.isVisible = VirtualKeyboardManager.isKeyboardShowing
        checkRecView()
        if (!oldVisible && VirtualKeyboardManager.isKeyboardShowing) {
            // 从隐藏到显示：第一次进入值为0，需延迟一帧
            binding.llVirKeyboardSetting.post {
                updateKeyOpacityValue(binding.keyOpacitySeekBar.progress)
            }
        }
        // On a user toggle, pinch scaling is turned on exactly when the keyboard is hidden, and
        // the operate menu is folded exactly when it is shown.
        if (!isInitSetting) {
            SettingControl.getInstance().setEnableScale(!VirtualKeyboardManager.isKeyboardShowing)
            SettingControl.getInstance().setFoldOperateMenu(VirtualKeyboardManager.isKeyboardShowing)
            setFoldMenuVisible(!VirtualKeyboardManager.isKeyboardShowing)
        }
        if (VirtualKeyboardManager.isKeyboardShowing) {
            val usingKeyboard = VirtualKeyboardManager.getUsingKeyboard()
            // Shows the prefix with an empty name when no keyboard is in use.
            binding.tvCurrentKeyboard.text = "当前使用：".plus(usingKeyboard?.keyboardName ?: "")
            if (!isInitSetting) {
                // Opening the keyboard from the panel turns off the virtual mouse and keyboard-key
                // overlays.
                hideKeyAndMouse()
            }
        }
        // Runs again at the end because the speed blocks, the touch switches and the double-finger
        // switch depend on isKeyboardShowing, which may have changed.
        setTouchMenu()
    }

    /**
     * Delivered on the main thread because checkRecView updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchGameChanged(event: MatchGameChangedEvent) {
        checkRecView()
    }

    private fun setFoldMenuVisible(isVisible: Boolean) {
        binding.foldMenuView.isVisible = isVisible
    }

    /**
     * Clears the keyboard-key flag and cache key "18", deselects both pad icons and turns the
     * virtual mouse off.
     */
    private fun hideKeyAndMouse() {
        SettingControl.getInstance().setShowKeyboardKey(false)
        SettingControl.getInstance().cacheSetting("18", false)
        binding.ivVirMousePad.isSelected = false
        binding.ivVirKeyboardPad.isSelected = false
        gamePresenterApi.virtualMouseOnOrOff(false)
        // In mouse mode the floating view is left as it is, because the mouse-key overlay may
        // still be on.
        if (SettingControl.getInstance().cacheData.touchMode != "滑鼠") {
            gamePresenterApi.mouseKeyboardOnOrOff(FloatMouseKeyboardView.Mode.GONE)
        }
    }

    /**
     * 开关对 其它菜单的影响
     */
    private fun checkMouseKeyAndVirMouse(isInitSetting: Boolean = false) {
        // The mouse-key switch is on only when the mode is "滑鼠" and showMouseKey is true.
        val cacheData = SettingControl.getInstance().cacheData
        val isSelectMouse = cacheData.touchMode == "滑鼠"
        val showMouseKey = cacheData.showMouseKey
        val isChecked = showMouseKey && isSelectMouse
        isChecking = true
        binding.switchVirtualMouseKey.isChecked = isChecked
        val showKeyboard = SettingControl.getInstance().isShowKeyboardKey
        // Priority is MOUSE_KEY, then KEYBOARD, then GONE; e.g. mouse mode with showMouseKey false
        // and keyboard keys on gives KEYBOARD.
        val mode = if (isChecked) {
            FloatMouseKeyboardView.Mode.MOUSE_KEY
        } else if (showKeyboard) {
            FloatMouseKeyboardView.Mode.KEYBOARD
        } else {
            FloatMouseKeyboardView.Mode.GONE
        }
        if (!isInitSetting) {
            gamePresenterApi.mouseKeyboardOnOrOff(mode)
        }
        isChecking = false
        binding.ivVirKeyboardPad.isSelected = mode == FloatMouseKeyboardView.Mode.KEYBOARD
        // The keyboard pad cannot be used while mouse keys are on; its click handler also returns
        // early in that state.
        binding.ivVirKeyboardPad.isEnabled = !isChecked
        // Fold-menu visibility always follows the cached fold flag here.
        setFoldMenuVisible(!SettingControl.getInstance().isFoldOperateMenu)
    }

    /**
     * Used only by setSelectModel to pick which mode icon is selected.
     */
    enum class TouchModel {
        TOUCH, MOUSE
    }

    /**
     * 根据当前触控模式和虚拟键盘状态刷新菜单显示
     */
    private fun setTouchMenu() {
        // Every view state here is derived again from the cache and VirtualKeyboardManager, so it
        // can be called after any change.
        val cacheData = SettingControl.getInstance().cacheData
        val isSelectMouse = cacheData.touchMode == "滑鼠"
        val isOriginalTouch =
            cacheData.touchMode.isNullOrEmpty() || "原生触控" == cacheData.touchMode

        binding.ivMouseModel.isSelected = isSelectMouse
        binding.ivTouchModel.isSelected = !isSelectMouse

        val oldShowMouseSetting = binding.clMouseSpeed.isVisible
        val oldShowTouchSetting = binding.clTouchSpeed.isVisible

        binding.clMouseSpeed.isVisible = isSelectMouse
        // The touch speed block appears only in touch mode with the virtual keyboard showing.
        binding.clTouchSpeed.isVisible =
            VirtualKeyboardManager.isKeyboardShowing && !isSelectMouse

        // The double-finger switch is hidden only in original touch with no keyboard; e.g. mode
        // "触屏" without keyboard shows both the multi-touch and double-finger switches.
        val isShowDoubleFinger =
            isOriginalTouch && !VirtualKeyboardManager.isKeyboardShowing
        val isShowMultiTouch =
            !isSelectMouse && !VirtualKeyboardManager.isKeyboardShowing
        binding.switchOriginalTouch.isVisible = isShowMultiTouch
        binding.switchOriginalTouchLine.isVisible = isShowMultiTouch
        binding.switchDoubleFinger.isVisible = !isShowDoubleFinger
        binding.switchDoubleFingerLine.isVisible = !isShowDoubleFinger
        isChecking = true
        // With the keyboard showing, the switch follows SettingControl's live scale flag, which
        // setVirKeyboardState resets on each user toggle; otherwise it follows the cached stream
        // setting.
        binding.switchDoubleFinger.isChecked = if (VirtualKeyboardManager.isKeyboardShowing) {
            SettingControl.getInstance().isEnableScale
        } else {
            cacheData.enableStreamScale()
        }
        isChecking = false
        binding.speedLine.isVisible = isSelectMouse || VirtualKeyboardManager.isKeyboardShowing
        binding.switchVirtualMouseKey.isVisible = isSelectMouse
        binding.switchVirtualMouseKeyLine.isVisible = isSelectMouse
        binding.ivVirMousePad.isSelected = !isSelectMouse && cacheData.showVirtualMouse
        // In mouse mode the virtual mouse pad is deselected and disabled.
        binding.ivVirMousePad.isEnabled = !isSelectMouse
        refreshDoubleFingerSubtitle()
        val newShowMouseSetting = binding.clMouseSpeed.isVisible
        // The label is refreshed one frame later only when the block goes from hidden to shown, so
        // it shows the current progress once laid out.
        if (!oldShowMouseSetting && newShowMouseSetting) {
            binding.clMouseSpeed.post {
                updateMouseSpeedValue(binding.mouseSpeedSeekBar.progress)
            }
        }
        val newShowTouchSetting = binding.clTouchSpeed.isVisible
        if (!oldShowTouchSetting && newShowTouchSetting) {
            binding.clTouchSpeed.post {
                updateTouchSpeedValue(binding.touchSpeedSeekBar.progress)
            }
        }
    }

    private fun onCheckListener() {
        // Sends the chosen mode and stores the flag under key "19", then checkMouseKeyAndVirMouse
        // sends the mode again as derived from the updated cache.
        binding.switchVirtualMouseKey.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecking) {
                gamePresenterApi.mouseKeyboardOnOrOff(if (isChecked) FloatMouseKeyboardView.Mode.MOUSE_KEY else FloatMouseKeyboardView.Mode.GONE)
                SettingControl.getInstance().cacheSetting("19", isChecked)
                checkMouseKeyAndVirMouse()
                SwLogV5.push(
                    SwLogV5.FloatBallMenuLog.operateShowVirtualMouseKeys(
                        isChecked,
                        isGameModel
                    )
                )
            }
        }
        binding.switchOriginalTouch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Sends ORIGIN_TOUCH or TOUCH and stores the mode string under key "4";
                // setTouchMenu then updates the double-finger switch, whose visibility depends on
                // it.
                gamePresenterApi.touchModel(SettingControl.TouchType.ORIGIN_TOUCH)
                SettingControl.getInstance().cacheSetting("4", "原生触控")
            } else {
                gamePresenterApi.touchModel(SettingControl.TouchType.TOUCH)
                SettingControl.getInstance().cacheSetting("4", "触屏")
            }
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateMultiTouch(isChecked, isGameModel)
            )
            setTouchMenu()
        }
        binding.switchDoubleFinger.setOnCheckedChangeListener { _, isChecked ->
            refreshDoubleFingerSubtitle()
            // The subtitle above is refreshed on every change, while the scale flag and key "12"
            // are written only for changes made by the user.
            if (!isChecking) {
                SettingControl.getInstance().setEnableScale(isChecked)
                SettingControl.getInstance().cacheSetting("12", isChecked)
                SwLogV5.push(
                    SwLogV5.FloatBallMenuLog.operateDoubleFingerScale(
                        isChecked,
                        isGameModel
                    )
                )
            }
        }
        binding.switchShakeBack.setOnCheckedChangeListener { _, isChecked ->
            SettingControl.getInstance().useShock(isChecked)
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateKeyVibration(
                    isChecked,
                    isGameModel
                )
            )
        }
        binding.switchHandleShakeBack.setOnCheckedChangeListener { _, isChecked ->
            // 设置设备是否震动反馈
            SwManager.getInstance().enableInputDeviceVibration(isChecked)
            // The vibration setting is also stored under key "22".
            SettingControl.getInstance().cacheSetting("22", isChecked)
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateGamepadVibration(
                    isChecked,
                    isGameModel
                )
            )
        }
        binding.switchShowDevice.setOnCheckedChangeListener { _, isChecked ->
            SettingControl.getInstance().cacheSetting("23", isChecked)
            // Stored under key "23" before the presenter shows or hides the input-device display.
            gamePresenterApi.inputDeviceOnOrOff(isChecked)
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateExternalDeviceVisible(
                    isChecked,
                    isGameModel
                )
            )
        }
        binding.switchDisableTouchClick.setOnCheckedChangeListener { _, isChecked ->
            SettingControl.getInstance().cacheSetting("27", isChecked)
            // Only stored under key "27" and logged; nothing else is called here.
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateDisableTouch(
                    isChecked,
                    isGameModel
                )
            )
        }
    }

    private fun checkRecView() {
        // The first call with any positive game id starts the one-time plan request; its callback
        // calls this method again.
        val matchGameBeanList = MatchGameManager.getMatchGameBeanList()
        requestRecommendPlanFilter(matchGameBeanList)
        val filteredGames = matchGameBeanList.filter { game ->
            val ids = recommendPlanValidIds ?: return@filter true
            // Example: with three match games and valid ids {12}, only the game with id 12
            // remains.
            game.id in ids
        }
        if (filteredGames.isNotEmpty()) {
            SwLogV5.push(
                SwLogV5.VirKeyboardLog.showFloatRecKey(
                    filteredGames.size
                )
            )
        }
        // The gamepad tip appears only when the keyboard is hidden and no game remains.
        binding.tvGamepadTip.isVisible =
            !VirtualKeyboardManager.isKeyboardShowing && filteredGames.isEmpty()
        binding.recEntryViewTop.isVisible =
            !VirtualKeyboardManager.isKeyboardShowing && filteredGames.isNotEmpty()
        binding.recEntryViewBottom.isVisible =
            VirtualKeyboardManager.isKeyboardShowing && filteredGames.isNotEmpty()
        // The top entry is used while the keyboard is hidden and the bottom one while it is shown;
        // at most one receives the data.
        if (binding.recEntryViewTop.isVisible) {
            binding.recEntryViewTop.setData(
                filteredGames,
                onRecCallback
            )
        } else if (binding.recEntryViewBottom.isVisible) {
            binding.recEntryViewBottom.setData(
                filteredGames,
                onRecCallback
            )
        }
    }

    private fun requestRecommendPlanFilter(matchGameBeanList: List<MatchGameBean>) {
        // Non-positive ids are dropped; if none remain, the method returns before setting the
        // flag, so a later call can still send the request.
        if (hasRequestedRecommendPlan) return
        val matchGameIcons = matchGameBeanList.map { it ->
            it.id
        }
        val ids = matchGameIcons.filter { it > 0 }
        if (ids.isEmpty()) return
        hasRequestedRecommendPlan = true
        GetPlatformKeyboardListApi(object :
            BaseHttpListener<List<RecUserKeyboardBean>>() {
            override fun onSuccess(response: List<RecUserKeyboardBean>?) {
                val list = response ?: emptyList()
                val validIds = HashSet<Int>()
                val gameIconMap = HashMap<Int, String>()
                val recommendPlans = ArrayList<UserKeyboardBean>()
                list.forEach { item ->
                    val plans = item.platformRecommendKeyResponseList
                    // Only resources with a non-empty plan list become valid ids, and all their
                    // plans are collected into one list for VirtualKeyboardManager.
                    if (!plans.isNullOrEmpty()) {
                        validIds.add(item.resourceId)
                        recommendPlans.addAll(plans)
                    }
                    // Icons are recorded for every resource, with or without plans; a null icon
                    // becomes an empty string.
                    gameIconMap[item.resourceId] = item.resourceIcon ?: ""
                }
                recommendPlanValidIds = validIds
                VirtualKeyboardManager.setRecommendPlans(recommendPlans)
                updateGameIcons(gameIconMap)
                // Redraws with the new filter; the flag is already set, so this does not request
                // again.
                checkRecView()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                Log.e(TAG, "推荐游戏 getPlatformKeyboard 失败: $e")
                // Clearing the filter shows all match games again.
                recommendPlanValidIds = null
                checkRecView()
            }

        }, ids).doAction()
    }

    private fun updateGameIcons(iconMap: Map<Int, String>) {
        // Sets the icon on each bean returned by getMatchGameBeanList whose id is in the map;
        // other games keep their icon.
        if (iconMap.isEmpty()) return
        val matchGames = MatchGameManager.getMatchGameBeanList()
        matchGames.forEach { game ->
            val icon = iconMap[game.id] ?: return@forEach
            game.icon = icon
        }
    }

    private fun onClickListener() {
        binding.ivTouchModel.setOnClickListener {
            // Touch mode takes the multi-touch switch's current state to pick ORIGIN_TOUCH or
            // TOUCH.
            if (binding.switchOriginalTouch.isChecked) {
                gamePresenterApi.touchModel(SettingControl.TouchType.ORIGIN_TOUCH)
                SettingControl.getInstance().cacheSetting("4", "原生触控")
            } else {
                gamePresenterApi.touchModel(SettingControl.TouchType.TOUCH)
                SettingControl.getInstance().cacheSetting("4", "触屏")
            }
            setSelectModel(TouchModel.TOUCH)
            checkMouseKeyAndVirMouse()
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateTouch(isGameModel)
            )
        }
        binding.ivMouseModel.setOnClickListener {
            // The cache is written before setSelectModel, because setTouchMenu reads the mode from
            // it.
            SettingControl.getInstance().cacheSetting("4", "滑鼠")
            gamePresenterApi.touchModel(SettingControl.TouchType.MOUSE)
            setSelectModel(TouchModel.MOUSE)
            checkMouseKeyAndVirMouse()
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateConsume(isGameModel)
            )
        }
        binding.ivVirGamePad.setOnClickListener {
            // The icon is toggled first, so handleKeyboard receives the new state.
            it.isSelected = !it.isSelected
            val selected = it.isSelected
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateEnableVirtualKeys(
                    selected,
                    isGameModel
                )
            )
            handleKeyboard(selected)
        }
        binding.ivVirMousePad.setOnClickListener {
            it.isSelected = !it.isSelected
            gamePresenterApi.virtualMouseOnOrOff(it.isSelected)
            // The new state is stored under key "18", the same key hideKeyAndMouse clears.
            SettingControl.getInstance().cacheSetting("18", it.isSelected)
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateShowVirtualMouse(
                    it.isSelected,
                    isGameModel
                )
            )
        }
        binding.ivVirKeyboardPad.setOnClickListener {
            // Ignored while mouse keys are on, matching the icon being disabled.
            if (binding.switchVirtualMouseKey.isChecked) return@setOnClickListener
            it.isSelected = !it.isSelected
            SettingControl.getInstance().setShowKeyboardKey(it.isSelected)
            gamePresenterApi.mouseKeyboardOnOrOff(if (it.isSelected) FloatMouseKeyboardView.Mode.KEYBOARD else FloatMouseKeyboardView.Mode.GONE)
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateShowVirtualKeyboard(
                    it.isSelected,
                    isGameModel
                )
            )
        }
        binding.icFoldMenu.setOnClickListener {
            val isVisible = binding.foldMenuView.isVisible
            // The current visibility becomes the stored fold flag: a visible menu is stored as
            // folded and then hidden.
            SettingControl.getInstance().setFoldOperateMenu(isVisible)
            setFoldMenuVisible(!isVisible)
            SwLogV5.push(
                SwLogV5.FloatBallMenuLog.operateFoldMenu(
                    !isVisible,
                    binding.ivTouchModel.isSelected,
                    isGameModel
                )
            )
        }
        binding.llSwitchKeyboard.setOnClickListener {
            gamePresenterApi.selectedKeyBoard(true)
            SwLogV5.push(SwLogV5.FloatBallMenuLog.operateSwitchVirtualKey(isGameModel))
            dismissFragment()
        }
        binding.llEditKeyboard.setOnClickListener {
            // Does nothing when no keyboard is in use.
            val usingKeyboard = VirtualKeyboardManager.getUsingKeyboard() ?: return@setOnClickListener
            if (isGameModel) {
                val editGameKeyboardPresenter = EditGameKeyboardPresenter()
                // Assumes the fragment is attached; the activity cast fails otherwise.
                editGameKeyboardPresenter.start(
                    activity as Context,
                    usingKeyboard,
                    gamePresenterApi,
                    true
                )
            } else {
                val editKeyboardPresenter = EditKeyboardPresenter()
                editKeyboardPresenter.setApply(true)
                editKeyboardPresenter.start(
                    activity as Context,
                    usingKeyboard,
                    gamePresenterApi,
                    true
                )
            }
            if (isGameModel) {
                // In game mode the keyboard is saved in beforeEditKeyboard and then cleared from
                // use while editing.
                VirtualKeyboardManager.beforeEditKeyboard = usingKeyboard
                gamePresenterApi.hideSwitch()
                gamePresenterApi.hideKeyboard()
                VirtualKeyboardManager.useKeyboard(null)
            }
            dismissFragment()
            SwLogV5.push(SwLogV5.FloatBallMenuLog.operateEditVirtualKey(isGameModel))
        }
    }

    private fun refreshDoubleFingerSubtitle() {
        // Picks the open or closed tip from the switch's current checked state.
        val switchDoubleFinger = binding.switchDoubleFinger
        val isChecked = switchDoubleFinger.isChecked
        val subtitleRes = if (isChecked) R.string.scale_open_tip else R.string.scale_close_tip
        switchDoubleFinger.setSubtitle(getString(subtitleRes))
    }

    /**
     * 切换虚拟键盘的开启与关闭
     */
    private fun handleKeyboard(isChecked: Boolean) {
        // The parameter is only passed to the presenter; whether to close or open is chosen by
        // isKeyboardShowing.
        if (VirtualKeyboardManager.isKeyboardShowing) {
            // 如果有虚拟键盘显示，当前不使用，关闭它并改变Selected
            gamePresenterApi.gamepadOnOrOff(isChecked)
            VirtualKeyboardManager.useKeyboard(null)
            setVirKeyboardState()
        } else {
            if (isGameModel) {
                // 游戏模式，直接替换匹配的键盘
                val gameMatchKeyboard = VirtualKeyboardManager.getMatchKeyboard()
                // Without a matching keyboard nothing else happens here.
                if (gameMatchKeyboard != null) {
                    VirtualKeyboardManager.useKeyboard(gameMatchKeyboard)
                    gamePresenterApi.switchKeyboard(gameMatchKeyboard)
                    setVirKeyboardState()
                }
            } else {
                // 取缓存的键盘模型
                val cacheKeyboard = MMKVUtil.decodeKeyboard()
                // A keyboard loaded from MMKV storage is used for non-game sessions.
                if (cacheKeyboard == null) {
                    // 没有键盘模型时每次点击都会弹出选择界面
                    gamePresenterApi.selectedKeyBoard(true)
                    dismissFragment()
                } else {
                    VirtualKeyboardManager.useKeyboard(cacheKeyboard)
                    // 打开虚拟键盘操作
                    gamePresenterApi.switchKeyboard(cacheKeyboard)
                    setVirKeyboardState()
                }
            }
        }
    }

    /**
     * 关闭当前设置页面
     */
    private fun dismissFragment() {
        // Only a StreamActivity host is closed; under any other host this does nothing.
        if (activity is StreamActivity) {
            val streamActivity = activity as StreamActivity
            streamActivity.dismissSettingDialog()
        }
    }

    private fun onSeekListener() {
        // These listeners ignore fromUser, so progress set by code after attachment is also
        // applied and cached.
        binding.mouseSpeedSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress 15 becomes a mouse scale of 1.5, stored under key "9".
                val value = progress / 10f
                SettingControl.getInstance().setMouseMoveScale(value)
                SettingControl.getInstance().cacheSetting("9", value)
                updateMouseSpeedValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.touchSpeedSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Same scaling as mouse speed, stored under key "26".
                val value = progress / 10f
                SettingControl.getInstance().setTouchMouseMoveScale(value)
                SettingControl.getInstance().cacheSetting("26", value)
                updateTouchSpeedValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.keyOpacitySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress 45 becomes alpha 0.5, stored under key "10".
                val value = (progress + PROCESS_LIMIT) / 100f
                gamePresenterApi.setKeyboardAlpha(value)
                SettingControl.getInstance().cacheSetting("10", value)
                updateKeyOpacityValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun updateTouchSpeedValue(progress: Int) {
        // The label never shows less than the seek bar's min, with one decimal, e.g. progress 7
        // shows "0.7".
        val effectiveProgress = progress.coerceAtLeast(binding.touchSpeedSeekBar.min)
        binding.tvTouchSpeedValue.text = String.format("%.1f", effectiveProgress / 10f)
    }

    private fun updateMouseSpeedValue(progress: Int) {
        val effectiveProgress = progress.coerceAtLeast(binding.mouseSpeedSeekBar.min)
        binding.tvMouseSpeedValue.text = String.format("%.1f", effectiveProgress / 10f)
    }

    private fun updateKeyOpacityValue(progress: Int) {
        // Adds the offset back and caps the label at 100, e.g. progress 45 shows "50%".
        val opacity = (progress + PROCESS_LIMIT).coerceAtMost(100)
        binding.tvKeyOpacityValue.text = "$opacity%"
    }

    private fun setInputDeviceIcon() {
        val allDevice = ExternalDeviceManager.getInstance().inputDevices
        // Indexes 0, 1 and 2 are the gamepad, keyboard and mouse icons, so iconRes needs at least
        // three entries.
        val iconRes = allDevice.iconRes
        binding.ivGamepad.setImageResource(iconRes[0])
        binding.ivKeyboard.setImageResource(iconRes[1])
        binding.ivMouse.setImageResource(iconRes[2])
    }

    private fun setSelectModel(selected: TouchModel) {
        // setTouchMenu rebuilds the same selection from the cache, so callers must write the mode
        // to the cache first.
        binding.ivMouseModel.isSelected = selected == TouchModel.MOUSE
        binding.ivTouchModel.isSelected = selected == TouchModel.TOUCH
        setTouchMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listener removed with the view; the slider values are logged as they stand when the
        // panel closes.
        ExternalDeviceManager.getInstance().unregisterListener(externalDeviceListener)
        reportSeekBarData()
    }

}
