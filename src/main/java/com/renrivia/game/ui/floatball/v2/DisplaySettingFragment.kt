/*
 * Builds the stream display settings panel for frame rate, bitrate quality with an auto switch,
 * display scale and stream resolution. Each choice is sent to the cloud session through SwManager
 * attributes or StreamNotifyManager and saved in SettingControl's cache. When the view is created,
 * the scale group is restored from the cache and a request for supported frame rates is sent. Its
 * reply, whether success or failure, restores the frame-rate and quality groups under the
 * isInitingFps guard, then shows either the normal or the high frame-rate row. Resolution is set
 * up again on every resume: it opens DisplayOptionFragment as a child page and applies the value
 * that page returns.
 */
package com.renrivia.game.ui.floatball.v2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper
import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentGsDisplaySettingBinding
import com.renrivia.game.manager.LogManager
import com.renrivia.game.manager.StreamNotifyManager
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.net.BaseHttpListener
import com.renrivia.game.net.api.GetFrameRateApi
import com.renrivia.game.ui.game.settings.cache.SettingCacheBean
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.game.settings.controller.DisplayController
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate
import com.renrivia.game.ui.view.ClickableDisabledRadioButton
import com.renrivia.game.ui.webview.kt.WebStreamManager
import com.renrivia.game.util.DisplayUtil
import com.renrivia.game.util.LogUtils
import com.renrivia.game.util.NetUtil
import com.renrivia.game.util.ToastUtil
import com.dorvavik.sdk.Common.Common
import com.dorvavik.sdk.SwManager
import kotlin.math.min
import org.zalrilor.lib.util.SPUtil

/**
 * The presenter delegate passed in supplies the stream's computing config id, the resolution list
 * and the remembered resolution position, and stores a new position when one is picked.
 */
class DisplaySettingFragment(val gamePresenterApi: GamePresenterDelegate) : Fragment() {
    companion object {
        private const val TAG = "DisplaySettingFragment"
    }

    /**
     * Assigned in onCreateView and read by almost every other method, so the public
     * refreshHighFpsConfigView must not be called before the view exists.
     */
    private lateinit var binding: FragmentGsDisplaySettingBinding

    /**
     * Raised while a quality handler unticks the auto switch itself, so the switch listener skips
     * its log push for a change the user did not make on the switch.
     */
    private var isSettingAutoQualitySwitch = false

    /**
     * Raised while the switch listener ticks a quality button itself, so the 高清 and 超清 branches
     * skip their quality log; the bitrate is still applied as usual.
     */
    private var isSettingQualityRadioGroup = false

    /**
     * Attached to high frame-rate buttons that the server list does not include. Tapping such a
     * disabled button inflates the tip layout as a BubbleLayout and shows it as a drop-down under
     * the tapped view.
     */
    private val onDisabledClickListener: ClickableDisabledRadioButton.OnDisabledClickListener =
        ClickableDisabledRadioButton.OnDisabledClickListener { v ->
            val view =
                LayoutInflater.from(activity).inflate(R.layout.view_fps_tip_pop, null)
            val bl = view as BubbleLayout
            val bubblePopupHelper = BubblePopupHelper.create(requireActivity(), bl);
            bubblePopupHelper.showAsDropDown(v);
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gs_display_setting,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUIState runs before setEventListener, so the scale group is checked from the cache
        // while it has no listener, and handDpi is not re-sent when the panel opens.
        initUIState()
        setEventListener()
    }

    private fun initUIState() {
        // A null cache only skips the scale restore here; the frame-rate reply takes its own
        // snapshot and handles null through the default helpers.
        val cacheBean = SettingControl.getInstance().getCacheData()
        requestFpsConfig()
        if (cacheBean != null) {
            handleDpiCacheData(cacheBean)
        }
    }

    /**
     * True only inside handleDisplayCacheData. Every listener except the scale one returns at once
     * while it is set, so programmatic check() calls during a restore apply no frame rate or
     * bitrate, push no log and write no cache.
     */
    private var isInitingFps = false
    private fun setEventListener() {
        // The normal row offers only 30 and 60. Each pick caps and applies the rate, logs it,
        // caches it under key "2" and hides the high-rate tip. It then calls
        // resetQualityFromCacheByFps, which reads isCheckedHighFps to decide whether the cached
        // quality's bitrate is doubled.
        binding.fpsNormalRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (isInitingFps) {
                return@setOnCheckedChangeListener
            }
            if (checkedId == R.id.btn_normal_fps_30) {
                setFps(30)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayFps(30))
                SettingControl.getInstance()
                    .cacheSetting("2", "30")
                binding.tvFpsTip.visibility = View.INVISIBLE
                resetQualityFromCacheByFps()
                LogUtils.LOGD(TAG,"Frame Setting ->30")
            } else if (checkedId == R.id.btn_normal_fps_60) {
                setFps(60)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayFps(60))
                SettingControl.getInstance()
                    .cacheSetting("2", "60")
                binding.tvFpsTip.visibility = View.INVISIBLE
                resetQualityFromCacheByFps()
                LogUtils.LOGD(TAG,"Frame Setting ->60")
            }
        }
        // The high row takes the same steps as the normal row; 90, 120 and 144 make tvFpsTip
        // visible, while 30 and 60 make it invisible.
        binding.fpsRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (isInitingFps) {
                return@setOnCheckedChangeListener
            }
            if (checkedId == R.id.btn_fps_30) {
                setFps(30)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayFps(30))
                SettingControl.getInstance()
                    .cacheSetting("2", "30")
                binding.tvFpsTip.visibility = View.INVISIBLE
                resetQualityFromCacheByFps()
                LogUtils.LOGD(TAG,"Frame Setting ->30")
            } else if (checkedId == R.id.btn_fps_60) {
                setFps(60)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayFps(60))
                SettingControl.getInstance()
                    .cacheSetting("2", "60")
                binding.tvFpsTip.visibility = View.INVISIBLE
                resetQualityFromCacheByFps()
                LogUtils.LOGD(TAG,"Frame Setting ->60")
            } else if (checkedId == R.id.btn_fps_90) {
                setFps(90)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayFps(90))
                SettingControl.getInstance()
                    .cacheSetting("2", "90")
                binding.tvFpsTip.visibility = View.VISIBLE
                resetQualityFromCacheByFps()
                LogUtils.LOGD(TAG,"Frame Setting ->90")
            } else if (checkedId == R.id.btn_fps_120) {
                setFps(120)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayFps(120))
                SettingControl.getInstance()
                    .cacheSetting("2", "120")
                binding.tvFpsTip.visibility = View.VISIBLE
                resetQualityFromCacheByFps()
                LogUtils.LOGD(TAG,"Frame Setting ->120")
            } else if (checkedId == R.id.btn_fps_144) {
                setFps(144)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayFps(144))
                SettingControl.getInstance()
                    .cacheSetting("2", "144")
                binding.tvFpsTip.visibility = View.VISIBLE
                resetQualityFromCacheByFps()
                LogUtils.LOGD(TAG,"Frame Setting ->144")
            }
        }
        // Ticking the switch turns on auto bitrate, caches "自动" under key "3", clears the quality
        // buttons and records 10 MiB (10485760) as setSpeed. The cleared group reports id -1 to
        // its listener, which matches no branch there.
        binding.autoQualitySwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            if (isInitingFps) {
                return@setOnCheckedChangeListener
            }
            if (!isSettingAutoQualitySwitch) {
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayAutoNetDelayDown(isChecked))
            }
            if (isChecked) {
                StreamNotifyManager.sendAutoBitrate(true, 3)
                SettingControl.getInstance()
                    .cacheSetting(
                        "3",
                        "自动"
                    )
                binding.qualityRadioGroup.clearCheck()
                LogManager.StreamInfo.setSpeed = 10 * 1024 * 1024.toLong()
            } else {
                // Handlers that untick the switch have already cached their own label, so this
                // branch acts when the user turns auto off. It then ticks 超清 with high frame rate
                // or 高清 otherwise, and the quality listener applies that bitrate.
                if ("自动" == SettingControl.getInstance()
                        .getCacheData().quality
                ) {
                    val isHighFps: Boolean = SettingControl.getInstance().isCheckedHighFps
                    isSettingQualityRadioGroup = true
                    binding.qualityRadioGroup.check(if (isHighFps) R.id.btn_hhd else R.id.btn_hd)
                    isSettingQualityRadioGroup = false
                }
            }
        }
        binding.qualityRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (isInitingFps) {
                return@setOnCheckedChangeListener
            }
            // Each quality branch re-checks isChecked on its own button before applying, then
            // unticks the auto switch with isSettingAutoQualitySwitch raised so that listener does
            // not log the change.
            if (checkedId == R.id.btn_d) {
                // 如果是流畅, 直接设置
                if (binding.btnD.isChecked) {
                    SwLogV5.push(SwLogV5.FloatBallMenuLog.displayQuality(1))
                    handleQualityWithFpsEnable(
                        1 * 1024 * 1024,
                        "已切换到流畅",
                        "流畅"
                    )
                    isSettingAutoQualitySwitch = true
                    binding.autoQualitySwitch.isChecked = false
                    isSettingAutoQualitySwitch = false
                }
            } else if (checkedId == R.id.btn_hd) {
                if (binding.btnHd.isChecked) {
                    if (!isSettingQualityRadioGroup) {
                        SwLogV5.push(SwLogV5.FloatBallMenuLog.displayQuality(2))
                    }
                    handleQualityWithFpsEnable(
                        2 * 1024 * 1024,
                        "已切换到高清",
                        "高清"
                    )
                    isSettingAutoQualitySwitch = true
                    binding.autoQualitySwitch.isChecked = false
                    isSettingAutoQualitySwitch = false
                }
            } else if (checkedId == R.id.btn_hhd) {
                if (binding.btnHhd.isChecked) {
                    if (!isSettingQualityRadioGroup) {
                        SwLogV5.push(SwLogV5.FloatBallMenuLog.displayQuality(3))
                    }
                    // 超清 starts at 5 MiB, or 3 MiB on mobile data. With high frame rate,
                    // handleQualityWithFpsEnable doubles it, so 5 MiB off mobile data becomes
                    // 10485760.
                    var bitRate = 5
                    if (NetUtil.isUsingMobileData(activity)) {
                        bitRate = 3
                    }
                    handleQualityWithFpsEnable(
                        bitRate * 1024 * 1024,
                        "已切换到超清",
                        "超清"
                    )
                    isSettingAutoQualitySwitch = true
                    binding.autoQualitySwitch.isChecked = false
                    isSettingAutoQualitySwitch = false
                }
            } else if (checkedId == R.id.btn_hhhd) {
                if (binding.btnHhhd.isChecked) {
                    SwLogV5.push(SwLogV5.FloatBallMenuLog.displayQuality(4))
                    // 原画 starts at 10 MiB, or 5 MiB on mobile data, before the same high
                    // frame-rate doubling.
                    var bitRate = 5
                    if (!NetUtil.isUsingMobileData(activity)) {
                        bitRate = 10
                    }
                    handleQualityWithFpsEnable(
                        bitRate * 1024 * 1024,
                        "已切换到原画",
                        "原画"
                    )
                    isSettingAutoQualitySwitch = true
                    binding.autoQualitySwitch.isChecked = false
                    isSettingAutoQualitySwitch = false
                }
            }
        }
        // This listener has no isInitingFps guard. In this class the group is checked
        // programmatically only by handleDpiCacheData, which runs before this listener is
        // attached.
        binding.dpiRadioGroup.setOnCheckedChangeListener { _: RadioGroup, id: Int ->
            if (id == R.id.btn_dpi_100) {
                handDpi(100)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayScale(100))
            } else if (id == R.id.btn_dpi_125) {
                handDpi(125)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayScale(125))
            } else if (id == R.id.btn_dpi_150) {
                handDpi(150)
                SwLogV5.push(SwLogV5.FloatBallMenuLog.displayScale(150))
            }
        }
    }

    /**
     * 高帧率时,画质需*2
     */
    private fun handleQualityWithFpsEnable(
        quality: Int,
        tipMsg: String,
        qualityStr: String
    ) {
        // Example: 高清 passes 2097152 (2 MiB); with isCheckedHighFps true it becomes 4194304 before
        // handleQuality applies it.
        var quality = quality
        if (SettingControl.getInstance().isCheckedHighFps) {
            quality = quality * 2
        }
        handleQuality(quality, tipMsg, qualityStr)
    }

    /**
     * Does nothing while the fragment has no activity. The requested rate is capped at
     * streamInitFps, so 144 with a start rate of 120 sends 120, and the capped value is what
     * SettingControl records as current.
     */
    private fun setFps(frame: Int) {
        if (activity != null) {
            val fps: Int = min(
                frame,
                SettingControl.getInstance()
                    .streamInitFps
            )
            SwManager.getInstance()
                .setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS, fps)
            SettingControl.getInstance().setCurrentFps(fps)
        }
    }

    private fun handleQuality(
        qualityInt: Int,
        tipMsg: String,
        qualityStr: String
    ) {
        // Bitrate and max bitrate receive the same value. The value is then stored as current
        // quality and its label is cached under key "3". After a toast, auto bitrate is turned off
        // with a 0 argument and the value is recorded as setSpeed.
        LogUtils.LOGD(TAG, "Quality Setting ->${qualityInt / 1024 / 1024}")
        SwManager.getInstance().setCloudAttrs(
            Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE,
            qualityInt
        )
        SwManager.getInstance().setCloudAttrs(
            Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE,
            qualityInt
        )
        SettingControl.getInstance().setCurrentQuality(qualityInt)
        SettingControl.getInstance().cacheSetting("3", qualityStr)
        ToastUtil.show(tipMsg)
        StreamNotifyManager.sendAutoBitrate(false, 0)
        LogManager.StreamInfo.setSpeed = qualityInt.toLong()
    }

    /**
     * Sends the scale percent and caches it as text under key "17", which handleDpiCacheData reads
     * back on the next open.
     */
    private fun handDpi(dpi: Int) {
        StreamNotifyManager.sendDpiSetting(dpi)
        SettingControl.getInstance()
            .cacheSetting("17", dpi.toString())
    }

    private fun requestFpsConfig() {
        val settingCacheBean: SettingCacheBean? = SettingControl.getInstance().getCacheData()
        // Stays null if the delegate's stream data or its id cannot be read or converted to Int;
        // the request is then sent with null.
        var computingConfigId: Int? = null
        try {
            computingConfigId = gamePresenterApi.getStreamBeanData().computingConfigId.toInt()
        } catch (e: Exception) {

        }
        GetFrameRateApi(object : BaseHttpListener<List<Int>>() {
            // The server's list of supported high rates is stored first, because
            // handleDisplayCacheData and refreshHighFpsConfigView both read it back from
            // SettingControl.
            override fun onSuccess(t: List<Int>) {
                val supportFps = t
                SettingControl.getInstance().setEnableHighFps(supportFps)
                handleDisplayCacheData(settingCacheBean)
                refreshHighFpsConfigView()
            }

            // A failed request counts as no high-rate support: the empty list makes the restore
            // use the normal 30/60 row.
            override fun onError(e: Throwable?) {
                SettingControl.getInstance().setEnableHighFps(ArrayList())
                handleDisplayCacheData(settingCacheBean)
                refreshHighFpsConfigView()
            }
        }, computingConfigId).doAction()
    }

    /**
     * An empty list shows the normal row; otherwise the high row is shown. Each of 90, 120 and 144
     * missing from the list is disabled and given the bubble tip listener. The 30 and 60 buttons
     * are not touched here.
     */
    fun refreshHighFpsConfigView() {
        val enableHighFps = SettingControl.getInstance().getEnableHighFps()
        if (enableHighFps.isEmpty()) {
            binding.llNormalFps.visibility = View.VISIBLE
            binding.llHighFps.visibility = View.GONE
        } else {
            binding.llNormalFps.visibility = View.GONE
            binding.llHighFps.visibility = View.VISIBLE
        }

        if (enableHighFps.contains(90)) {
            binding.btnFps90.isEnabled = true
        } else {
            binding.btnFps90.isEnabled = false
            binding.btnFps90.setOnDisabledClickListener(onDisabledClickListener)
        }

        if (enableHighFps.contains(120)) {
            binding.btnFps120.isEnabled = true
        } else {
            binding.btnFps120.isEnabled = false
            binding.btnFps120.setOnDisabledClickListener(onDisabledClickListener)
        }

        if (enableHighFps.contains(144)) {
            binding.btnFps144.isEnabled = true
        } else {
            binding.btnFps144.isEnabled = false
            binding.btnFps144.setOnDisabledClickListener(onDisabledClickListener)
        }
    }

    private fun handleDpiCacheData(settingCacheBean: SettingCacheBean?) {
        // With no cache, or with a scale other than "100", "125" or "150", the group falls back to
        // 150 where DisplayUtil.isMoreThan1K is true and to 125 otherwise.
        if (settingCacheBean == null) {
            binding.dpiRadioGroup.check(
                if (DisplayUtil.isMoreThan1K(requireActivity())) {
                    binding.btnDpi150.id
                } else {
                    binding.btnDpi125.id
                }
            )
        } else if ("100" == settingCacheBean.getDpi()) {
            binding.dpiRadioGroup.check(binding.btnDpi100.id)
        } else if ("150" == settingCacheBean.getDpi()) {
            binding.dpiRadioGroup.check(binding.btnDpi150.id)
        } else if ("125" == settingCacheBean.getDpi()) {
            binding.dpiRadioGroup.check(binding.btnDpi125.id)
        } else {
            binding.dpiRadioGroup.check(
                if (DisplayUtil.isMoreThan1K(requireActivity())) {
                    binding.btnDpi150.id
                } else {
                    binding.btnDpi125.id
                }
            )
        }
    }

    private fun handleDisplayCacheData(settingCacheBean: SettingCacheBean?) {
        // The guard is set first and cleared last, so every check() below passes through listeners
        // that return at once. The default helpers therefore write keys "2" and "3" to the cache
        // themselves.
        isInitingFps = true
        val enableHighFps = SettingControl.getInstance().getEnableHighFps()
        val isSupportHighFps = enableHighFps.isNotEmpty()

        if (isSupportHighFps) {
            binding.llHighFps.visibility = View.VISIBLE
            binding.llNormalFps.visibility = View.GONE

            // With high rates, a missing cache takes the default. A cached "30" or "60" is checked
            // directly with the tip hidden. A cached 90, 120 or 144 is restored only if the server
            // still lists it; otherwise the default is used. The tip is shown in that last branch
            // either way.
            if (settingCacheBean == null) {
                setDefaultHighFps(enableHighFps)
            } else if ("30" == settingCacheBean.getFarme()) {

                binding.fpsRadioGroup.check(binding.btnFps30.id)
                binding.tvFpsTip.visibility = View.GONE
            } else if ("60" == settingCacheBean.getFarme()) {

                binding.fpsRadioGroup.check(binding.btnFps60.id)
                binding.tvFpsTip.visibility = View.GONE
            } else {
                binding.tvFpsTip.visibility = View.VISIBLE

                if ("90" == settingCacheBean.getFarme() && enableHighFps.contains(
                        90
                    )
                ) {
                    binding.fpsRadioGroup.check(binding.btnFps90.id)
                } else if ("120" == settingCacheBean.getFarme() && enableHighFps.contains(
                        120
                    )
                ) {
                    binding.fpsRadioGroup.check(binding.btnFps120.id)
                } else if ("144" == settingCacheBean.getFarme() && enableHighFps.contains(
                        144
                    )
                ) {
                    binding.fpsRadioGroup.check(binding.btnFps144.id)
                } else {
                    setDefaultHighFps(enableHighFps)
                }
            }
        } else {
            // Without high rates, only 30 and 60 can be restored. Any other cached rate, such as
            // "120" saved while high rates were offered, falls back to setDefaultNormalFps.
            binding.llHighFps.visibility = View.GONE
            binding.llNormalFps.visibility = View.VISIBLE
            if (settingCacheBean == null) {
                setDefaultNormalFps()
            } else if ("30" == settingCacheBean.getFarme()) {
                binding.fpsNormalRadioGroup.check(binding.btnNormalFps30.id)
                binding.tvFpsTip.visibility = View.GONE
            } else if ("60" == settingCacheBean.getFarme()) {
                binding.fpsNormalRadioGroup.check(binding.btnNormalFps60.id)
                binding.tvFpsTip.visibility = View.GONE
            } else {
                setDefaultNormalFps()
            }
        }
        // A cached "自动" ticks the switch rather than a button; its listener is guarded, so auto
        // bitrate is not re-sent here. A missing or unknown label falls back to setDefaultQuality,
        // which also caches its choice.
        if (settingCacheBean == null) {
            setDefaultQuality()
        } else if ("流畅" == settingCacheBean.getQuality()) {
            binding.qualityRadioGroup.check(binding.btnD.id)
        } else if ("高清" == settingCacheBean.getQuality()) {
            binding.qualityRadioGroup.check(binding.btnHd.id)
        } else if ("超清" == settingCacheBean.getQuality()) {
            binding.qualityRadioGroup.check(binding.btnHhd.id)
        } else if ("原画" == settingCacheBean.getQuality()) {
            binding.qualityRadioGroup.check(binding.btnHhhd.id)
        } else if ("自动" == settingCacheBean.getQuality()) {
            binding.autoQualitySwitch.isChecked = true
        } else {
            setDefaultQuality()
        }
        isInitingFps = false
    }

    /**
     * Both callers pass a non-empty list, so the stream min() always finds a value. On mobile data
     * 90 is preferred, otherwise 120; if the preferred rate is absent, the lowest listed rate is
     * used, so [144] gives 144. A result of 90, 120 or 144 is checked and cached under key "2".
     */
    private fun setDefaultHighFps(supportHighFps: MutableList<Int>) {
        var defaultFps = 60
        if (NetUtil.isUsingMobileData(activity)) {
            if (supportHighFps.contains(90)) {
                defaultFps = 90
            } else {
                defaultFps = supportHighFps.stream().min { num1, num2 -> num1.compareTo(num2) }.get()
            }
        } else {
            if (supportHighFps.contains(120)) {
                defaultFps = 120
            } else {

                defaultFps = supportHighFps.stream().min { num1, num2 -> num1.compareTo(num2) }.get()
            }
        }
        when (defaultFps) {
            90 -> {
                binding.fpsRadioGroup.check(binding.btnFps90.id)
                SettingControl.getInstance()
                    .cacheSetting("2", "90")
            }

            120 -> {
                binding.fpsRadioGroup.check(binding.btnFps120.id)
                SettingControl.getInstance()
                    .cacheSetting("2", "120")
            }

            144 -> {
                binding.fpsRadioGroup.check(binding.btnFps144.id)
                SettingControl.getInstance()
                    .cacheSetting("2", "144")
            }
        }
    }

    private fun setDefaultNormalFps() {
        // Defaults to 30 on mobile data unless the cached quality is "原画", and to 60 otherwise;
        // the choice is cached under key "2".
        val isMobileData = NetUtil.isUsingMobileData(activity)
        if (isMobileData && "原画" != SettingControl.getInstance()
                .getCacheData().quality
        ) {
            binding.fpsNormalRadioGroup.check(binding.btnNormalFps30.id)
            SettingControl.getInstance()
                .cacheSetting("2", "30")
        } else {
            binding.fpsNormalRadioGroup.check(binding.btnNormalFps60.id)
            SettingControl.getInstance()
                .cacheSetting("2", "60")
        }

    }

    private fun setDefaultQuality() {
        // Picks 超清 when isCheckedHighFps is true and 高清 otherwise. Only the label is cached,
        // because the guarded listener applies no bitrate during a restore.
        val highFps = SettingControl.getInstance().isCheckedHighFps
        if (highFps) {
            binding.qualityRadioGroup.check(binding.btnHhd.id)
            SettingControl.getInstance()
                .cacheSetting("3", "超清")
        } else {
            binding.qualityRadioGroup.check(binding.btnHd.id)
            SettingControl.getInstance()
                .cacheSetting("3", "高清")
        }
    }

    /**
     * Recomputes and applies the bitrate for the cached quality label after a frame-rate change.
     * It uses the quality listener's numbers but shows no toast, writes no label and pushes no
     * log.
     */
    fun resetQualityFromCacheByFps() {
        val highFps = SettingControl.getInstance().isCheckedHighFps
        val settingCacheBean = SettingControl.getInstance().getCacheData()
        var qualityInt = 1 * 1024 * 1024
        // 流畅 stays 1 MiB, or becomes 2 MiB with high frame rate, the same as the listener's 1 MiB
        // doubled.
        if ("流畅" == settingCacheBean.quality) {
            if (highFps) {
                qualityInt = 2 * 1024 * 1024
            }
        } else if ("超清" == settingCacheBean.quality) {
            qualityInt = 5 * 1024 * 1024
            if (activity != null && NetUtil.isUsingMobileData(activity)) {
                qualityInt = 3 * 1024 * 1024
            }
            if (highFps) {
                // The integer division is exact because qualityInt is a whole number of MiB; 3 MiB
                // becomes 3 * 2 = 6 MiB (6291456).
                qualityInt = qualityInt / 1024 / 1024 * 2 * 1024 * 1024
            }
        } else if ("原画" == settingCacheBean.quality) {
            qualityInt = 10 * 1024 * 1024
            if (activity != null && NetUtil.isUsingMobileData(activity)) {
                qualityInt = 5 * 1024 * 1024
            }
            if (highFps) {
                qualityInt = qualityInt / 1024 / 1024 * 2 * 1024 * 1024
            }
        } else if ("自动" == settingCacheBean.quality) {
            // Auto mode re-enables auto bitrate with the same arguments the switch uses, and both
            // bitrate attributes are still set to 2 MiB below.
            StreamNotifyManager.sendAutoBitrate(true, 3)
            qualityInt = 2 * 1024 * 1024
        } else if (!highFps) {
            // Any other label, including none, gives 2 MiB without high frame rate. With high
            // frame rate it gives the 超清 values doubled: 10 MiB, or 6 MiB on mobile data.
            qualityInt = 2 * 1024 * 1024
        } else {
            qualityInt = 5 * 1024 * 1024
            if (activity != null && NetUtil.isUsingMobileData(activity)) {
                qualityInt = 3 * 1024 * 1024
            }
            qualityInt = qualityInt / 1024 / 1024 * 2 * 1024 * 1024
        }
        LogUtils.LOGD(TAG, "Quality Setting ->${qualityInt / 1024 / 1024}")
        SwManager.getInstance().setCloudAttrs(
            Common.StreamAttrId.ATTRIBUTE_DISPLAY_BITRATE,
            qualityInt
        )

        SwManager.getInstance().setCloudAttrs(
            Common.StreamAttrId.ATTRIBUTE_DISPLAY_MAX_BITRATE,
            qualityInt
        )

        // Unlike handleQuality, setSpeed and the cached label are left as they were.
        SettingControl.getInstance().setCurrentQuality(qualityInt)
    }

    /**
     * After initResolutionSetting, entry 0 is "跟随本机", followed by the delegate's "W*H" strings.
     * onResolutionSelected treats index 0 as the device's own size and parses the others.
     */
    private var mResolution = arrayListOf<String>()

    /**
     * Runs on every onResume, so the list is rebuilt and the result listener is registered again
     * each time. The back-stack listener is guarded so that it registers once per view.
     */
    private fun initResolutionSetting(cacheBean: SettingCacheBean?) {
        mResolution = arrayListOf<String>("跟随本机").apply {
            addAll(gamePresenterApi.getResolutionList())
        }
        if (TextUtils.isEmpty(cacheBean!!.resolution)) {
            SettingControl.getInstance().getCacheData().resolution = "1K"
        }
        // Cached labels map to list entries, so "1K" becomes "1920*1080"; any other label maps to
        // "跟随本机".
        val cache = when (cacheBean.resolution) {
            "720P" -> "1280*720"
            "1K" -> "1920*1080"
            "2K" -> "3840*2160"
            else -> "跟随本机"
        }

        var selected = "跟随本机"
        // A position of -1 means none is remembered. In that case the cached entry is chosen if
        // the list has it; otherwise "1K" is shown when the list has "1920*1080", and "跟随本机" if
        // not. A remembered position in range picks that entry, and an out-of-range one keeps
        // "跟随本机".
        if (gamePresenterApi.getSelectPosition() == -1) {
            if (mResolution.contains(cache)) {
                for (i in 0 until mResolution.size) {
                    if (mResolution[i] == cache) {
                        selected = cache // 选中本地保存的值
                        break
                    }
                }
            } else {
                for (i in 0 until mResolution.size) {
                    if (mResolution[i] == "1920*1080") {
                        selected = "1K"
                    }
                }
            }

        } else if (gamePresenterApi.getSelectPosition() < mResolution.size) {
            selected = mResolution[gamePresenterApi.getSelectPosition()] // 选中上一次用户选择的项
        }
        // 防止页面数据销毁操作时, 清空用户选择的数据
        if (binding.tvResolutionValue.text.isNullOrBlank()) {
            binding.tvResolutionValue.text = selected
        }

        // 监听子页面的选择结果
        childFragmentManager.setFragmentResultListener(
            "display_option_result",
            viewLifecycleOwner
        ) { _, bundle ->
            val newVal = bundle.getString("selected_value") ?: return@setFragmentResultListener

            // The row shows the pick first, then the pick is applied, then the child page is
            // popped; the back-stack listener turns that pop into hiding the container.
            binding.tvResolutionValue.text = newVal

            onResolutionSelected(newVal)

            // 返回设置主页
            childFragmentManager.popBackStack()
        }

        // 仅注册一次（防止重复）
        if (backStackListener == null) {
            // 统一处理子页面显示逻辑
            val listener = FragmentManager.OnBackStackChangedListener {
                // Decides which pane is visible: the option page container while the child back
                // stack has any entry, and the scroll content when it has none.
                val isSubPageShowing = childFragmentManager.backStackEntryCount > 0
                binding.fragmentContainer.isVisible = isSubPageShowing
                binding.nsvContent.isVisible = !isSubPageShowing
            }
            backStackListener = listener
            childFragmentManager.addOnBackStackChangedListener(listener)

            // 立即执行一次状态同步（防止初始状态不一致）
            listener.onBackStackChanged()
        }

        // Opens the picker with the shown text as the current choice; the fallback to the first
        // entry applies only when that text is null.
        binding.llResolutionSetting.setOnClickListener {
            // 跳转到选择页面
            showResolutionOptions(
                mResolution,
                binding.tvResolutionValue.text?.toString() ?: mResolution.first()
            )
        }
    }

    private fun onResolutionSelected(selectedValue: String) {
        // The index follows mResolution order, so 0 is the device-size entry and the others are
        // "W*H" entries; the delegate keeps it as the remembered position.
        val index = mResolution.indexOf(selectedValue)
        gamePresenterApi.setSelectPosition(index)

        SettingControl.shock()

        SwLogV5.push(SwLogV5.FloatBallMenuLog.displayResolution(if (selectedValue == "跟随本机") "0" else selectedValue))

        ToastUtil.show("已选择$selectedValue")

        // Both pairs start from the device stream size. orderWidth and orderHeight change only
        // when the size is scaled or a listed entry is parsed, and they are what DisplayController
        // receives at the end.
        val currentWidth: Int = DisplayUtil.getStreamWidth(requireActivity())
        val currentHeight: Int = DisplayUtil.getStreamHeight(requireActivity())
        var orderWidth = DisplayUtil.getStreamWidth(requireActivity())
        var orderHeight = DisplayUtil.getStreamHeight(requireActivity())

        // Sizes are packed with width in the high 16 bits and height in the low bits, so 2400x1080
        // is sent as (2400 shl 16) or 1080.
        if (index == 0) {
            //如果是跟随本机分辨率
            val selectedResolution = currentHeight or (currentWidth shl 16)
            // Within 2560x1600 the device size is sent as it is. Beyond that, the axis further
            // over its limit is clamped and the other is scaled by the same ratio. For 3200x1440,
            // 1440/1600 = 0.9 is not above 3200/2560 = 1.25, so the width becomes 2560 and the
            // height 1440 / 1.25 = 1152.
            if (currentHeight <= 1600 && currentWidth <= 2560) {
                SwManager.getInstance().setCloudAttrs(
                    Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION,
                    selectedResolution
                )
            } else {
                //超出2560*1600时按比例缩放, 高不超过1600, 宽不超过2560
                if ((currentHeight.toFloat() / 1600) > (currentWidth.toFloat() / 2560)) {
                    orderHeight = 1600
                    orderWidth = (currentWidth / (currentHeight.toFloat() / orderHeight)).toInt()
                } else {
                    orderWidth = 2560
                    orderHeight = (currentHeight / (currentWidth.toFloat() / orderWidth)).toInt()
                }
                SwManager.getInstance().setCloudAttrs(
                    Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION,
                    orderHeight or (orderWidth shl 16)
                )
            }
            // The device-size choice is stored by its label, not by the size that was sent.
            SPUtil.put(
                "key_order_resolution",
                WebStreamManager.getInstance().getDispatchOrderNo() + "---跟随本机"
            )
        } else {
            // "W*H" is split on a literal asterisk, escaped because the pattern is a Regex, so
            // "1280*720" gives width 1280 and height 720.
            val values: List<String> = mResolution[index].split("\\*".toRegex())
                .dropLastWhile { it.isEmpty() }
            orderWidth = Integer.parseInt(values.toTypedArray()[0])
            orderHeight = Integer.parseInt(values.toTypedArray()[1])
            SPUtil.put(
                "key_order_resolution",
                WebStreamManager.getInstance().getDispatchOrderNo() + "---" + mResolution[index]
            )
            SwManager.getInstance().setCloudAttrs(
                Common.StreamAttrId.ATTRIBUTE_DISPLAY_RESOLUTION,
                orderHeight or (orderWidth shl 16)
            )
        }
        // Receives the size actually applied: the scaled size, the device size or the parsed
        // entry.
        DisplayController.getInstance().realRateByReal(orderWidth, orderHeight)
    }

    private fun showResolutionOptions(
        options: ArrayList<String>,
        selectedValue: String
    ) {
        // The container is shown at once; after that, the back-stack listener keeps it in step,
        // including after the pop that follows a result.
        binding.fragmentContainer.visibility = View.VISIBLE
        val fragment = DisplayOptionFragment.newInstance(options, selectedValue)

        // Adding the page to the back stack lets the popBackStack in the result listener return to
        // the settings content.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,  // 进入动画
                R.anim.slide_out_left,  // 退出动画
                R.anim.slide_in_left,   // 返回时进入动画
                R.anim.slide_out_right  // 返回时退出动画
            )
            .replace(R.id.fragment_container, fragment)
            .addToBackStack("display_options") // 加入返回栈
            .commit()
    }

    /**
     * Non-null while a listener is registered on the child fragment manager for the current view.
     * onDestroyView removes and clears it, so initResolutionSetting registers a fresh one for the
     * next view.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * The listener reads binding, so it is removed when this view goes. Clearing the field lets
     * the next view register its own.
     */
    override fun onDestroyView() {
        // 安全清理 Listener，防止内存泄漏
        backStackListener?.let { listener ->
            childFragmentManager.removeOnBackStackChangedListener(listener)
            backStackListener = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resolution setup runs here rather than in onViewCreated, so it repeats on each resume;
        // the blank-text check keeps the shown value across those repeats.
        initResolutionSetting(SettingControl.getInstance().getCacheData())
    }

}
