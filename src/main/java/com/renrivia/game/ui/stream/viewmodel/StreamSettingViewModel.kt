/*
 * Works out the stream's surface size, resolution, frame rate, bitrate, DPI, audio, vibration and
 * mouse/keyboard overlay, and pushes them to SwManager via setCloudAttrs. initSdkBeforeStream sets
 * only the surface size. initConfig either applies fixed game-mode values or a baseline bitrate
 * followed by setOptionForCache. setOptionForCache reads the cached settings, sends DPI, settles
 * the resolution through setResolutionByCache, and starts requestInitFpsConfig, which applies fps
 * and bitrate only after the frame-rate list arrives. mCacheWidth/mCacheHeight carry the chosen
 * resolution between these steps, while mResolutionList and mSelectPosition are shared with the
 * presenter through GamePresenterDelegate.
 */
package com.renrivia.game.ui.stream.viewmodel

import android.Manifest
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.permissions.XXPermissions
import com.renrivia.game.comm.AppConfig
import com.renrivia.game.comm.BaseApplication
import com.renrivia.game.manager.StreamNotifyManager
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.game.settings.controller.DisplayController
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate
import com.renrivia.game.ui.webview.kt.WebStreamManager
import com.renrivia.game.util.DisplayUtil
import com.renrivia.game.util.LogUtils
import com.dorvavik.sdk.Common.Common
import com.dorvavik.sdk.SwManager
import kotlinx.coroutines.launch
import org.zalrilor.lib.util.SPUtil
import kotlin.math.min

/**
 * 串流设置：分辨率、帧率、码率、鼠标及其他设置
 */
abstract class StreamSettingViewModel : BaseStreamViewModel(), GamePresenterDelegate {

    /**
     * Candidate stream resolution. It is overwritten by setOptionForCache or initConfig, clamped
     * and possibly replaced with the screen size in setResolutionByCache, and then sent packed
     * into one Int.
     */
    private var mCacheHeight = 0
    private var mCacheWidth = 0

    /**
     * Set true by initConfig only when canLaunchGame() is false, and never cleared in this class.
     */
    protected var streamOnScreen = false

    // Shared mutable data for Presenter
    val mResolutionList = mutableListOf<String>()
    /**
     * Stays -1 until setResolutionByCache runs. Position 0 means the screen-size resolution, and i
     * + 1 means mResolutionList[i], so list indices are shifted by one.
     */
    var mSelectPosition: Int = -1


    /**
     * Returns at once with no DPI, resolution, fps or other settings when there is no cached data.
     * Matches against mResolutionList only succeed if the list was filled before this call.
     */
    fun setOptionForCache(screenWidth: Int, screenHeight: Int) {
        val cacheBean = SettingControl.getInstance().getCacheData() ?: return
        LogUtils.LOGD(TAG, "cache resolution: " + cacheBean.resolution)
        // Expected format is "<orderNo>---<W>*<H>" or "<orderNo>---跟随本机". The value is honoured
        // only when orderNo equals the current dispatch order number.
        val orderResolution: String? = SPUtil.get<String?>("key_order_resolution", "")
        LogUtils.LOGD(TAG, "order resolution: " + orderResolution)
        var flag: Boolean = false
        // 是否跟随本机分辨率
        var followLocal = false
        // A non-numeric width or height throws, and the catch leaves flag false so the cached
        // setting is used instead. A partial parse into mCacheWidth is harmless because every
        // fallback branch overwrites both fields.
        try {
            if (!orderResolution.isNullOrEmpty()) {
                val split = orderResolution.split("---")
                if (split.size == 2) {
                    val orderNo = split[0]
                    if (orderNo == WebStreamManager.Companion.getInstance()
                            .getDispatchOrderNo()
                    ) {
                        val resolutionStr = split[1]
                        if (resolutionStr == "跟随本机") {
                            followLocal = true
                            flag = true
                        } else {
                            //存在分辨率
                            val split1: List<String?> = resolutionStr.split("*")
                            if (split1.size == 2) {
                                mCacheWidth = split1[0]!!.toInt()
                                mCacheHeight = split1[1]!!.toInt()
                                // An order resolution counts only if its exact "W*H" string is in
                                // mResolutionList. With an empty list it is never accepted.
                                if (mCacheWidth > 0 && mCacheHeight > 0) {
                                    //系统返回的分辨率
                                    for (i in mResolutionList.indices) {
                                        val itemRes: String = "" + mCacheWidth + "*" + mCacheHeight
                                        if (mResolutionList.get(i) == itemRes) {
                                            flag = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            flag = false
        }
        // Fallback path: the order value was absent, belonged to another order, failed to parse,
        // or was not in the list.
        if (!flag) {
            // An empty cached resolution is stored as "1K".
            if (TextUtils.isEmpty(cacheBean.resolution)) {
                SettingControl.getInstance().getCacheData().setResolution("1K")
            }
            Log.d(TAG, "setOptionForCache: " + cacheBean.resolution)
            val resolution = cacheBean.resolution
            if (resolution == "跟随本机") {
                followLocal = true
                if (screenHeight <= 1600 && screenWidth <= 2560) {
                    mCacheWidth = screenWidth
                    mCacheHeight = screenHeight
                } else {
                    var finalWidth = 2560
                    var finalHeight = 1600
                    // Same ratio test as in initSdkBeforeStream. For 2560*3200, 3200/1600
                    // = 2 is greater than 2560/2560 = 1, so width becomes 2560/2.0 = 1280 and
                    // height stays 1600.
                    if (screenHeight / 1600f > screenWidth / 2560f) {
                        finalWidth = (screenWidth / (screenHeight / 1600f)).toInt()
                    } else {
                        finalHeight = (screenHeight / (screenWidth / 2560f)).toInt()
                    }
                    mCacheWidth = finalWidth
                    mCacheHeight = finalHeight
                }
            } else {
                // Fixed presets, e.g. "2K" asks for 3840*2160, which setResolutionByCache later
                // clamps to the screen size. Any unknown value behaves like follow-local but
                // leaves followLocal false, so the list lookup still runs.
                when (resolution) {
                    "1K" -> {
                        mCacheWidth = 1920
                        mCacheHeight = 1080
                    }

                    "2K" -> {
                        mCacheWidth = 3840
                        mCacheHeight = 2160
                    }

                    "720P" -> {
                        mCacheWidth = 1280
                        mCacheHeight = 720
                    }

                    else -> {
                        // Example: a 1080*2400 screen gives 2400/1600 = 1.5 > 1080/2560 ≈ 0.42, so
                        // width becomes 1080/1.5 = 720 and height 1600.
                        if (screenHeight <= 1600 && screenWidth <= 2560) {
                            mCacheWidth = screenWidth
                            mCacheHeight = screenHeight
                        } else {
                            var finalWidth = 2560
                            var finalHeight = 1600
                            if (screenHeight / 1600f > screenWidth / 2560f) {
                                finalWidth = (screenWidth / (screenHeight / 1600f)).toInt()
                            } else {
                                finalHeight = (screenHeight / (screenWidth / 2560f)).toInt()
                            }
                            mCacheWidth = finalWidth
                            mCacheHeight = finalHeight
                        }
                    }
                }
            }
        }
        // An explicit 100, 150 or 125 is sent as is. Otherwise 125 is sent unless DisplayUtil
        // reports the top activity as more than 1K, in which case 150 is sent.
        if ("100" == cacheBean.dpi) {
            StreamNotifyManager.sendDpiSetting(100)
        } else if ("150" == cacheBean.dpi) {
            StreamNotifyManager.sendDpiSetting(150)
        } else if ("125" == cacheBean.dpi) {
            StreamNotifyManager.sendDpiSetting(125)
        } else {
            if (!DisplayUtil.isMoreThan1K(ActivityUtils.getTopActivity())) {
                StreamNotifyManager.sendDpiSetting(125)
            } else {
                StreamNotifyManager.sendDpiSetting(150)
            }
        }
        // Resolution is applied synchronously. Fps and bitrate follow later from the coroutine
        // started by requestInitFpsConfig.
        setResolutionByCache(screenWidth, screenHeight, followLocal)
        requestInitFpsConfig(cacheBean)
        initOtherSetting()
    }

    /**
     * 分辨率设置
     */
    private fun setResolutionByCache(width: Int, height: Int, flagFollow: Boolean) {
        // If either side exceeds the screen, both sides are replaced, e.g. 3840*2160 on a
        // 2400*1080 screen becomes 2400*1080.
        if (mCacheWidth > width || mCacheHeight > height) {
            mCacheWidth = width
            mCacheHeight = height
        }
        // Follow-local always selects position 0. Otherwise position 0 is kept when no list entry
        // matches.
        if (flagFollow) {
            mSelectPosition = 0
        } else {
            mSelectPosition = 0
            for (i in mResolutionList.indices) {
                val itemRes: String = "" + mCacheWidth + "*" + mCacheHeight
                if (mResolutionList.get(i) == itemRes) {
                    mSelectPosition = i + 1
                    break
                }
            }
        }
        // Position 0 forces the screen size even for a preset, e.g. 1920*1080 not found in the
        // list becomes the full screen size.
        if (mSelectPosition == 0) {
            mCacheWidth = width
            mCacheHeight = height
        }
        LogUtils.i(
            TAG,
            "setResolutionByCache: 设置串流分辨率 " + width + ", " + height + ", " + flagFollow
        )
        // Width goes in the high 16 bits and height in the low 16, e.g. 1920*1080 → 1920*65536 +
        // 1080 = 125830200. Both values must fit in 16 bits.
        SwManager.getInstance().setCloudAttrs(
            Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION,
            (mCacheWidth shl 16) or mCacheHeight
        )
        // Passes the final, clamped resolution on to DisplayController.
        DisplayController.getInstance().realRateByReal(mCacheWidth, mCacheHeight)
    }

    /*-------------------码率和fps请求和设置----------------*/
    private fun setOptionForFps(cacheBean: SettingCacheBean) {
        val highFpsList = SettingControl.getInstance().getEnableHighFps()
        val hasSet = highFpsList!!.isNotEmpty()
        setQualityFromCache(cacheBean)
        val isMobileData = NetworkUtils.isMobileData()
        var fps = if (hasSet) null else 60
        // With a server list, 30 and 60 are taken directly, and 90/120/144 only if present in the
        // list. Example: list [90, 144] on Wi-Fi with cached "120" leaves fps null, 120 is not in
        // the list, so the minimum 90 is used.
        if (hasSet) {
            when (cacheBean.farme) {
                "30" -> fps = 30
                "60" -> fps = 60
                "90" -> if (highFpsList.contains(90)) {
                    fps = 90
                }

                "120" -> if (highFpsList.contains(120)) {
                    fps = 120
                }

                "144" -> if (highFpsList.contains(144)) {
                    fps = 144
                }
            }
            if (fps == null) {
                // 移动网络优先90，否则优先120，都没有则取最小值
                val preferredFps = if (isMobileData) 90 else 120
                fps = if (highFpsList.contains(preferredFps)) preferredFps else highFpsList.min()
            }
        } else if (cacheBean.farme == "30") {
            fps = 30
        } else if (cacheBean.farme == "60") {
            fps = 60
        } else if (isMobileData && SettingControl.getInstance()
                .getCacheData().getQuality() != "原画"
        ) {
            fps = 30
        }
        LogUtils.LOGD(TAG, "Frame Setting -> $fps")
        val streamInitFps = SettingControl.getInstance().getStreamInitFps()
        // The result is capped by the stream's initial fps, e.g. 144 with a limit of 120 sends
        // 120. The same value is recorded as the current fps.
        fps = min(fps!!, streamInitFps)
        SwManager.getInstance()
            .setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, fps)
        SettingControl.getInstance().setCurrentFps(fps)
    }

    /**
     * Bitrates are multiples of 1024*1024 and are logged in those units. "自动" only turns on auto
     * bitrate and returns, so neither the bitrate attributes nor the current quality change.
     */
    private fun setQualityFromCache(cacheBean: SettingCacheBean) {
        val hasHighFps = SettingControl.getInstance().isCheckedHighFps()
        val isMobileData = NetworkUtils.isMobileData()
        val quality: Int = when (cacheBean.quality) {
            "原画" -> 1024 * 1024 * (if (isMobileData) 5 else 10)
            "流畅" -> 1024 * 1024
            "自动" -> {
                StreamNotifyManager.sendAutoBitrate(true, 3)
                return
            }

            else -> 1024 * 1024 * (if (isMobileData) 3 else 5)
        }
        // The rate is doubled when high fps is checked, e.g. "原画" on Wi-Fi gives 10*1048576*2 =
        // 20971520, logged as 20. The same value is used as both the bitrate and the max bitrate.
        val newVal = if (hasHighFps) quality * 2 else quality
        LogUtils.LOGD(TAG, "Quality Setting -> " + newVal / 1024 / 1024)
        SwManager.getInstance()
            .setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, newVal)
        SwManager.getInstance()
            .setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, newVal)
        SettingControl.getInstance().setCurrentQuality(newVal)
    }

    /**
     * Sets only the surface size, independent of cached settings. Screens within 2560*1600 are
     * sent unchanged, and larger ones are scaled down keeping their aspect ratio.
     */
    fun initSdkBeforeStream(screenWidth: Int, screenHeight: Int) {
        var finalWidth = 2560
        var finalHeight = 1600
        // 超出2560*1600时等比缩小
        if (screenHeight > 1600 || screenWidth > 2560) {
            // The side over its limit by the larger ratio is capped. Example: 3200*2000 gives
            // 2000/1600 = 1.25 and 3200/2560 = 1.25, so the else branch sets height to 2000/1.25 =
            // 1600 and keeps width 2560.
            if (screenHeight / 1600f > screenWidth / 2560f) {
                finalWidth = (screenWidth / (screenHeight / 1600f)).toInt()
            } else {
                finalHeight = (screenHeight / (screenWidth / 2560f)).toInt()
            }
            SwManager.getInstance().setCloudAttrs(
                Common.StreamAttrId.ATTRIBUTE_SURFACE_SIZE,
                (finalWidth shl 16) or finalHeight
            )
            LogUtils.i(TAG, "初始宽高设置: " + screenWidth + " " + screenHeight)
        } else {
            SwManager.getInstance().setCloudAttrs(
                Common.StreamAttrId.ATTRIBUTE_SURFACE_SIZE,
                (screenWidth shl 16) or screenHeight
            )
            LogUtils.i(TAG, "初始宽高设置: " + screenWidth + " " + screenHeight)
        }
    }

    // 初始化码率 fps
    // 初始化鼠标
    fun initConfig(screenWidth: Int, screenHeight: Int) {
        LogUtils.i(TAG, "initConfig: 是否可以通过云游戏模式启动游戏: " + this.canLaunchGame())
        // Marks the stream as on screen and asks for the cached keyboard check whenever the game
        // cannot be launched directly.
        if (!this.canLaunchGame()) {
            streamOnScreen = true
            sendKeyboardEvent(KeyboardFragmentEvent.CheckCacheKeyboard)
        }
        if (isGameModel()) {
            val instance = SwManager.getInstance()
            val bitrate = (if (NetworkUtils.isMobileData()) 10 else 15) * 1024 * 1024
            instance.setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, bitrate)
            instance.setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, bitrate)
            instance.setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, 60)
            instance.setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MIN_QP, 15)
            instance.setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MAX_QP, 50)
            LogUtils.i(TAG, "云游戏设置: BITRATE-" + bitrate + ", FPS-60, QP-(15, 50)")
            mCacheWidth = 1920
            mCacheHeight = 1080
            // Starts from 1920*1080, which setResolutionByCache clamps to the screen and then
            // matches against mResolutionList.
            setResolutionByCache(screenWidth, screenHeight, false)
        } else {
            val bitrate = (if (NetworkUtils.isMobileData()) 3 else 5) * 1024 * 1024
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE, bitrate)
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE, bitrate)
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MIN_QP, 15)
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ENCODE_MAX_QP, 50)
            LogUtils.i(TAG, "云电脑设置: BITRATE-" + bitrate + ", FPS-60, QP-(15, 50)")
            setOptionForCache(screenWidth, screenHeight)
        }
        // Mouse overlay and other settings are applied in both modes after the resolution step.
        initMouseView()
        initOtherSetting()
    }

    /**
     * Returns with nothing changed when there is no cached data.
     */
    fun initOtherSetting() {
        val cacheDto = SettingControl.getInstance().getCacheData() ?: return
        SettingControl.getInstance().setEnableScale(cacheDto.enableStreamScale())
        sendStreamFragmentEvent(StreamFragmentEvent.UpdateNetStatusView(cacheDto.enableNetStatus == 1))
        val enableVoice = cacheDto.enableVoice
        val enableMicrophone = cacheDto.enableMicrophone
        val hasRecordPermission = XXPermissions.isGranted(
            BaseApplication.getInstance()
                .getApplicationContext(), Manifest.permission.RECORD_AUDIO
        )
        // The microphone is enabled only when the setting is on and RECORD_AUDIO is granted, so a
        // revoked permission turns it off regardless of the cache.
        val fixEnableMicrophone = enableMicrophone && hasRecordPermission
        SwManager.getInstance().accessControl(32L, enableVoice)
        SwManager.getInstance()
            .accessControl(16L, fixEnableMicrophone)
        SwManager.getInstance().enableInputDeviceVibration(
            SettingControl.getInstance().getCacheData().enableHandleShock
        )
    }

    /**
     * Returns the live mutable list, not a copy, so the presenter sees later changes.
     */
    override fun getResolutionList(): List<String> = mResolutionList

    override fun setSelectPosition(position: Int) {
        mSelectPosition = position
    }

    override fun getSelectPosition(): Int = mSelectPosition

    /**
     * All four conditions are required. A missing startGameBean or data defaults pkgID and
     * gameStartType to 0, which makes the result false.
     */
    fun canLaunchGame(): Boolean
    {
        val pkgID = startGameBean?.data?.pkgID ?: 0
        val gameStartType = startGameBean?.data?.gameStartType ?: 0
        val orderStartType = startGameBean?.data?.orderStartType ?: 1
        return pkgID != 0 && gameStartType != 0 && orderStartType == 1 && isGameModel()
    }
    private fun initMouseView() {
        // The keyboard key is shown whenever isRealGameModel() is false, before any TV override.
        val canLaunchGame = isRealGameModel()
        var showMouseKey = false
        SettingControl.getInstance().isShowKeyboardKey = !canLaunchGame
        val cacheData = SettingControl.getInstance().getCacheData()
        var isMouse = cacheData?.touchMode == "滑鼠"
        // The virtual mouse appears only outside "滑鼠" touch mode, and the mouse key only inside
        // it, so at most one of them is true.
        var showMouse = cacheData?.showVirtualMouse == true && !isMouse
        showMouseKey = cacheData?.showMouseKey == true && isMouse
        // TV builds hide the mouse, the mouse key and the keyboard key, leaving the overlay mode
        // GONE.
        if (AppConfig.IS_TV) {
            showMouse = false
            showMouseKey = false
            SettingControl.getInstance().isShowKeyboardKey = false
        }
        // Priority order: MOUSE_KEY first, then KEYBOARD, otherwise GONE.
        val mouseKeyboardVisible = if (showMouseKey) {
            FloatMouseKeyboardView.Mode.MOUSE_KEY
        } else if (SettingControl.getInstance().isShowKeyboardKey) {
            FloatMouseKeyboardView.Mode.KEYBOARD
        } else {
            FloatMouseKeyboardView.Mode.GONE
        }
        sendActivityEvent(StreamActivityEvent.SetMouseViewVisible(showMouse))
        sendActivityEvent(
            StreamActivityEvent.SetMouseKeyboardViewVisible(
                mouseKeyboardVisible
            )
        )
    }

    /**
     * 请求配置帧率信息
     *
     * @param cacheBean
     */
    fun requestInitFpsConfig(cacheBean: SettingCacheBean) {
        // The coroutine runs in viewModelScope, so it is cancelled along with the ViewModel. A
        // non-numeric computing config id ends it before any fps or bitrate is applied.
        viewModelScope.launch {
            val computingConfigId: Int = streamBean.getComputingConfigId().toIntOrNull() ?: return@launch
            val result = repository.getFrameRate(computingConfigId)
            // A failed request yields an empty list, which stores no high-fps options and sends
            // setOptionForFps down its no-list branch.
            val list = result.getOrNull() ?: emptyList()
            LogUtils.d(TAG, "requestInitFpsConfig: $list")
            SettingControl.getInstance().setEnableHighFps(list)
            setOptionForFps(cacheBean)
        }
    }

    companion object {
        private const val TAG = "StreamSettingViewModel"
    }
}
