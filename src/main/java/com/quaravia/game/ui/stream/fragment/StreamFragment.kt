/*
 * Runs a cloud streaming session inside a Fragment: it starts the SwManager SDK, attaches the
 * video and cursor surfaces, starts or resumes the stream and routes touch, mouse and
 * captured-pointer input to the active ITouch mode or the SDK mouse manager. All timers run on one
 * main-looper handler: a 30-second connect timeout that opens a failure dialog, the warning and
 * offline-report runnables, and the self-reposting net-delay loop. initStream cancels the timeout
 * once the stream is up. EventBus events move the picture above the soft keyboard, refresh pointer
 * capture and show price-change popups. ViewModel events toggle the status views and the keyboard
 * recommendation tip.
 */
package com.quaravia.game.ui.stream.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.InputDevice
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.EditText

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.renrivia.game.R
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.comm.AppConfig
import com.renrivia.game.comm.BaseFragmentDialog
import com.renrivia.game.databinding.FragmentStreamBinding
import com.renrivia.game.event.ChargeRuleChangeEvent
import com.renrivia.game.event.StreamSettingsEvent
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.manager.LogManager
import com.renrivia.game.manager.StreamManager
import com.renrivia.game.manager.StreamNotifyManager
import com.renrivia.game.manager.SwLog
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.ui.floatball.ExternalDeviceManager
import com.renrivia.game.ui.game.comm.OnVideoStateRunnable
import com.renrivia.game.ui.game.keyboard.KbdToggleEvent
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.game.settings.controller.DisplayController
import com.renrivia.game.ui.game.touch.CompactTouchEvent
import com.renrivia.game.ui.game.touch.ITouch
import com.renrivia.game.ui.game.touch.TouchMouseTest
import com.renrivia.game.ui.game.touch.TouchScale
import com.renrivia.game.ui.home.cloudpc.helper.methods.ComponentLifeCircle
import com.renrivia.game.ui.home.dialog.ChargRuleChangePopupWindow
import com.renrivia.game.ui.home.dialog.GamepadRecommendPopupWindow
import com.renrivia.game.ui.stream.activity.StreamActivity
import com.renrivia.game.ui.stream.viewmodel.StreamFragmentEvent
import com.renrivia.game.ui.stream.viewmodel.StreamViewModel
import com.renrivia.game.ui.view.DraggableViewGroup
import com.renrivia.game.ui.view.glide.ImageUtil
import com.renrivia.game.ui.webview.kt.WebStreamManager
import com.renrivia.game.util.DisplayUtil
import com.renrivia.game.util.KeyboardUtil
import com.renrivia.game.util.LogUtils
import com.renrivia.game.util.NetUtil
import com.dorvavik.cloudgame.HidConnectMode
import com.dorvavik.cloudgame.WindowType
import com.dorvavik.sdk.Common.Common
import com.dorvavik.sdk.EventManager.IMouseEvent
import com.dorvavik.sdk.SwManager
import com.dorvavik.utils.NetInfoUtil

import java.lang.ref.SoftReference

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.zalrilor.lib.util.DensityUtil

class StreamFragment : Fragment() {

    companion object {
        const val STREAM_GAME_KEY = "STREAM_GAME_KEY"
        const val STREAM_BEAN_KEY = "STREAM_BEAN_KEY"
        const val TAG = "StreamFragment"
        const val UPDATE_INTERVAL = 5000L
        const val AIRLINK_SERVER_DISCONNECT = 2
        const val CPCSTREAM_DISCONNECT = 4
        const val CONNECT_TIMEOUT = 30000L

        /**
         * Returns the remote Y only when both values are present and it lies in the inclusive
         * range 0..screenHeight. For example, caretY 500 with screenHeight 1080 gives 500f, while
         * 1200 or -1 gives null, so the caller falls through to its next candidate.
         */
        private fun validRemoteY(caretY: Int?, screenHeight: Int?): Float? {
            if (caretY == null || screenHeight == null) return null
            if (caretY !in 0..screenHeight) return null
            return caretY.toFloat()
        }
    }

    /**
     * Baseline translationY of the stream layout, captured on the first keyboard toggle and
     * restored whenever the keyboard hides.
     */
    private var originalTranslationY: Float? = null
    internal var currentNetwork = 0
    /**
     * While true, the next SOURCE_MOUSE event in doTouch is not forwarded; that event clears the
     * flag.
     */
    var mouseflag: Boolean = true
    internal var isLoading: Boolean = true
    /**
     * Last absolute mouse position seen by doTouch; each new event is sent as the difference from
     * it.
     */
    var last_mouseX: Float = 0f
    var last_mouseY: Float = 0f
    /**
     * Scale factors that doTouch multiplies the mouse deltas by before rounding; with the default
     * 0 every delta rounds to 0.
     */
    var kx: Float = 0f
    var ky: Float = 0f
    private var adaptScreenDialog: BaseFragmentDialog? = null
    private var connectFailDialog: BaseFragmentDialog? = null
    /**
     * Makes initStream run its body only once per fragment instance.
     */
    private var isStreamInitialized = false
    private var tryStartCount = 0
    /**
     * Set when the video surface is destroyed, so the next surfaceChanged resumes the stream
     * instead of only attaching the window.
     */
    private var isPausedStream = false // 杀后台暂停了
    internal lateinit var binding: FragmentStreamBinding
    /**
     * Scoped to the activity, so the activity and this fragment share one StreamViewModel
     * instance.
     */
    internal val viewModel: StreamViewModel by viewModels({ requireActivity() })
    /**
     * Main-looper handler, so every runnable posted here runs on the UI thread, and onDestroy can
     * clear them all at once.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Posted CONNECT_TIMEOUT ms after onCreate and again by resetScreen; initStream,
     * showAdaptScreenDialog and hideStreamWarringRunnable remove it before it fires.
     */
    internal val startCloudTimeoutRunnable = Runnable {
        showConnectFailDialog()
    }
    private var chargRuleChangePopupWindow: ChargRuleChangePopupWindow? = null

    private fun getPointerRawX(motionEvent: MotionEvent, index: Int): Float {
        val rawX = motionEvent.rawX
        val x = motionEvent.x
        val rawXOffset = rawX - x
        return motionEvent.getX(index) + rawXOffset
    }

    private fun getPointerRawY(motionEvent: MotionEvent, index: Int): Float {
        val rawY = motionEvent.rawY
        val y = motionEvent.y
        val rawYOffset = rawY - y
        return motionEvent.getY(index) + rawYOffset
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collects the ViewModel's event flow while the lifecycle is at least CREATED and stops
        // collecting when it drops below that state; only StreamFragmentEvent values reach
        // handleEvent.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.streamFragment.collect { event ->
                    when (event) {
                        is StreamFragmentEvent -> handleEvent(event)
                        else -> {}
                    }
                }
            }
        }
        LogManager.getInstance().onCreate()
        // Arms the connect timeout before the view exists, so the 30 s count starts at creation
        // and not at SDK readiness.
        handler.postDelayed(startCloudTimeoutRunnable, CONNECT_TIMEOUT)
        viewModel.requestCityCode()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit; methods that the activity may call before this point, such as
        // refreshCapturePointer, check isInitialized first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stream, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because it reports the current devices and may show the device popup, which
        // needs the binding just inflated.
        setInputDevice()
        LogUtils.LOGD(TAG, "本机的FrameRate : " + DensityUtil.getFrameRate(requireContext()))

        // Default input mode is non-original TouchScale until loadTouchMode picks the stored mode
        // once the SDK is ready.
        touch = TouchScale(binding, false)
        DisplayController.getInstance().init(touch, binding, true)

        // 渲染光标
        binding.cursor.setZOrderOnTop(true)
        // The cursor surface is Z-ordered on top and translucent, so the cursor drawn by the SDK
        // overlays the video surface, which is a media overlay below it.
        binding.cursor.holder.setFormat(PixelFormat.TRANSLUCENT)
        binding.cursor.holder.addCallback(cursorCallback)
        // The root consumes every touch, so touches outside the surface view do not reach views
        // underneath the fragment.
        binding.root.setOnTouchListener { _, _ ->
            true
        }

        // Touch events on the video surface go through onSurfaceViewTouch and then doTouch.
        binding.surfaceView.setOnTouchListener(onSurfaceViewTouch)
        // 渲染视频
        binding.surfaceView.holder.addCallback(videoCallback)
        binding.surfaceView.setZOrderMediaOverlay(true)

        // Pointer capture and its listener exist only from API 26, so older devices get only the
        // regular touch listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.surfaceView.isFocusable = true
            binding.surfaceView.setDefaultFocusHighlightEnabled(false)
            // While the pointer is captured, mouse events bypass the touch listener and arrive
            // here; they are checked to show the cursor and are passed unchanged to the SDK mouse
            // manager.
            binding.surfaceView.setOnCapturedPointerListener { _: View?, motionEvent: MotionEvent? ->
                motionEvent?.run(::checkMouseEvent)
                SwManager.getInstance().eventManager.mouseManager.motionEvent(motionEvent)
                true
            }
        }

        ImageUtil.loadWebpAnim(binding.ivLoading, R.drawable.loading_logo)

        // Created before initSwManager so the net-delay callbacks have a runnable to post.
        mNetDelayRunnable = NetDelayRunnable()
        // Sets the MAC in NetInfoUtil only when none is stored yet.
        if (TextUtils.isEmpty(NetInfoUtil.getMac())) {
            NetInfoUtil.setMac(NetUtil.getMacAddress())
        }
        // Called last so both surface callbacks are registered before the SDK reports ready and
        // tries to attach windows.
        initSwManager()
    }

    /**
     * Shows the remote cursor when the first pointer of the event is a mouse; runCatching discards
     * any exception thrown while reading the tool type.
     */
    private fun checkMouseEvent(motionEvent: MotionEvent) {
        runCatching {
            val toolType = motionEvent.getToolType(0)
            if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
                //外接鼠标操作屏幕时显示鼠标
                StreamManager.getInstance().setMouseCursorVisible(true)
            }
        }
    }

    /**
     * Updates the input device popup on connect and disconnect and reports the full device set
     * each time.
     */
    private val inputDeviceListener = object : ExternalDeviceManager.OnExternalDeviceListener {
        override fun onDeviceConnect(
            device: ExternalDeviceManager.InputDeviceInfo,
            allDevice: ExternalDeviceManager.AllDevice
        ) {
            binding.inputDeviceView.showPop(true)
            reportExternalDevice(allDevice)
        }

        override fun onDeviceDisconnect(
            device: ExternalDeviceManager.InputDeviceInfo,
            allDevice: ExternalDeviceManager.AllDevice
        ) {
            binding.inputDeviceView.showPop(false)
            binding.inputDeviceView.showMessage(device.device, false)
            reportExternalDevice(allDevice)
        }

    }

    /**
     * Counts how often the warning layout has been shown, and is sent as the retry count in the
     * failure log.
     */
    var streamWarringCount = 0

    /**
     * Does nothing if the context is gone or the warning is already visible. Otherwise it shows
     * the ringing warning, schedules the offline report 20 s later and logs one failure-retry
     * entry.
     */
    internal val streamWarringRunnable = Runnable {
        if (context != null) {
            if (binding.streamWarringLayout.visibility == View.VISIBLE) {
                return@Runnable
            }
            // Cancelled by hideStreamWarringRunnable; if the warning is still up after 20 s, the
            // ViewModel reports a connection check.
            handler.postDelayed(offlineReportRunnable, 20 * 1000L)
            binding.streamWarringLayout.visibility = View.VISIBLE
            val repeatAnimation = AnimationUtils.loadAnimation(context, R.anim.ring)
            repeatAnimation.interpolator = LinearInterpolator()
            binding.ring.startAnimation(repeatAnimation)

            streamWarringCount++
            SwLog.push(
                SwLog.Site.Stream.streamFailureRetry(
                    WebStreamManager.getInstance().getEnterCode(),
                    1,
                    streamWarringCount,
                    CONNECT_TIMEOUT.toInt(),
                    WebStreamManager.getInstance().getComputingRegionConfigId(),
                    WebStreamManager.getInstance().getPkgID(),
                    SettingControl.getInstance().currentFps ?: 0,
                    SettingControl.getInstance().currentQuality ?: 0
                )
            )
        }
    }

    /**
     * Hides the soft keyboard unless the view is an EditText. If doTouch does not consume the
     * event, ACTION_DOWN is still claimed, so the view keeps receiving the rest of the gesture.
     */
    private val onSurfaceViewTouch: View.OnTouchListener = View.OnTouchListener { v, event ->
        if (v !is EditText) {
            KeyboardUtil.hideKeyboard(v)
        }
        var ret = doTouch(v, event)
        if (!ret) {
            ret = (event.action == MotionEvent.ACTION_DOWN)
        }
        ret
    }

    /**
     * Ties the video surface's lifecycle to the SDK: the info listener is set on create, the
     * window is attached on change and the stream pauses on destroy.
     */
    var videoCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            // onInfoListener wraps this fragment and is installed as the SDK callback as soon as
            // the video surface exists.
            SwManager.getInstance().setCallback(onInfoListener as Common.Callback)
        }

        override fun surfaceChanged(
            surfaceHolder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            // Posted so the attach runs on the main thread after the current surface callback
            // returns; if the SDK is not ready yet, onReady attaches the surface instead.
            handler.post {
                if (SwManager.getInstance().isReady) {
                    SwManager.getInstance().attachWindow(
                        WindowType.DISPLAY_WINDOW_VIDEO,
                        binding.surfaceView.holder.surface
                    )
                    // A stream paused by surfaceDestroyed resumes here instead of being started
                    // again.
                    if (isPausedStream) {
                        startCloudCpc(true)
                    }
                }
            }
        }

        // The SDK stream pauses as soon as the surface goes away, for example when the app is sent
        // to the background.
        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            SwManager.getInstance().pauseStream()
            isPausedStream = true
        }
    }

    var cursorCallback: SurfaceHolder.Callback = StreamFragmentCursorCallback()

    /**
     * Starts the SDK with the app config, intercepting native HID events, and registers this
     * fragment on the event bus.
     */
    private fun initSwManager() {
        SwManager.getInstance().init(
            AppConfig.getAirlinkConfig(),
            requireContext().applicationContext,
            object :
                SwManager.ReadyCallback() {
                // Does all setup only on a successful init; a failed init only logs, and the
                // connect timeout later shows the failure dialog.
                override fun onReady(isReady: Boolean) {
                    if (isReady) {
                        // Order on the main thread: configure the SDK for the stream size, apply
                        // the touch mode, attach whichever surfaces are already valid, start the
                        // stream and reapply the touch mode after 2000 ms.
                        handler.post {
                            viewModel.initSdkBeforeStream(
                                DisplayUtil.getStreamWidth(activity),
                                DisplayUtil.getStreamHeight(activity)
                            )
                            loadTouchMode()
                            // Surface 有效时才绑定窗口
                            if (binding.cursor.holder.surface.isValid) {
                                // Surfaces not yet valid are attached later by the video
                                // callback's surfaceChanged.
                                SwManager.getInstance().attachWindow(
                                    WindowType.DISPLAY_WINDOW_CURSOR,
                                    binding.cursor.holder.surface
                                )
                            }
                            if (binding.surfaceView.holder.surface.isValid) {
                                SwManager.getInstance().attachWindow(
                                    WindowType.DISPLAY_WINDOW_VIDEO,
                                    binding.surfaceView.holder.surface
                                )
                            }

                            // false means a fresh start with identity and verify codes, not a
                            // resume.
                            startCloudCpc(false)
                            // Reapplies the touch mode 2000 ms after the start, once more after
                            // the first call.
                            handler.postDelayed(
                                { loadTouchMode() },
                                2000
                            )
                        }
                    } else {
                        LogUtils.LOGE(TAG, "SwManager init failed")
                    }
                }
            }).setHidConnectMode(HidConnectMode.HID_CONNECT_MODE_INTERCEPT_NATIVE_EVENT)
        // Registers on the event bus when init runs; onAttach also registers, and onDetach and
        // onDestroy unregister.
        EventBusManager.register(this)
    }

    /**
     * Marks the stream as up: closes the failure dialog, cancels the connect timeout, posts the
     * success settings event, logs the render success and after 88 ms starts the business setup.
     */
    internal fun initStream() {
        // Repeated calls return here, so the setup below runs at most once.
        if (isStreamInitialized) return;
        isStreamInitialized = true
        dismissConnectFailDialog()
        viewModel.onStreamInitialized()
        // 发送串流成功消息
        EventBusManager.postStreamSettingsEvent(
            StreamSettingsEvent(
                6,
                true
            )
        )
        // Stops the 30 s timeout so the failure dialog does not open on a working stream.
        handler.removeCallbacks(startCloudTimeoutRunnable)
        // Delayed by 88 ms. It starts the video-state runnable and StreamManager, sends the
        // business token, asks for the running game only outside game mode, then sends the config
        // and the start-game message.
        handler.postDelayed({
            handler.post(OnVideoStateRunnable(binding))
            StreamManager.getInstance().init(requireActivity(), viewModel.streamBean)
            StreamNotifyManager.sendBusinessToken(viewModel.streamBean)
            if (!viewModel.isGameModel()) {
                StreamNotifyManager.sendGetRunningGame()
            }

            viewModel.initConfig(
                DisplayUtil.getStreamWidth(activity),
                DisplayUtil.getStreamHeight(activity)
            )
            viewModel.sendStartGameToPC()

        }, 88)
        // Shows the cursor right away if a mouse is already connected, instead of waiting for the
        // first mouse event.
        if (ExternalDeviceManager.getInstance().isHaveMouseDevice) {
            StreamManager.getInstance().setMouseCursorVisible(true)
        }
        SwLog.push(
            SwLog.Site.Stream.renderSuccess(
                WebStreamManager.getInstance().getEnterCode(), WebStreamManager.getInstance().getComputingRegionConfigId(), WebStreamManager.getInstance().getPkgID()
            )
        )
    }

    /**
     * true resumes a paused SDK stream; false starts a new one from the ViewModel's stream bean.
     */
    internal fun startCloudCpc(isResume: Boolean) {
        if (isResume) {
            SwManager.getInstance().resumeStream()
        } else {
            SwManager.getInstance().start(
                requireContext().applicationContext,
                bundleOf(
                    "identity_code" to viewModel.streamBean.identityCode,
                    "verify_code" to viewModel.streamBean.verifyCode,
                    "user_data" to "android-cloudpcp"
                )
            )
        }
    }

    /**
     * Initialized in declaration order, after videoCallback, whose surfaceCreated reads it only
     * when the callback runs.
     */
    private val onInfoListener = OnInfoListener(this)

    /**
     * 上报连接检测
     */
    private val offlineReportRunnable = Runnable {
        // Runs only if hideStreamWarringRunnable has not cancelled it within 20 s of the warning
        // appearing.
        viewModel.reportDetectConnection()
    }
    /**
     * Hides the warning and cancels both the pending offline report and the connect timeout.
     */
    internal val hideStreamWarringRunnable = Runnable {
        handler.removeCallbacks(offlineReportRunnable)
        handler.removeCallbacks(startCloudTimeoutRunnable)
        binding.streamWarringLayout.visibility = View.GONE
    }

    /**
     * 处理事件
     */
    fun handleEvent(event: StreamFragmentEvent) {
        // Maps each ViewModel event to its view update.
        when (event) {
            is StreamFragmentEvent.UpdateNetStatusView -> {
                updateNetStatusView(event.isShow)
            }

            is StreamFragmentEvent.InputDeviceOnOrOff -> {
                setInputDevicePopShow(event.isShow)
            }
            is StreamFragmentEvent.ShowRecommendKeyboardTip -> {
                showKeyboardTip(event.userKeyboardBean, event.extName)
            }

            StreamFragmentEvent.HideRecommendKeyboardTip -> {
                hideKeyboardTip()
            }
        }
    }

    /**
     * Active input mode; the switch methods replace it, and doTouch, onTouchEventCompact and
     * calculateStreamTranslationY read it.
     */
    var touch: ITouch? = null

    /**
     * Wraps x, y and wheel in an IMouseEvent, sets the key value and sends it to the SDK mouse
     * manager.
     */
    fun sendMouseState(x: Int, y: Int, wheel: Int, key_value: Int) {
        val me = IMouseEvent(x, y, wheel)
        me.setKey(key_value)
        SwManager.getInstance().eventManager.mouseManager.mouseEvent(me)
    }

    /**
     * Returns true when the event is consumed. While the keyboard storage fragment is visible, all
     * touches are swallowed.
     */
    private fun doTouch(view: View, event: MotionEvent): Boolean {
        val streamActivity = requireActivity() as StreamActivity
        val keyboardStorageFragment = streamActivity.getKeyboardStorageFragment()
        if (keyboardStorageFragment?.isVisible == true) {
            return true;
        }
        when (event.source) {
            // Touchscreen and stylus-on-touchscreen sources go to the current ITouch mode; with no
            // mode set the event is not consumed.
            InputDevice.SOURCE_TOUCHSCREEN, InputDevice.SOURCE_TOUCHSCREEN or InputDevice.SOURCE_STYLUS -> {
                return touch?.doTouch(view, event) ?: false
            }
            // Converts absolute mouse positions into relative moves. Example: last X 100, new X
            // 110, kx 1.5 gives dx 10 and sends 15.
            InputDevice.SOURCE_MOUSE -> {
                // The first mouse event only clears the flag and reports not consumed.
                if (mouseflag) {
                    mouseflag = false
                    return false
                }
                val absoluteX = event.x
                val absoluteY = event.y
                val dx = absoluteX - last_mouseX
                val dy = absoluteY - last_mouseY
                // roundToInt rounds to the nearest integer, so small scaled deltas below 0.5
                // become 0 and are sent as no movement.
                val x_value = (kx * dx).roundToInt()
                val y_value = (ky * dy).roundToInt()
                last_mouseX = absoluteX
                last_mouseY = absoluteY
                sendMouseState(x_value, y_value, 0, 0)
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Called by the host when window focus changes; capture is refreshed only on gaining focus.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            refreshCapturePointer()
        }
    }

    /**
     * Requests focus after 200 ms and pointer capture after 550 ms, so capture is requested after
     * the surface has focus, which the platform needs for capture to take effect.
     */
    fun refreshCapturePointer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Guards against calls from the activity before onCreateView has created the binding.
            if (this::binding.isInitialized) {
                gameViewRequestFocus()
                handler.postDelayed({ binding.surfaceView.requestPointerCapture() }, 550)
            }
        }
    }

    fun gameViewRequestFocus() {
        // Runs after 200 ms; pointing every next-focus id at the surface itself keeps directional
        // navigation from moving focus away from it.
        handler.postDelayed({
            binding.surfaceView.setOnFocusChangeListener { _, hasFocus ->
                Log.d(TAG, "v onFocusChange $hasFocus")
            }
            binding.surfaceView.nextFocusDownId = binding.surfaceView.id
            binding.surfaceView.nextFocusLeftId = binding.surfaceView.id
            binding.surfaceView.nextFocusUpId = binding.surfaceView.id
            binding.surfaceView.nextFocusRightId = binding.surfaceView.id
            binding.surfaceView.isFocusable = true
            binding.surfaceView.isFocusableInTouchMode = true
            Log.d(TAG, "v will requestFocus ")
            binding.surfaceView.requestFocus()
        }, 200)
    }

    /**
     * Reports the devices already connected, optionally shows the popup per cached settings, then
     * listens for later changes.
     */
    private fun setInputDevice() {
        val alllDevicelist = ExternalDeviceManager.getInstance().inputDevices
        reportExternalDevice(alllDevicelist)
        if (SettingControl.getInstance().cacheData.enableInputDeviceShow) {
            setInputDevicePopShow(true)
        }
        ExternalDeviceManager.getInstance().setExternalDeviceListener(inputDeviceListener)
    }

    /**
     * true shows the input device popup, false hides it.
     */
    fun setInputDevicePopShow(isShow: Boolean) {
        if (isShow) {
            binding.inputDeviceView.showPop()
        } else {
            binding.inputDeviceView.hidePop()
        }
    }

    /**
     * Set in onViewCreated; startSendNetDelay uses !! and depends on it being non-null.
     */
    internal var mNetDelayRunnable: NetDelayRunnable? = null

    /**
     * 开始发送延迟信息
     */
    private fun startSendNetDelay(needDelay: Boolean) {
        // needDelay false posts at once; true waits UPDATE_INTERVAL, which is how NetDelayRunnable
        // repeats itself.
        handler.postDelayed(mNetDelayRunnable!!, if (needDelay) UPDATE_INTERVAL else 0)
    }

    /**
     * 切换键盘时调整画面位置
     */
    private fun toggleStreamContent(show: Boolean, keyboardHeight: Float) {
        // Captured once, so later toggles always animate back to the first baseline and not to a
        // value already moved by the keyboard.
        if (originalTranslationY == null) {
            originalTranslationY = binding.streamSurfaceLayout.translationY
        }
        // Animates from the current translationY to the target over 100 ms; hiding goes back to
        // the baseline.
        originalTranslationY?.let { originalY ->
            val targetTranslationY = binding.streamSurfaceLayout.translationY
            val adjustedTranslationY = if (show) {
                calculateStreamTranslationY(originalY, keyboardHeight)
            } else {
                originalY
            }

            val animator = ObjectAnimator.ofFloat(
                binding.streamSurfaceLayout,
                "translationY",
                targetTranslationY,
                adjustedTranslationY
            )
            animator.duration = 100
            animator.start()
        }
    }

    /**
     * Returns a translationY between -keyboardHeight and 0 that keeps the input point visible
     * above the keyboard. The fallback is a shift by the full keyboard height.
     */
    private fun calculateStreamTranslationY(
        cloudPcDefaultY: Float,
        keyboardHeight: Float
    ): Float {
        val activity = activity
        // Defaults to 0 when the host is not a StreamActivity.
        val streamRootY = (activity as? StreamActivity)?.getStreamRootY() ?: 0f
        val canvasHeight = DisplayUtil.getStreamHeight(activity).toFloat()
        // Half the height left above the keyboard. Example: canvas 1080 and keyboard 400 give 340,
        // so the target point is moved to y 340.
        val screenAvail = (canvasHeight - keyboardHeight) / 2f

        // Fallback when no usable remote position exists: shift up by the whole keyboard height,
        // then limit it below.
        var adjustedTranslationY = cloudPcDefaultY - keyboardHeight
        // Any exception while reading the input position keeps the fallback value.
        runCatching {
            val cpcInputPositionEvent = StreamManager.getInstance().getLastCpcInputPosition()
            val isOriginalTouch = (touch as? TouchScale)?.mIsOriginalTouch == true

            // Prefers the remote caret Y. The remote mouse Y is used only outside original-touch
            // mode, and each value must pass validRemoteY.
            val targetYInRemote = validRemoteY(cpcInputPositionEvent?.caret_y, cpcInputPositionEvent?.screen_height)
                ?: if (!isOriginalTouch) {
                    validRemoteY(cpcInputPositionEvent?.mouse_y, cpcInputPositionEvent?.screen_height)
                } else {
                    null
                }

            if (targetYInRemote != null) {
                val displayedHeight = binding.streamSurfaceLayout.height
                val remoteScreenHeight = cpcInputPositionEvent?.screen_height ?: 0
                // The remote Y is scaled to the displayed height. Example: caret 900 on a 1080
                // remote screen shown 1080 high, default Y 0, root Y 0 gives 340 - 900 = -560,
                // which is then limited to -400.
                if (remoteScreenHeight > 0 && displayedHeight > 0) {
                    val scale = displayedHeight.toFloat() / remoteScreenHeight.toFloat()
                    val targetYInView = targetYInRemote * scale
                    adjustedTranslationY =
                        screenAvail - (cloudPcDefaultY + targetYInView) - streamRootY
                }
            } else if (isOriginalTouch) {
                // In original-touch mode without a remote position, the last local touch Y is
                // used; a missing value (-1) or one at or below 0 keeps the fallback.
                val lastTouchY = StreamManager.getInstance().getLastTouchY() ?: -1f
                if (lastTouchY > 0f) {
                    adjustedTranslationY = screenAvail - (lastTouchY + streamRootY)
                }
            }
        }

        // 坐标已经在键盘上方，无需偏移
        if (adjustedTranslationY > 0f) {
            // Example: a caret at 200 gives 340 - 200 = 140, already above the keyboard, so no
            // shift.
            return 0f
        }

        // 避免偏移过大导致画面不可见
        if (Math.abs(adjustedTranslationY) > keyboardHeight) {
            // Never moves by more than the keyboard height.
            adjustedTranslationY = -keyboardHeight
        }
        return adjustedTranslationY
    }

    /**
     * Logs only when at least one gamepad, mouse or keyboard is connected; a null list counts as
     * none.
     */
    private fun reportExternalDevice(alllDevice: ExternalDeviceManager.AllDevice) {

        val hasGamepad = alllDevice.gampepadList?.firstOrNull { it.isConnected } != null
        val hasMouse = alllDevice.mouseList?.firstOrNull { it.isConnected } != null
        val hasKeyboard = alllDevice.keyboardList?.firstOrNull { it.isConnected } != null
        if (hasGamepad || hasMouse || hasKeyboard) {
            SwLogV5.push(
                SwLogV5.ExternalDeviceLog.connectOrDisconnect(
                    hasGamepad,
                    hasMouse,
                    hasKeyboard
                )
            )
        }
    }

    /**
     * 软键盘弹出弹起事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKbdToggleEvent(kbdToggleEvent: KbdToggleEvent) {
        // The height used adds the top bar to the keyboard height. Only type 1000 events move the
        // picture.
        val kbdHeight = kbdToggleEvent.kbdHeight
        val topBarHeight = kbdToggleEvent.topBarHeight
        if (kbdToggleEvent.type == 1000) {
            val show = kbdToggleEvent.show
            toggleStreamContent(show, (kbdHeight + topBarHeight).toFloat())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStreamSettingsEvent(streamSettingsEvent: StreamSettingsEvent) {
        // Only action 5 with the switch on refreshes pointer capture; initStream itself posts
        // action 6.
        if (streamSettingsEvent.action == 5
            && streamSettingsEvent.isOn_off
        ) {
            Log.d(TAG, "StreamSettingsEvent.SHOW_OR_HIDE_ACTION")
            refreshCapturePointer()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChargeRuleEvent(event: ChargeRuleChangeEvent) {
        // Builds the message from the event's time and price.
        val message = StringBuilder()
            .append("请注意，当前计价从")
            .append(event.time)
            .append("开始变化成")
            .append(event.price)
            .append("云币/小时")
            .toString()

        val activity = getActivity()
        // The popup is created on the first event when an activity exists and then reused for
        // later events.
        if (chargRuleChangePopupWindow == null && activity != null) {
            chargRuleChangePopupWindow = ChargRuleChangePopupWindow(activity, message)
        }
        chargRuleChangePopupWindow!!.show(getView())
    }

    /**
     * Registers on attach; onDetach and onDestroy both unregister.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusManager.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBusManager.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        refreshCapturePointer()
    }

    /**
     * Clears every pending handler runnable (timeout, warning, offline report, net-delay loop,
     * delayed attaches) and detaches the device listener and the display controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy: StreamFragment")
        ExternalDeviceManager.getInstance().reset()
        handler.removeCallbacksAndMessages(null)
        DisplayController.getInstance().onDetach()
        LogManager.getInstance().onDestroy()
        EventBusManager.unregister(this)
        ExternalDeviceManager.getInstance().unregisterListener(inputDeviceListener)
    }

    /**
     * Holds the most recently created recommendation popup, which hideKeyboardTip dismisses.
     */
    private var gamepadRecommendPopupWindow: GamepadRecommendPopupWindow? = null

    /**
     * Builds a new popup on each call whose action applies the recommended keyboard; runCatching
     * drops failures such as a detached fragment in requireContext.
     */
    private fun showKeyboardTip(keyboardBean: UserKeyboardBean, extName: String) {
        runCatching {
            val gamepadRecommendPopupWindow = GamepadRecommendPopupWindow(requireContext(), extName) {
                viewModel.useKeyboard(keyboardBean)
            }
            this.gamepadRecommendPopupWindow = gamepadRecommendPopupWindow
            if (!gamepadRecommendPopupWindow.isShowing) {
                gamepadRecommendPopupWindow.show(view)
            }
        }
    }

    private fun hideKeyboardTip() {
        gamepadRecommendPopupWindow?.dismiss()
    }

    /**
     * Shows or hides the delay/loss views and their background together.
     */
    fun updateNetStatusView(isShow: Boolean) {
        binding.delayLossLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.delayLossLayoutBg.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Picks the input mode: TV builds always use mouse. Missing cache, an empty value or an
     * unrecognized value fall back to original touch; the two stored literals select mouse or
     * touch.
     */
    private fun loadTouchMode() {
        if (AppConfig.IS_TV) {
            switchMouse()
            return
        }

        val stream_cache_bean = SettingControl.getInstance().getCacheData()
        if (stream_cache_bean == null) {
            switchOriginTouch()
            return
        }

        val touch_mode = stream_cache_bean.touchMode
        if (TextUtils.isEmpty(touch_mode)) {
            switchOriginTouch()
        } else if ("滑鼠" == touch_mode) {
            switchMouse()
        } else if ("触屏" == touch_mode) {
            switchTouch()
        } else {
            switchOriginTouch()
        }
    }

    /**
     * Mouse mode: relative mouse touch handler, draggable views return true, mouse move layout
     * shown, cursor visible and the remote side told this is not original touch.
     */
    public fun switchMouse() {
        touch = TouchMouseTest(binding)
        DraggableViewGroup.setmEventRetValue(true)
        DisplayController.getInstance().init(touch, binding, false)
        correctionSurfacePos()
        binding.scaleRecover.visibility = View.GONE
        binding.mouseMoveLayout.visibility = View.VISIBLE
        binding.touchMoveLayout.visibility = View.INVISIBLE
        StreamManager.getInstance().setMouseCursorVisible(true)
        StreamNotifyManager.sendIsOriginTouch(false)
    }

    /**
     * Scaled touch mode with the cursor hidden; it differs from switchOriginTouch in the draggable
     * return value and the original-touch flag sent.
     */
    public fun switchTouch() {
        touch = TouchScale(binding, false)
        DraggableViewGroup.setmEventRetValue(true)
        DisplayController.getInstance().init(touch, binding, false)
        correctionSurfacePos()
        binding.mouseMoveLayout.visibility = View.INVISIBLE
        binding.touchMoveLayout.visibility = View.VISIBLE
        StreamManager.getInstance().setMouseCursorVisible(false)
        StreamNotifyManager.sendIsOriginTouch(false)
    }

    /**
     * While the virtual keyboard is shown, original touch is not entered and scaled touch is used
     * instead.
     */
    public fun switchOriginTouch() {
        if (VirtualKeyboardManager.isKeyboardShowing) {
            switchTouch()
            return;
        }
        touch = TouchScale(binding, true)
        // False here, unlike the other two modes, changes what DraggableViewGroup returns from its
        // touch handling.
        DraggableViewGroup.setmEventRetValue(false)
        DisplayController.getInstance().init(touch, binding, false)
        correctionSurfacePos()
        binding.mouseMoveLayout.visibility = View.INVISIBLE
        binding.touchMoveLayout.visibility = View.VISIBLE
        StreamManager.getInstance().setMouseCursorVisible(false)
        StreamNotifyManager.sendIsOriginTouch(true)
    }

    /**
     * Posted to the stream layout so that it runs after the next layout pass, then clears every
     * child of the correction window.
     */
    private fun correctionSurfacePos() {
        binding.streamSurfaceLayout.post {
            (binding.correctionWindow as ViewGroup?)?.let { group ->
                SoftReference(group).get()?.let {
                    it.removeAllViews()
                }
            }
        }
    }

    /**
     * Only has an effect in mouse mode; other touch modes ignore it.
     */
    fun setLastXY(last_touchX: Float, last_touchY: Float) {
        (touch as? TouchMouseTest)?.setLast_touchXY(last_touchX, last_touchY)
    }

    /**
     * touch 事件
     */
    fun onTouchEventCompact(event: CompactTouchEvent) {
        // Forwards compact touch events to the current mode, skipping them while the keyboard
        // storage fragment is visible or in original-touch mode.
        val streamActivity = requireActivity() as StreamActivity
        val keyboardStorageFragment = streamActivity.getKeyboardStorageFragment()
        if (keyboardStorageFragment?.isVisible == true) {
            return
        }
        if (touch is TouchScale && (touch as TouchScale).mIsOriginalTouch) {//原始触屏模式，不给云电脑发送触屏事件
            return
        }
        // With the virtual keyboard up, compact touches also make the cursor visible.
        if (VirtualKeyboardManager.isKeyboardShowing) { //键盘状态下显示鼠标光标
            StreamManager.getInstance().setMouseCursorVisible(true)
        }
        touch?.doCompactTouch(
            event.x0,
            event.y0,
            event.x1,
            event.y1,
            event.action,
            event.pointerCount
        )
    }

    /**
     * Shows delay and packet loss, each redrawn at most once per UPDATE_INTERVAL, and reposts
     * itself on the fragment handler until it is removed.
     */
    inner class NetDelayRunnable : Runnable, ComponentLifeCircle {

        /**
         * Time of the last shown delay and loss updates; 0 lets the first update through.
         */
        private var lastUpdateDelayTime: Long = 0
        private var lastUpdateLossTime: Long = 0

        /**
         * Written from the SDK callbacks and read inside posted UI runnables.
         */
        @Volatile
        private var mCurrentLoss = 0

        @Volatile
        private var mCurrentNetDelay = -1
        /**
         * True until the first delay arrives, which starts the repost loop once.
         */
        private var mPreSend = true
        /**
         * Each run only schedules the next run UPDATE_INTERVAL later; onDestroy or the fragment's
         * handler cleanup ends the loop.
         */
        override fun run() {
            startSendNetDelay(true)
        }

        override fun onDestroy() {
            handler.removeCallbacks(this)
        }

        /**
         * runCatching and apply are inline, so the return in the throttle check leaves updateDelay
         * itself. Calls within 5000 ms of the last shown one only store the value.
         */
        fun updateDelay(delay: Int) {
            runCatching {
                mCurrentNetDelay = delay
                // The first delay while attached starts the loop with no wait.
                if (mPreSend && isAdded) {
                    mPreSend = false
                    startSendNetDelay(false)
                }
                lastUpdateDelayTime.apply {
                    val now = System.currentTimeMillis()
                    if (now - this < UPDATE_INTERVAL) return
                    lastUpdateDelayTime = now
                }
                mCurrentNetDelay = delay
                if (isAdded && view != null) {
                    binding.delay.post {
                        // The stored delay is divided by 1000 and truncated. Example: 45000 gives
                        // 45 and the text with the 45 highlighted.
                        val netDelayStr = (mCurrentNetDelay / 1000.0).toInt()
                        // %2d pads to two characters, so 5 becomes " 5"; indexOf finds the number
                        // inside the padded text.
                        val netDelayStrShow = "延迟:%2d".format(netDelayStr)
                        val forecolorSpan1 =
                            SpannableString(netDelayStrShow)
                        // 40 or less stays uncoloured, 41 to 300 turns yellow and above 300 turns
                        // red; the colour runs from the number to the end of the text.
                        if (netDelayStr <= 300) {
                            if (netDelayStr > 40) {
                                forecolorSpan1.setSpan(
                                    ForegroundColorSpan(Color.YELLOW),
                                    netDelayStrShow.indexOf(netDelayStr.toString()),
                                    netDelayStrShow.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        } else {
                            forecolorSpan1.setSpan(
                                ForegroundColorSpan(Color.RED),
                                netDelayStrShow.indexOf(netDelayStr.toString()),
                                netDelayStrShow.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        binding.delay.text = forecolorSpan1
                    }
                }
            }
        }

        /**
         * 网络丢包数
         */
        fun updateLoss(loss: Int) {
            // Same throttle as updateDelay: within UPDATE_INTERVAL of the last shown value the
            // loss is stored but neither logged nor drawn.
            runCatching {
                mCurrentLoss = loss
                lastUpdateLossTime.apply {
                    val now = System.currentTimeMillis()
                    if (now - this < UPDATE_INTERVAL) return
                    lastUpdateLossTime = now
                }
                // The log value is updated only on calls that pass the throttle.
                LogManager.StreamInfo.lossPackage = mCurrentLoss.toLong()
                if (isAdded && view != null) {
                    binding.loss.post {
                        // %% prints a literal percent sign, so loss 3 shows " 3%" after the label;
                        // above 1 the number and the sign are yellow.
                        val mCurrentLossStrShow = "丢包:%2d%%".format(mCurrentLoss)
                        val forecolorSpan1 =
                            SpannableString(mCurrentLossStrShow)
                        if (mCurrentLoss > 1) {
                            forecolorSpan1.setSpan(
                                ForegroundColorSpan(Color.YELLOW),
                                mCurrentLossStrShow.indexOf(mCurrentLoss.toString()),
                                mCurrentLossStrShow.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        binding.loss.text = forecolorSpan1
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog once and reuses it; showing it cancels the connect timeout so the failure
     * dialog cannot also appear.
     */
    internal fun showAdaptScreenDialog() {
        if (null == adaptScreenDialog) {
            adaptScreenDialog = BaseFragmentDialog()
                .setLogoRes(R.mipmap.ic_stream_error)
                .setContent("跟随本机分辨率异常，请手动刷新重连")
                .setContentBold(true)
                .setContentColor(Color.WHITE)
                .setConfirmButton("重新连接")
                .setCancelButton("结束订单")
                .setOnCallback(object : BaseFragmentDialog.OnCallback() {
                    override fun onClickConfirm() {
                        // Confirm waits 3000 ms before resetScreen and sets the enter code to 3
                        // right away.
                        handler.postDelayed({
                            resetScreen()
                        }, 3000)
                        WebStreamManager.getInstance().setEnterCode(3)
                    }

                    // Cancel ends the session through StreamManager.
                    override fun onClickCancel() {
                        StreamManager.getInstance().exit()
                    }
                })
        }
        if (adaptScreenDialog != null && !adaptScreenDialog!!.isVisible) {
            handler.removeCallbacks(startCloudTimeoutRunnable)
            adaptScreenDialog?.show(requireActivity())
        }
    }

    /**
     * Stops the SDK, sets a fixed surface size and, if high FPS is checked, 60 fps, then
     * reattaches the valid surfaces and starts again after 3000 ms.
     */
    private fun resetScreen() {
        SwManager.getInstance().stop(true)
        // The value packs 1920 into the upper 16 bits and 1080 into the lower 16: 1920 × 65536 +
        // 1080 = 125830200.
        SwManager.getInstance().setCloudAttrs(
            Common.StreamAttrId.ATTRIBUTE_SURFACE_SIZE,
            (1920 shl 16) + 1080
        )
        if (SettingControl.getInstance().isCheckedHighFps) {
            SwManager.getInstance().setCloudAttrs(
                Common.StreamAttrId.ATTRIBUTE_DISPLAY_FPS,
                60
            )
        }
        // The delayed restart repeats onReady's attach-then-start order, so only surfaces valid at
        // that moment are bound.
        handler.postDelayed({
            if (binding.cursor.holder.surface.isValid) {
                SwManager.getInstance().attachWindow(
                    WindowType.DISPLAY_WINDOW_CURSOR,
                    binding.cursor.holder.surface
                )
            }
            if (binding.surfaceView.holder.surface.isValid) {
                SwManager.getInstance().attachWindow(
                    WindowType.DISPLAY_WINDOW_VIDEO,
                    binding.surfaceView.holder.surface
                )
            }
            startCloudCpc(false)
        }, 3000)
        // Re-armed at once, so the 30 s timeout includes the 3 s wait before restart.
        handler.postDelayed(startCloudTimeoutRunnable, CONNECT_TIMEOUT)
    }

    /**
     * Called by the connect timeout. It is skipped while the adapt-screen dialog is up, and each
     * call builds a new dialog that replaces the field.
     */
    private fun showConnectFailDialog() {
        // 如果适配屏幕分辨率的弹窗正在显示，则不显示连接失败弹窗
        if (adaptScreenDialog?.isVisible == true) return
        // Counts attempts that reach this point; from the third one on (count above 2), the hint
        // is shown and the confirm label changes.
        val showCloudCardV6 = ++tryStartCount > 2
        // The callback gets the same flag and this fragment, so its confirm action can depend on
        // which variant was shown.
        connectFailDialog = BaseFragmentDialog()
            .setLogoRes(R.mipmap.ic_stream_error)
            .setContent("连接失败，请重新连接")
            .setContentBold(true)
            .setContentColor(Color.WHITE)
            .setContentHint(if (showCloudCardV6) "连接服务器异常，建议先挂机再重试" else null)
            .setConfirmButton(if (showCloudCardV6) "挂机重试" else "重新连接")
            .setCancelButton("结束订单")
            .setOnCallback(StreamFragmentConnectFailCallback(showCloudCardV6, this))

        connectFailDialog?.show(requireActivity())
    }

    /**
     * Dismissal allows state loss, so it also works when initStream runs after the activity state
     * has been saved.
     */
    private fun dismissConnectFailDialog() {
        if (connectFailDialog?.isVisible == true) {
            connectFailDialog?.dismissAllowingStateLoss()
        }
    }
}
