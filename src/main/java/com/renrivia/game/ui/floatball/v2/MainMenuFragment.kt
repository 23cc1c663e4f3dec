/*
 * Drives a floating-ball menu panel during a stream: toggles for microphone, sound and the
 * network-status overlay, exit and hang-up actions, and read-only panels for server region,
 * machine name, usage and billing, and cloud storage. Toggle clicks write the new state to
 * SettingControl and pass it to SwManager and the presenter delegate, and each action is logged
 * through SwLogV5. Hang-up runs a chain of two HTTP requests whose results decide whether a
 * confirmation dialog appears before the stream is left. The view is filled first from cached
 * settings, then updated by SettingControl callbacks and EventBus events, so registration in
 * onViewCreated and initUIState must be undone in onDestroyView.
 */
package com.renrivia.game.ui.floatball.v2

import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.renrivia.game.R
import com.renrivia.game.bean.ChargeRuleBean
import com.renrivia.game.bean.StreamTimeBean
import com.renrivia.game.bean.TestInfo
import com.renrivia.game.bean.TimeAndCoinBean
import com.renrivia.game.bean.event.MachineNameEvent
import com.renrivia.game.bean.home.StorageOnDispatcherBean
import com.renrivia.game.comm.BaseApplication
import com.renrivia.game.databinding.FragmentGsMainMenuBinding
import com.renrivia.game.event.StreamSettingsEvent
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.manager.StreamNotifyManager
import com.renrivia.game.manager.SwLog
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.net.BaseHttpListener
import com.renrivia.game.net.api.GetOrderChargeRuleApi
import com.renrivia.game.net.api.GetStorageOnDispatch
import com.renrivia.game.net.api.GetUserAvailableTimeAndCoinApi
import com.renrivia.game.ui.game.dialog.GameOnHookDialog
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.game.settings.presenter.GameSettingApi
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate
import com.renrivia.game.util.FormatUtil
import com.renrivia.game.util.HandlerUtils
import com.renrivia.game.util.SystemUtil
import com.renrivia.game.util.TimeCalculator
import com.renrivia.game.util.TimeUtil
import com.renrivia.game.util.ToastUtil
import com.dorvavik.sdk.SwManager
import java.text.MessageFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Menu fragment that gets all stream data and stream actions through the GamePresenterDelegate
 * passed to its constructor, and registers itself with SettingControl as a GameSettingApi.
 */
class MainMenuFragment(val gamePresenterApi: GamePresenterDelegate) : Fragment(),
    GameSettingApi {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentGsMainMenuBinding
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * hookFinish posts through it.
     */
    var mMainHandler: Handler? = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gs_main_menu,
            container,
            false
        )
        return binding.root
    }

    /**
     * EventBus registration comes before the machine-name request, so the MachineNameEvent reply
     * can reach onMachineNameNotify.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusManager.register(this)
        initUIState()
        setClickListener()
        StreamNotifyManager.sendMachineNameReq()
    }

    private fun setClickListener() {
        // Selection is flipped before anything else, so every branch below reads the state the
        // user is asking for, not the old one.
        binding.gsMicphone.setOnClickListener {
            it.isSelected = !it.isSelected
            // Switching off needs no permission, so it is applied at once and the listener
            // returns.
            if (!it.isSelected) {
                SettingControl.getInstance().cacheSetting(
                    "21",
                    false
                )
                SwManager.getInstance().accessControl(
                    16L,
                    false
                )
                SwLogV5.push(SwLogV5.FloatBallMenuLog.operateMicrophone(false, gamePresenterApi.isGameModel()))
                return@setOnClickListener
            }
            // Switching on with RECORD_AUDIO already granted skips the request and applies the
            // same setting key and access-control flag as the off branch, with true.
            if (XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
                SettingControl.getInstance().cacheSetting(
                    "21",
                    true
                )
                SwLogV5.push(SwLogV5.FloatBallMenuLog.operateMicrophone(true, gamePresenterApi.isGameModel()))
                SwManager.getInstance().accessControl(
                    16L,
                    true
                )
                return@setOnClickListener
            }
            // Until a callback runs, the button stays selected even though audio is not enabled
            // yet; both callbacks then set the view, SwManager, the cache and the log to one
            // matching value.
            XXPermissions.with(activity)
                .permission("android.permission.RECORD_AUDIO")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        // Permission is checked again rather than trusting the callback arguments,
                        // so the button ends up selected only if RECORD_AUDIO is really granted.
                        val isGranted = XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")
                        binding.gsMicphone.isSelected = isGranted
                        SwManager.getInstance()
                            .accessControl(16L, isGranted)
                        SettingControl.getInstance()
                            .cacheSetting("21", isGranted)
                        SwLogV5.push(
                            SwLogV5.FloatBallMenuLog.operateMicrophone(
                                isGranted,
                                gamePresenterApi.isGameModel()
                            )
                        )

                    }

                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {

                        binding.gsMicphone.isSelected = false
                        SwManager.getInstance().accessControl(
                            16L,
                            false
                        )
                        SettingControl.getInstance()
                            .cacheSetting("21", false)
                        SwLogV5.push(
                            SwLogV5.FloatBallMenuLog.operateMicrophone(
                                false,
                                gamePresenterApi.isGameModel()
                            )
                        )
                        // When never is true the system dialog will not appear again, so the user
                        // is sent to the system settings by a toast instead.
                        if (never) {
                            ToastUtil.show("请在设置中开启麦克风权限")
                        }
                    }
                })
        }

        // Unlike the microphone, sound needs no permission, so the new selection goes straight to
        // SwManager and the cache.
        binding.gsVoice.setOnClickListener {
            it.isSelected = !it.isSelected
            SwManager.getInstance().accessControl(
                32L,
                it.isSelected
            )
            SettingControl.getInstance().cacheSetting(
                "20",
                it.isSelected
            )
            SwLogV5.push(SwLogV5.FloatBallMenuLog.operateSound(it.isSelected, gamePresenterApi.isGameModel()))
        }

        // The overlay is both stored through SettingControl and shown or hidden at once through
        // the presenter delegate.
        binding.gsNet.setOnClickListener {
            it.isSelected = !it.isSelected
            SettingControl.getInstance().useNetStatus(it.isSelected)
            gamePresenterApi.updateNetStatusView(it.isSelected)
            SwLogV5.push(SwLogV5.FloatBallMenuLog.operateShowNetStatus(it.isSelected, gamePresenterApi.isGameModel()))

        }
        binding.gsExit.setOnClickListener {
            // 点击非挂机时使用
            exitStream(false)
            SwLogV5.push(SwLogV5.FloatBallMenuLog.exitClick(it.isSelected))
        }

        binding.gsHangup.setOnClickListener {
            exitStream(true)
            SwLogV5.push(SwLogV5.FloatBallMenuLog.hookClick(it.isSelected))
        }
        // Both charge buttons open the same goods page; the second argument of startPage and the
        // last argument of chargeClick tell the two entry points apart (0 and 1 for the page, 1
        // and 2 for the log).
        binding.tvChargeTime.setOnClickListener {
            GoodsPresenter().startPage(activity,0)
            SwLogV5.push(SwLogV5.FloatBallMenuLog.chargeClick(it.isSelected,1))
        }
        binding.tvOpenStorage.setOnClickListener {
            GoodsPresenter().startPage(activity,1)
            SwLogV5.push(SwLogV5.FloatBallMenuLog.chargeClick(it.isSelected,2))
        }
    }

    /**
     * Plain exit leaves at once; hang-up first fetches billing data and may show a dialog.
     */
    private fun exitStream(isOnHook: Boolean) {
        if (isOnHook) {
            onHookStream()
        } else {
            exitStreamAction()
        }
    }

    private fun exitStreamAction() {
        // userClickExitStream runs 300 ms after the click, through HandlerUtils, not inside the
        // click handler.
        HandlerUtils.getInstance().postDelayed({ gamePresenterApi.userClickExitStream() }, 300)
    }

    /**
     * First step of the hang-up chain: the charge rule for the current dispatch order is fetched,
     * and on success getUserAvailableTimeAndCoin runs with it. Only onSuccess is overridden here.
     */
    private fun onHookStream() {
        GetOrderChargeRuleApi(object : BaseHttpListener<ChargeRuleBean>() {
            override fun onSuccess(chargeRuleBean: ChargeRuleBean) {
                // 获取充值信息后，请求用户信息（剩余时长、剩余云币等）
                getUserAvailableTimeAndCoin(chargeRuleBean)
            }
        }, gamePresenterApi.getStreamBeanData().dispatchOrderNo).doAction()
    }

    private fun getUserAvailableTimeAndCoin(chargeRuleBean: ChargeRuleBean) {
        GetUserAvailableTimeAndCoinApi(object : BaseHttpListener<TimeAndCoinBean>() {
            override fun onSuccess(userTimeAndCoinBean: TimeAndCoinBean) {
                // 用户信息（剩余时长、剩余云币等）请求成功后，在拉起挂机弹窗前，进行弹窗内容计算
                val duration =
                    TimeCalculator.calculateRemainingTime(chargeRuleBean, userTimeAndCoinBean)
                // With a duration of zero or less no dialog is shown and the hang-up click has no
                // further effect.
                if (duration > 0) {
                    val gameOnHookDialog =
                        GameOnHookDialog(duration, object : GameOnHookDialog.OnCallback {
                            override fun onConfirm() {
                                // Confirming logs a disconnection before leaving the stream
                                // through hookFinish.
                                SwLog.push(SwLog.Site.Stream.disConnection(11))
                                hookFinish()
                            }

                            override fun onChargeClick() {
                                GoodsPresenter().start(activity)
                            }

                        })
                    gameOnHookDialog.show(activity!!.supportFragmentManager, "")
                }
            }
        }).doAction()
    }

    fun hookFinish() {
        // exitStream runs on the handler's looper, not inside the dialog callback; nothing is
        // posted if mMainHandler is null.
        mMainHandler?.post { gamePresenterApi.exitStream(2, true) }
    }

    /**
     * Cached state is shown first, then the server label, then the storage request starts; the
     * storage panel fills in only when that request returns.
     */
    private fun initUIState() {
        SettingControl.getInstance().registerSettingApi(this)
        setCacheData()
        updateServerInfo()
        requestStorageInfo()
    }

    private fun setCacheData() {

        val cacheData = SettingControl.getInstance().cacheData
        binding.gsNet.isSelected = cacheData.isEnableNetStatus
        binding.gsVoice.isSelected = cacheData.enableVoice
        val hasPermission = XXPermissions.isGranted(
            BaseApplication.getInstance().applicationContext,
            "android.permission.RECORD_AUDIO"
        )
        // The microphone shows as on only when the cache says enabled and RECORD_AUDIO is granted
        // now, so a permission revoked in system settings shows it as off.
        val enableMicrophone = cacheData.enableMicrophone
        binding.gsMicphone.isSelected = enableMicrophone && hasPermission

        // The three toggles stay disabled until the presenter reports the stream initialised;
        // exit, hang-up and charge buttons are not affected.
        setGSItemEnable(gamePresenterApi.isStreamInitialized())
    }

    private fun setGSItemEnable(enable: Boolean) {
        binding.gsNet.isEnabled = enable
        binding.gsMicphone.isEnabled = enable
        binding.gsVoice.isEnabled = enable
    }

    /**
     * No-op GameSettingApi callback.
     */
    override fun streamAutoExit() {

    }

    private fun requestStorageInfo() {
        GetStorageOnDispatch(object : BaseHttpListener<StorageOnDispatcherBean>() {
            // Only onSuccess is overridden, and a null result hides the storage panel in
            // updateStorageInfo.
            override fun onSuccess(t: StorageOnDispatcherBean?) {
                updateStorageInfo(t)
            }
        }).doAction()
    }

    private fun updateServerInfo() {
        val streamBeanData = gamePresenterApi.getStreamBeanData()
        // With no operator only the server name is shown; otherwise operator and server are
        // joined, for example "A" and "B" give "A-B".
        val templateText = if (streamBeanData.operator.isNullOrEmpty()) {
            "{1}"
        } else {
            "{0}-{1}"
        }
        binding.tvRegion.text =
            MessageFormat.format(
                templateText,
                streamBeanData.operator,
                streamBeanData.serverName
            )

    }

    /**
     * No-op GameSettingApi callbacks; network details are not shown in this menu.
     */
    override fun updateNetDelay(delay: Int) {
    }

    override fun updateNetInfo(testInfo: TestInfo?) {
    }


    /**
     * 更新用户信息显示
     */
    override fun updateUserInfo(bean: StreamTimeBean?) {
        // A null bean leaves the previous text in place.
        if (bean == null) {
            return
        }
        this.binding.tvUsedTime.text = "本次使用：" + TimeUtil.hourAndMinute(bean.useUnitTime)
        // 单价
        val price = FormatUtil.formatDouble(bean.coinPrice / 100.0)
        binding.tvPriceTime.text = "当前时段：$price 云币/时"
        // 剩余时长
        val spannableStringBuilder = SpannableStringBuilder("可用商品时长：")
        // Only the number is coloured, through getSpannedString; the label and the unit stay in
        // the default colour.
        spannableStringBuilder.append(getSpannedString((bean.remainTime / 60).toString()))
        spannableStringBuilder.append(" 分钟")
        binding.tvRemainTime.text = spannableStringBuilder
        // 剩余云币数量
        val spannableStringBuilder3 = SpannableStringBuilder("我的云币：")
        val remainCoin = FormatUtil.formatDouble(bean.remainCoin / 100.0)
        spannableStringBuilder3.append(getSpannedString(remainCoin))
        spannableStringBuilder3.append(" 云币")
        binding.tvRemainCoin.text = spannableStringBuilder3
        // The time-in-use label shows only when the account is not coin-only and time remains; for
        // example isCoinOnly 1 with remainTime 500 still shows the coin label.
        if (bean.isCoinOnly != 1 && bean.remainTime > 0) {
            // 正在使用时长
            binding.tvCoinUsing.visibility = View.GONE
            binding.tvTimeUsing.visibility = View.VISIBLE
        } else {
            // 正在使用云币
            binding.tvCoinUsing.visibility = View.VISIBLE
            binding.tvTimeUsing.visibility = View.GONE
        }
    }

    /**
     * A null bean hides the whole storage panel; otherwise it is made visible again, since an
     * earlier call may have hidden it.
     */
    private fun updateStorageInfo(storageBean: StorageOnDispatcherBean?) {
        if (storageBean == null) {
            binding.storageView.visibility = View.GONE
            return;
        }
        binding.storageView.visibility = View.VISIBLE
        binding.tvOpenStorage.text =
            if (storageBean.obtainChannel == 0) "立即开通" else "立即充值"
        // 获取已用存储空间
        val usedCapacity: Double =
            storageBean.usedCapacity.toDouble() / 1024 / 1024 / 1024
        // 获取总存储空间
        val maxCapacity: Double =
            storageBean.maxCapacity.toDouble() / 1024 / 1024 / 1024
        val remainText = FormatUtil.formatDouble((maxCapacity - usedCapacity)) + "GB"

        val spannableStringBuilder = SpannableStringBuilder("我的数据盘：")
        spannableStringBuilder.append(getSpannedString(remainText))
        spannableStringBuilder.append(" | " + FormatUtil.formatDouble(maxCapacity) + "GB")
        binding.tvMyStorageText.text = spannableStringBuilder

        // Used share as a whole percentage, truncated by toInt: 5.0 of 20.0 gives 25.
        val progress = (usedCapacity / maxCapacity * 100).toInt()
        binding.storageProgress.progress = progress
    }

    /**
     * Colours the whole text with one span; requireContext throws if the fragment is not attached.
     */
    private fun getSpannedString(text: String): SpannableString {
        val spannableString = SpannableString(text)
        val span = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_AEEE3F
            )
        )
        spannableString.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMachineNameNotify(machineNameEvent: MachineNameEvent?) {
        // An empty or null name hides the label; the text and copy listener are set for any
        // non-null name, so an empty name leaves an active listener on a hidden view.
        if (machineNameEvent == null) return
        binding.tvMachine.visibility =
            if (machineNameEvent.machineName.isNullOrEmpty()) View.GONE else View.VISIBLE
        val machineName = machineNameEvent.machineName
        if (machineName != null) {
            binding.tvMachine.text = machineName
            binding.tvMachine.setOnClickListener {
                SystemUtil.setPrimaryClip(context, machineName)
                ToastUtil.show("复制成功")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStreamSettingsEvent(event: StreamSettingsEvent?) {
        // Only action 6 is handled: the view is rebuilt from the cache, including the
        // toggle-enabled state.
        if (event == null) return
        // 更新缓存数据
        if (event.action == 6) {
            setCacheData()
        }
    }


    /**
     * Undoes both registrations from onViewCreated and initUIState, so neither EventBus nor
     * SettingControl calls into this fragment after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusManager.unregister(this)
        SettingControl.getInstance().unRegisterSettingApi(this)
    }

}
