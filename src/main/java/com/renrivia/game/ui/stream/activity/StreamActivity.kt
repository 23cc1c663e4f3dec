/*
 * Runs a streamed game session full screen, stacking stream, keyboard and keyboard-setting
 * fragments by tag in one container and overlaying a virtual mouse, mouse/keyboard toggles, a menu
 * float ball, a recommended-keyboard banner, a welfare coin-package ball and dialog, and a web
 * mask. StreamViewModel drives most UI changes by emitting StreamActivityEvent values, which
 * onCreate collects and handleEvent dispatches. EventBus subscribers add stream-time,
 * virtual-keyboard, caret-position and game-match notices. Key and generic motion input go to
 * SwManager's keyboard and mouse managers instead of normal view dispatch. onCreate registers with
 * EventBus and the USB receiver, and onDestroy releases both along with the mask web view and any
 * pending welfare animation.
 */
package com.renrivia.game.ui.stream.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.quaravia.game.ui.stream.fragment.StreamFragment
import com.renrivia.game.R
import com.renrivia.game.bean.CoinPackageConfigBean
import com.renrivia.game.bean.MatchGameBean
import com.renrivia.game.bean.RecUserKeyboardBean
import com.renrivia.game.bean.StreamTimeBean
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.bean.event.CpcInputPositionEvent
import com.renrivia.game.comm.BaseFragmentDialog
import com.renrivia.game.databinding.ActivityGameBinding
import com.renrivia.game.event.KeyboardEvent
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.manager.LogManager
import com.renrivia.game.manager.MatchGameManager
import com.renrivia.game.manager.StreamManager
import com.renrivia.game.manager.StreamNotifyManager
import com.renrivia.game.manager.SwLog
import com.renrivia.game.manager.SwLogV5
import com.renrivia.game.manager.VirtualKeyboardManager
import com.renrivia.game.receiver.UsbToastReceiver
import com.renrivia.game.ui.floatball.ExternalDeviceManager
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView
import com.renrivia.game.ui.floatball.v2.GameSettingDialogFragment
import com.renrivia.game.ui.game.KeyboardGameStorageFragment
import com.renrivia.game.ui.game.dialog.GameExitDialog
import com.renrivia.game.ui.game.dialog.StreamGameExitDialog
import com.renrivia.game.ui.game.keyboard.InputPresenter
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.gamekey.KeyboardPlanFragment
import com.renrivia.game.ui.stream.dialog.WelfareDialog
import com.renrivia.game.ui.stream.fragment.KeyboardFragment
import com.renrivia.game.ui.stream.interfaces.FloatMouseKeyboardListener
import com.renrivia.game.ui.stream.interfaces.MouseViewListener
import com.renrivia.game.ui.stream.viewmodel.StreamActivityEvent
import com.renrivia.game.ui.stream.viewmodel.StreamViewModel
import com.renrivia.game.ui.view.glide.ImageUtil
import com.renrivia.game.ui.webview.kt.MainActivity
import com.renrivia.game.ui.webview.kt.WebStreamManager
import com.renrivia.game.util.DisplayUtil
import com.renrivia.game.util.LogUtils
import com.renrivia.game.util.ToastUtil
import com.dorvavik.sdk.SwManager
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.zalrilor.lib.ui.DispatcherPresenter
import org.zalrilor.lib.util.SPUtil
import org.zalrilor.lib.util.click.OnFilterClickListener

class StreamActivity
    : AppCompatActivity() {
    // Assigned by DataBindingUtil in onCreate; every view access, including in EventBus
    // subscribers, depends on that having run first.
    private lateinit var binding: ActivityGameBinding

    // This one instance is also handed to StreamManager, GameSettingDialogFragment and
    // KeyboardGameStorageFragment, so they all act on the same presenter state as this activity.
    private val viewModel: StreamViewModel by viewModels()

    // Non-null only while a menu dialog is attached; the dismiss listener clears it only if it
    // still points at the dialog being dismissed, so a late dismiss of an older dialog cannot null
    // a newer one.
    private var floatBallMenuDialogFragment: GameSettingDialogFragment? = null

    // The activity itself never reads this; it is only a holder behind the getter and setter, and
    // it is cleared in onDestroy.
    private var currentScreenBitmap: Bitmap? = null

    // Kept after dismissal so a tap on the welfare ball can show the same dialog again without
    // rebuilding it.
    private var welfareDialog: WelfareDialog? = null
    // The pending task that slides the welfare ball half off screen; it is kept so
    // cancelWelfareIndent can remove it before it runs.
    private var welfareIndentRunnable: Runnable? = null

    fun getCurrentScreenBitmap(): Bitmap? {
        return currentScreenBitmap
    }

    fun setCurrentScreenBitmap(screenBitmap: Bitmap?) {
        this.currentScreenBitmap = screenBitmap
    }

    // Window flags and cutout mode are set before setContentView so the first layout already runs
    // edge to edge, with the screen kept on and the soft keyboard panning the window instead of
    // resizing the stream.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "onCreate: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = getWindow().attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            getWindow().attributes = attributes
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = DataBindingUtil.setContentView<ActivityGameBinding>(
            this,
            R.layout.activity_game
        )
        // Registration comes after setContentView because the subscribers touch binding views, and
        // before initView so notices posted while views are being set up are not lost.
        EventBusManager.register(this)
        usbToastReceiver.init(this)
        StreamManager.getInstance().setGamePresenter(viewModel)
        hideSystemNavigationBar()
        // With a cutout inset of 80 px and isAdjustSafeArea set, the root is padded 80 px on both
        // left and right, so content clears a cutout on either side in landscape; otherwise the
        // padding is 0.
        val inset = if (viewModel.isAdjustSafeArea) DisplayUtil.getDisplayCutoutSafeInset(this) else 0
        binding.root.setPadding(inset, 0, inset, 0)
        initView()

        // Collecting while at least CREATED keeps events flowing from onCreate to onDestroy,
        // including while the activity is stopped, so fragment changes below can run after state
        // is saved.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.streamActivity.collect {
                    handleEvent(it)
                }
            }
        }
    }


    // Maps each view-model event onto one UI action; event types not listed here are ignored.
    private fun handleEvent(it: StreamActivityEvent) {
        when (it) {
            is StreamActivityEvent.SetMouseKeyboardViewVisible -> {
                applyMouseKeyboardMode(it.mode)
            }

            is StreamActivityEvent.SetMouseViewVisible -> {
                binding.mouseView.visibility = if (it.isVisible) View.VISIBLE else View.GONE
            }

            is StreamActivityEvent.ExitStream -> {
                // Returns early on a repeated ExitStream so the activity is not finished twice and
                // the web stream is not restarted twice.
                if (isFinishing) return
                // If MainActivity is already on top, only this activity is finished and the web
                // side's one-time go-back block is cleared; otherwise every activity above this
                // one is finished, and this one with them.
                if (ActivityUtils.getTopActivity().javaClass.simpleName == MainActivity::class.simpleName) {
                    ActivityUtils.finishActivity(this)
                    WebStreamManager.getInstance().setOnceForbidGoBack(false)
                } else {
                    ActivityUtils.finishToActivity(this, true)
                }
                // Only when the event asks for it, the web stream manager is started and told why
                // the stream stopped.
                if (it.notifyH5) {
                    WebStreamManager.getInstance().start(this)
                    WebStreamManager.getInstance().sendStopStream(it.reason)
                }
            }

            is StreamActivityEvent.ShowKeyboardSwitch -> {
                if (it.isShow) {
                    showSwitch(it.targetGameId)
                } else {
                    hideSwitch()
                }
            }

            is StreamActivityEvent.SetTouchModel -> {
                touchModel(it.type)
            }

            is StreamActivityEvent.UserClickExitStream -> {
                userClickExitStream()
            }

            is StreamActivityEvent.VirtualKeyboardPageShowOrHide -> {
                // Unlike ShowKeyboardSwitch, this opens the setting fragment with the default
                // target game id of 0.
                if (it.isShow) showSwitch() else hideSwitch()
            }

            StreamActivityEvent.HideGameMask -> {
                hideGameInfo()
            }

            is StreamActivityEvent.setCoinPageVisible -> {
                handleCoinPackageVisible(it.isFloat, it.isShow, it.bean)
            }

            is StreamActivityEvent.RecommendKeyboard -> {
                showRecTopView(it.recUserKeyboardBean)
            }

            is StreamActivityEvent.SetKeyboardListVisible -> {
                setKeyboardListVisible(it.isShow,it.recoverList)
            }

            else -> {}
        }
    }

    // Stream and keyboard fragments are added first, so the keyboard-setting fragment added later
    // to the same container draws above them.
    private fun initView() {
        setFragment(STREAM_FRAGMENT_TAG, true)
        setFragment(KEYBOARD_FRAGMENT_TAG, true)
        setMouse()
        setMouseKeyboard()
        showGameInfo()
        initWelfareViews()
        binding.floatBall.setOnClickListener(object : OnFilterClickListener() {
            override fun mFilterClick(v: View) {
                showFloatBallMenu()
            }
        })
    }

    // Reopens the setting fragment with ignoreLocation only when recoverList and isShow are both
    // true; every other combination, such as isShow false with recoverList true, hides the setting
    // fragment and restores the float ball.
    private fun setKeyboardListVisible(isShow: Boolean,recoverList:Boolean) {
        setFragment(KEYBOARD_FRAGMENT_TAG, isShow)
        if (recoverList && isShow) {
            showSwitch(ignoreLocation = true)
        }else{
            setFragment(KEYBOARD_SETTING_FRAGMENT_TAG, false)
            setActivityComponentViewVisible(true)
        }
    }

    // Resource id of the banner currently shown, or 0 when none; onRecommendKeyboardNotify
    // compares against it to hide the banner when that game is removed.
    private var recPlanResourceId = 0

    // Listeners are reassigned on every call, so they always act on the latest bean; the first
    // recommended keyboard is the one offered and logged, and its publicKeyboardId is stored on
    // the banner view for onVirtualKeyboardEvent to match.
    fun showRecTopView(recUserKeyboardBean: RecUserKeyboardBean) {
        SwLogV5.push(SwLogV5.VirKeyboardLog.showStreamRecKey(recUserKeyboardBean.resourceId))
        val llRecommendPlan = binding.llRecommendPlan
        ImageUtil.loadGameIcon(binding.icIcon, recUserKeyboardBean.resourceIcon)
        binding.icClose.setOnClickListener {
            hideRecTopView()
            SwLogV5.push(
                SwLogV5.VirKeyboardLog.clickStreamRecKey(
                    recUserKeyboardBean.resourceId, 2
                )
            )
            ToastUtil.show("\u53ef\u5728\u7eff\u8272\u60ac\u6d6e\u7403-\u64cd\u4f5c\u4e2d\u5f00\u542f")
        }
        // onVirtualKeyboardEvent hides the banner once the keyboard in use has this
        // publicKeyboardId.
        with(binding.llRecommendPlan) {
            setTag(
                R.id.tag_recommend_plan,
                (recUserKeyboardBean.platformRecommendKeyResponseList[0] as UserKeyboardBean).publicKeyboardId
            )
        }
        binding.btnUse.setOnClickListener {
            // Applies the offered keyboard through the view model, then slides the banner away;
            // the trailing 1 here and 2 on close tell the two clicks apart in the log.
            viewModel.useKeyboard(recUserKeyboardBean.platformRecommendKeyResponseList[0] as UserKeyboardBean)
            hideRecTopView()
            SwLogV5.push(
                SwLogV5.VirKeyboardLog.clickStreamRecKey(
                    recUserKeyboardBean.resourceId, 1
                )
            )
        }
        recPlanResourceId = recUserKeyboardBean.resourceId
        llRecommendPlan.visibility = View.VISIBLE
        // The banner starts one full height above its slot and slides down to 0 over 300 ms.
        llRecommendPlan.translationY = -llRecommendPlan.height.toFloat()

        llRecommendPlan.animate()
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    // Clears the stored id at once, then, if the banner is visible, slides it up by its own height
    // over 300 ms and sets it GONE only when the animation ends.
    fun hideRecTopView() {
        recPlanResourceId = 0
        val llRecommendPlan = binding.llRecommendPlan
        val targetY = -llRecommendPlan.height.toFloat()
        if (llRecommendPlan.visibility == View.VISIBLE) {
            llRecommendPlan.animate()
                .translationY(targetY)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    llRecommendPlan.visibility = View.GONE
                }
                .start()
        }
    }

    // The ball starts hidden. Its touch listener handles dragging and turns taps into
    // performClick, which reaches the click listener here. A tap reuses an existing dialog, else
    // builds one from the view model's config, and with no config asks the view model to check
    // again.
    private fun initWelfareViews() {
        binding.welfareFloatBall.visibility = View.GONE
        binding.welfareFloatBall.setOnTouchListener(WelfareFloatBallTouchListener())
        binding.welfareFloatBall.setOnClickListener {
            if (welfareDialog != null) {
                welfareDialog?.show(supportFragmentManager)
                pushLog(1)
            } else if (viewModel.getCoinPackageConfigBean() != null) {
                showWelfareDialog(viewModel.getCoinPackageConfigBean())
            } else {
                viewModel.checkShowCoinPackageTip()
            }
        }
        // Saves the dispatch order and the cached total time when the user closes the ball;
        // onRefreshStreamTimeInfo uses these to avoid prompting again for the same order.
        binding.icWelfareFloatBallClose.setOnClickListener {
            binding.welfareFloatBall.visibility = View.GONE
            SPUtil.applyPut(CURRENT_ORDER, viewModel.getDispatchOrderNo())
            val bean = SettingControl.getInstance().cachePaytime
            // With no cached pay time, -1 is stored, so the saved value never blocks a later
            // prompt.
            SPUtil.applyPut(LAST_TIME, bean?.totalTime ?: -1)
            pushLog(4)
        }
    }

    // Event codes as used in this class: 1 dialog shown, 2 buy clicked, 3 dismissed without
    // buying, 4 ball closed. Nothing is logged while the view model has no config bean.
    private fun pushLog(event: Int) {
        viewModel.getCoinPackageConfigBean()?.let {
            SwLogV5.push(
                SwLogV5.WelfareLog.log(
                    it.isOldPackage,
                    viewModel.streamBean.dispatchOrderNo,
                    event
                )
            )
        }
    }

    // Ignores a null bean; otherwise it starts the web stream manager and opens the purchase page
    // with the package id and "returnUser" or "newUser", depending on isOldPackage.
    private fun onWelfareBuyClick(coinPackageConfigBean: CoinPackageConfigBean?) {
        if (coinPackageConfigBean == null) return

        WebStreamManager.getInstance().start(this)
        WebStreamManager.getInstance().openActivityGiftPurchase(
            coinPackageConfigBean.coinPackageId,
            if (coinPackageConfigBean.isOldPackage) "returnUser" else "newUser"
        )
    }

    // With isFloat null, both the ball and the dialog follow isShow; with true, only the ball;
    // with false, only the dialog. The ball icon is picked only when showing, with the old-package
    // image when bean.isOldPackage is true.
    private fun handleCoinPackageVisible(
        isFloat: Boolean?, isShow: Boolean, bean: CoinPackageConfigBean?
    ) {
        if (isShow) {
            binding.ivWelfareFloatBall.setImageResource(
                if (bean?.isOldPackage == true) R.mipmap.ic_old_float_welfare
                else R.mipmap.ic_float_welfare
            )
        }

        if (isFloat == null) {
            binding.welfareFloatBall.visibility = if (isShow) View.VISIBLE else View.GONE
            // When the dialog does open, showWelfareDialog hides the ball again, so with isFloat
            // null the ball stays visible only if the dialog could not be shown.
            if (isShow) showWelfareDialog(bean) else welfareDialog?.dismiss()
            return
        }

        if (isFloat) {
            binding.welfareFloatBall.visibility = if (isShow) View.VISIBLE else View.GONE
        } else {
            if (isShow) showWelfareDialog(bean) else welfareDialog?.dismiss()
        }
    }

    // Opens only when no dialog is visible, the activity is not finishing and a bean exists. It
    // builds a new dialog each time and replaces the stored one. The pending tuck-in is cancelled
    // and the ball hidden while the dialog is up.
    private fun showWelfareDialog(coinPackageConfigBean: CoinPackageConfigBean?) {
        if ((welfareDialog == null || welfareDialog?.isVisible == false) && !isFinishing
            && coinPackageConfigBean != null
        ) {
            cancelWelfareIndent()
            binding.welfareFloatBall.visibility = View.GONE
            welfareDialog = WelfareDialog(coinPackageConfigBean).setListener(
                object : WelfareDialog.Listener {
                    // On any dismissal the ball comes back at full position, the 2 s tuck-in is
                    // rescheduled and the view model folds the tip; the "dismissed" log is skipped
                    // when a purchase closed the dialog.
                    override fun onDismissed(isDismissByBuy: Boolean) {
                        binding.welfareFloatBall.visibility = View.VISIBLE
                        showWelfareFloatBallFull()
                        scheduleWelfareIndent()
                        viewModel.foldCoinPackageTip()
                        if (!isDismissByBuy) {
                            pushLog(3)
                        }
                    }

                    override fun onBuyClick(coinPackageConfigBean: CoinPackageConfigBean?) {
                        onWelfareBuyClick(coinPackageConfigBean)
                        pushLog(2)
                    }

                })
            welfareDialog?.show(this)
            pushLog(1)
        }
    }
    // Stops any running slide and snaps the ball to the parent's left edge, fully on screen.
    private fun showWelfareFloatBallFull() {
        binding.welfareFloatBall.animate().cancel()
        binding.welfareFloatBall.x = 0f
    }

    // After 2000 ms, if the ball is still visible and no dialog is showing, it slides left so half
    // its width is off screen, offset by the cutout inset. With width 120 px and inset 40 px, the
    // target x is -60 + 40 = -20 over 200 ms.
    private fun scheduleWelfareIndent() {
        cancelWelfareIndent()
        val runnable = Runnable {
            if (binding.welfareFloatBall.visibility != View.VISIBLE) return@Runnable
            if (welfareDialog?.isVisible == true) return@Runnable
            val targetX =
                -binding.welfareFloatBall.width / 2f + DisplayUtil.getDisplayCutoutSafeInset(this)
            binding.welfareFloatBall.animate().x(targetX).setDuration(200).start()
        }
        welfareIndentRunnable = runnable
        binding.welfareFloatBall.postDelayed(runnable, 2000)
    }

    // Safe to call with nothing pending; it removes any queued tuck-in and forgets it.
    private fun cancelWelfareIndent() {
        welfareIndentRunnable?.let { binding.welfareFloatBall.removeCallbacks(it) }
        welfareIndentRunnable = null
    }

    // The virtual mouse is 450 x 467 px, pinned right and vertically centred. The listener gets
    // the same size and a lambda that looks up the stream fragment's touch on each use, because
    // the fragment may not exist when this runs.
    private fun setMouse() {
        val layoutParams = FrameLayout.LayoutParams(450, 467)
        layoutParams.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
        binding.mouseView.setLayoutParams(layoutParams)
        binding.mouseView.addListener(
            MouseViewListener(
                binding.streamRoot,
                450f,
                467f,
                { getStreamFragment()?.touch })
        )
    }

    // Both the mouse/keyboard toggle and the floating keyboard button log the same entrance click
    // with the game-mode flag and open the input presenter only if one is not already running.
    private fun setMouseKeyboard() {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
        binding.mouseKeyboardView.setLayoutParams(layoutParams)
        binding.mouseKeyboardView.setListener(FloatMouseKeyboardListener {
            SwLogV5.push(SwLogV5.FloatBallMenuLog.virKeyboardEntranceClick(viewModel.isGameModel()))
            InputPresenter.startIfNotExist(this)
        })

        binding.mouseKeyboardView.setStatusBarHeight()

        binding.virtualKeyboardFloatView.setOnVirtualKeyboardClickListener {
            SwLogV5.push(SwLogV5.FloatBallMenuLog.virKeyboardEntranceClick(viewModel.isGameModel()))
            InputPresenter.startIfNotExist(this)
        }

    }

    // At most one of the two entry views is visible: MOUSE_KEY shows the toggle view, KEYBOARD
    // shows the floating keyboard button moved to bottom right, and GONE hides both; other modes
    // change nothing.
    private fun applyMouseKeyboardMode(mode: FloatMouseKeyboardView.Mode) {
        when (mode) {
            FloatMouseKeyboardView.Mode.MOUSE_KEY -> {
                binding.mouseKeyboardView.setMode(FloatMouseKeyboardView.Mode.MOUSE_KEY)
                binding.virtualKeyboardFloatView.visibility = View.GONE
            }

            FloatMouseKeyboardView.Mode.KEYBOARD -> {
                binding.mouseKeyboardView.setMode(FloatMouseKeyboardView.Mode.GONE)
                binding.virtualKeyboardFloatView.visibility = View.VISIBLE
                binding.virtualKeyboardFloatView.layoutToBottomRight()
            }

            FloatMouseKeyboardView.Mode.GONE -> {
                binding.mouseKeyboardView.setMode(FloatMouseKeyboardView.Mode.GONE)
                binding.virtualKeyboardFloatView.visibility = View.GONE
            }

            else -> {}
        }
    }

    // Focus changes go to the stream fragment first; on regaining focus the system bars are hidden
    // again, since dialogs or edge swipes can bring them back.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val streamFragment = getStreamFragment()
        streamFragment?.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemNavigationBar()
        }
    }

    // From Android R onward it hides bars through WindowInsetsControllerCompat, letting a swipe
    // show them briefly; older versions set the legacy immersive-sticky flags on the decor view.
    private fun hideSystemNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            //获取WindowInsetsController实例
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            //隐藏虚拟按键
            controller.hide(WindowInsetsCompat.Type.systemBars())
            //隐藏后的虚拟按键依然可以通过交互的方式重新显示出来
            //systemBars支持通过滑动的交互方式来显示虚拟按键
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }else{
            val decorView = window.decorView
            decorView.systemUiVisibility = (
                    // 隐藏系统导航栏的核心标志
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // 隐藏状态栏
                            View.SYSTEM_UI_FLAG_FULLSCREEN or // 启用沉浸式模式（用户滑动屏幕时临时显示，然后自动隐藏）
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or // 附加标志：防止在显示/隐藏导航栏时调整布局
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
        }
    }

    // Dismisses with state loss allowed, so it works even after the activity's state has been
    // saved; it does nothing when no menu is attached.
    fun dismissSettingDialog() {
        if (floatBallMenuDialogFragment != null && floatBallMenuDialogFragment!!.isAdded) {
            floatBallMenuDialogFragment!!.dismissAllowingStateLoss()
        }
    }

    // Acts as a toggle: if a menu is already attached, a tap dismisses it instead of stacking a
    // second one.
    private fun showFloatBallMenu() {
        if (floatBallMenuDialogFragment != null && floatBallMenuDialogFragment!!.isAdded) {
            floatBallMenuDialogFragment!!.dismissAllowingStateLoss()
            return
        }
        val dialogFragment = GameSettingDialogFragment()
        dialogFragment.bindGamePresenter(viewModel)
        dialogFragment.setOnDismissListener {
            if (floatBallMenuDialogFragment == dialogFragment) {
                floatBallMenuDialogFragment = null
            }
        }
        floatBallMenuDialogFragment = dialogFragment
        dialogFragment.show(supportFragmentManager, "FloatBallMenuDialog")
    }


    // TOUCH, MOUSE and ORIGIN_TOUCH each select a mode switch; any other touch type is ignored.
    fun touchModel(type: SettingControl.TouchType) {
        when (type) {
            SettingControl.TouchType.TOUCH -> switchTouch()
            SettingControl.TouchType.MOUSE -> switchMouse()
            SettingControl.TouchType.ORIGIN_TOUCH -> switchOriginalTouch()
            else -> {}
        }
    }


    // Puts the stream fragment into touch mode; checkMouseKeyboard(false) then decides the final
    // visibility of the virtual mouse and the keyboard entry.
    fun switchTouch() {
        val streamFragment = getStreamFragment()
        streamFragment?.switchTouch()
        setVirtualMouseVisible(SettingControl.getInstance().cacheData.showVirtualMouse)
        checkMouseKeyboard(false)
    }


    // While the virtual keyboard is showing, this falls back to normal touch mode instead of
    // original touch.
    fun switchOriginalTouch() {
        if (VirtualKeyboardManager.isKeyboardShowing) {
            switchTouch()
        } else {
            val streamFragment = getStreamFragment()
            streamFragment?.switchOriginTouch()
        }
        checkMouseKeyboard(false)
    }

    // Hides the virtual mouse and moves the stream root back to x equal to the cutout inset (or 0)
    // and y 0. The closing checkMouseKeyboard(true) then settles the final entry mode, which can
    // become KEYBOARD when the mouse key is turned off.
    fun switchMouse() {
        val streamFragment = getStreamFragment()
        streamFragment?.switchMouse()
        applyMouseKeyboardMode(
            if (SettingControl.getInstance().cacheData.showMouseKey) FloatMouseKeyboardView.Mode.MOUSE_KEY else FloatMouseKeyboardView.Mode.GONE
        )
        setVirtualMouseVisible(false)
        binding.streamRoot.x =
            if (viewModel.isAdjustSafeArea) DisplayUtil.getDisplayCutoutSafeInset(this).toFloat() else 0f
        binding.streamRoot.y = 0f
        checkMouseKeyboard(true)

    }

    // Virtual mouse shows only when enabled and not in mouse mode. Entry mode: MOUSE_KEY when the
    // mouse key is enabled in mouse mode, else KEYBOARD when the keyboard key is enabled, else
    // GONE. With both enabled, touch mode gives KEYBOARD and mouse mode gives MOUSE_KEY.
    private fun checkMouseKeyboard(isMouseModel: Boolean) {
        setVirtualMouseVisible(SettingControl.getInstance().cacheData.showVirtualMouse && !isMouseModel)
        applyMouseKeyboardMode(
            if (SettingControl.getInstance().cacheData.showMouseKey && isMouseModel) {
                FloatMouseKeyboardView.Mode.MOUSE_KEY
            } else if (SettingControl.getInstance().isShowKeyboardKey) {
                FloatMouseKeyboardView.Mode.KEYBOARD
            } else {
                FloatMouseKeyboardView.Mode.GONE
            }
        )
    }

    fun getStreamRootY(): Float {
        return binding.streamRoot.y
    }


    // Visibility alone; the view's size and listener are set once in setMouse.
    private fun setVirtualMouseVisible(isShow: Boolean) {
        binding.mouseView.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    // The bundle only reaches a newly created fragment. If one already exists (hidden by
    // setKeyboardListVisible), it is shown again with its earlier arguments. The float ball is
    // hidden while the setting page is up.
    fun showSwitch(targetGameId: Int = 0, ignoreLocation: Boolean = false) {
        setFragment(
            KEYBOARD_SETTING_FRAGMENT_TAG, true, bundleOf(
                "arg_target_game_id" to targetGameId, "arg_ignore_location" to ignoreLocation
            )
        )
        setActivityComponentViewVisible(false)

    }

    // Removes the setting fragment rather than hiding it, so the next showSwitch creates a new one
    // with fresh arguments; the float ball is restored.
    fun hideSwitch() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(KEYBOARD_SETTING_FRAGMENT_TAG)
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.commitAllowingStateLoss()
        setActivityComponentViewVisible(true)

    }

    // Looks the fragment up by tag and adds it to fragment_content only when missing, so repeated
    // calls never duplicate it. Hiding an unknown tag is a no-op. Commits allow state loss because
    // events can arrive after onStop.
    fun setFragment(fragmentTag: String, visible: Boolean, bundle: Bundle? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (visible) {
            if (fragment == null) {
                fragment = createFragment(fragmentTag, bundle)
                transaction.add(R.id.fragment_content, fragment, fragmentTag)
            }

            transaction.show(fragment)
        } else {
            if (fragment != null) {
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
    }


    // The setting fragment's type is fixed when it is created: the game-storage fragment bound to
    // the view model in game mode, otherwise the plan fragment. An unknown tag throws
    // IllegalStateException.
    private fun createFragment(tag: String, bundle: Bundle?): Fragment {
        return when (tag) {
            STREAM_FRAGMENT_TAG -> StreamFragment().apply {
                arguments = bundle
            }

            KEYBOARD_FRAGMENT_TAG -> KeyboardFragment().apply {
                arguments = bundle
            }

            KEYBOARD_SETTING_FRAGMENT_TAG -> (if (viewModel.isGameModel()) {
                KeyboardGameStorageFragment().apply {
                    setGamePresenter(viewModel)
                }
            } else {
                KeyboardPlanFragment()
            }).apply {
                arguments = bundle
            }

            else -> throw IllegalStateException("Unknown tag: $tag")
        }
    }

    // Returns null until initView has added the fragment; callers use safe calls.
    fun getStreamFragment(): StreamFragment? {
        return supportFragmentManager.findFragmentByTag(STREAM_FRAGMENT_TAG) as StreamFragment?
    }

    fun getKeyboardFragment(): KeyboardFragment? {
        return supportFragmentManager.findFragmentByTag(KEYBOARD_FRAGMENT_TAG) as KeyboardFragment?
    }

    fun getKeyboardStorageFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(KEYBOARD_SETTING_FRAGMENT_TAG)
    }

    // Only the menu float ball is toggled; it is hidden while the keyboard-setting page is on
    // screen.
    private fun setActivityComponentViewVisible(isShow: Boolean) {
        binding.floatBall.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    // Null beans are dropped. Example with CURRENT_ORDER matching: LAST_TIME 8 and totalTime 7
    // stores 7 and stays quiet. If totalTime rises to 12, nothing happens (12 > 10). Later, at
    // totalTime 10, 8 >= 10 fails and the tip check runs unless welfare UI is already showing.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshStreamTimeInfo(bean: StreamTimeBean?) {
        if (bean == null) return
        LogManager.StreamInfo.user_game_time = bean.useUnitTime
        SettingControl.getInstance().updateUserTimes(bean)
        val currentOrder = SPUtil.get<String>(CURRENT_ORDER, "")
        val lastTime = SPUtil.get<Int>(LAST_TIME, -1)
        if (currentOrder == bean.dispatchOrderNo && lastTime >= bean.totalTime) {
            //记录展示过时间，避免重复弹出
            SPUtil.put(LAST_TIME, bean.totalTime)
        } else if (bean.totalTime <= 10 && !isWelfareIsShowing()) {
            viewModel.checkShowCoinPackageTip()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVirtualKeyboardEvent(event: KeyboardEvent) {
        // Treated as original touch when the cached data or touch mode is null, or when the mode
        // equals the fixed label string.
        val isOriginTouchType =
            SettingControl.getInstance().cacheData?.touchMode?.equals("原生触控") ?: true
        // Action 2 moves original-touch users to normal touch and hides the banner if the keyboard
        // now in use is the recommended one; action 5 returns them to original touch; other
        // actions are ignored.
        when (event.action) {
            2 -> {
                if (isOriginTouchType) {
                    switchTouch()
                }
                if (binding.llRecommendPlan.isVisible && VirtualKeyboardManager.isKeyboardShowing) {
                    val currentKeyboardId =
                        VirtualKeyboardManager.getUsingKeyboard()?.publicKeyboardId ?: 0
                    if (currentKeyboardId == binding.llRecommendPlan.getTag(R.id.tag_recommend_plan)) {
                        hideRecTopView()
                    }
                }
            }

            5 -> {
                if (isOriginTouchType) {
                    switchOriginalTouch()
                }
            }

            else -> {}
        }
    }

    // Ignored while the input presenter is already current. A non-null caret_y of 0 or more opens
    // the input panel, unless an external keyboard is connected.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPCInputPositionNotify(event: CpcInputPositionEvent) {
        if (DispatcherPresenter.currentPresenter() is InputPresenter) {
            return
        }
        if (event.caret_y != null && event.caret_y >= 0) {
            if (ExternalDeviceManager.getInstance().isHaveKeyboardDevice) {
                // 已连接外接键盘，不弹出输入面板
                return
            }
            InputPresenter.startIfNotExist(this)
        }
    }

    // Ignored in game mode. An added game waits for the async plan lookup and does nothing on a
    // null result; a removed game updates the match right away and hides the banner only if it
    // belongs to that game id. Both paths post a match-changed event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendKeyboardNotify(recUserKeyboardBean: MatchGameBean) {
        if (viewModel.isGameModel()) return
        if (recUserKeyboardBean.isAdd) {
            viewModel.requestRecPlanInfo(
                recUserKeyboardBean.id, onResult = { recPlanInfo ->
                    if (recPlanInfo != null) {
                        recUserKeyboardBean.icon = recPlanInfo.resourceIcon
                        MatchGameManager.setGame(recUserKeyboardBean)
                        showRecTopView(recPlanInfo)
                        EventBusManager.postMatchGameChanged()
                    }
                })
        } else {
            MatchGameManager.setGame(recUserKeyboardBean)
            if (recPlanResourceId == recUserKeyboardBean.id) {
                hideRecTopView()
            }
            EventBusManager.postMatchGameChanged()
        }
    }


    // Once the mask WebView is destroyed it must not be paused, resumed or destroyed again; every
    // later call checks this flag.
    private var isMaskViewDestroyed = false

    // Loads the mask only when the game can launch and an info URL exists; otherwise the mask is
    // left untouched. textZoom 100 keeps page text at its own size, matching the font-scale
    // override in attachBaseContext.
    @SuppressLint("SetJavaScriptEnabled")
    private fun showGameInfo() {
        if (viewModel.canLaunchGame()) {
            val gameInfoUrl = viewModel.startGameBean?.data?.gameInfoUrl
            if (!gameInfoUrl.isNullOrEmpty()) {
                LogUtils.i(TAG, "展示游戏的游戏信息，加载url： $gameInfoUrl")
                val settings = binding.maskView.settings
                settings.textZoom = 100
                settings.setSupportZoom(false)
                settings.builtInZoomControls = false
                settings.displayZoomControls = false
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true  // 启用DOM存储
                settings.databaseEnabled = true
                settings.allowFileAccess = true     // 允许文件访问

                settings.cacheMode = WebSettings.LOAD_DEFAULT
                // 启用图片
                settings.loadsImagesAutomatically = true
                settings.blockNetworkImage = false

                settings.mediaPlaybackRequiresUserGesture = false

                binding.maskView.visibility = View.VISIBLE

                binding.maskView.loadUrl(gameInfoUrl)
            }
        }
    }

    // Destroys the WebView at most once, then hides it; a later HideGameMask event only hides it.
    private fun hideGameInfo() {
        LogUtils.i(TAG, "隐藏游戏信息")
        if (!isMaskViewDestroyed) binding.maskView.destroy()
        isMaskViewDestroyed = true
        binding.maskView.visibility = View.GONE
    }

    // Forwards pause to the mask WebView while it is still alive.
    override fun onPause() {
        super.onPause()
        if (!isMaskViewDestroyed) binding.maskView.onPause()
    }

    private fun isWelfareIsShowing(): Boolean {
        return binding.welfareFloatBall.visibility == View.VISIBLE || welfareDialog?.isVisible == true
    }

    // Besides resuming the mask, it re-runs the coin-package check if the welfare ball or dialog
    // is showing.
    override fun onResume() {
        super.onResume()
        if (!isMaskViewDestroyed) binding.maskView.onResume()
        if (isWelfareIsShowing()) {
            viewModel.checkShowCoinPackageTip()
        }
    }


    // Start type 1 with order type 2 gets the dedicated exit dialog; every other case uses the
    // general one.
    private fun userClickExitStream() {
        if (viewModel.startGameBean?.data?.gameStartType == 1 && viewModel.startGameBean?.data?.orderType == 2) {
            showStreamGameExitTipDialog()
        } else {
            showExitStreamDialog()
        }
    }

    // Confirming logs a disconnect and exits the stream with code 1; cancelling does nothing.
    private fun showStreamGameExitTipDialog() {
        StreamGameExitDialog().setOnCallback(object : BaseFragmentDialog.OnCallback() {
            override fun onClickConfirm() {
                SwLog.push(SwLog.Site.Stream.disConnection(1))
                viewModel.exitStream(1)
            }
        }).show(this)
    }


    // Button roles depend on mode: in game mode, confirm exits and cancel stays; otherwise confirm
    // logs a cancelled exit and opens the menu, while cancel exits the stream.
    private fun showExitStreamDialog() {
        GameExitDialog(viewModel.isGameModel()).setOnCallback(object : BaseFragmentDialog.OnCallback() {
            override fun onClickConfirm() {
                if (viewModel.isGameModel()) {
                    SwLog.push(SwLog.Site.Stream.disConnection(1))
                    viewModel.exitStream(1)
                } else {
                    SwLog.push(SwLog.Site.StreamExit.cancelExit)
                    StreamNotifyManager.startMenu()
                }
            }

            override fun onClickCancel() {
                if (!viewModel.isGameModel()) {
                    SwLog.push(SwLog.Site.Stream.disConnection(1))
                    viewModel.exitStream(1)
                }
            }
        }).show(this)
    }


    // Reached only through super.dispatchKeyEvent, which dispatchKeyEvent calls only while a text
    // editor has focus in the visible setting fragment. Relative-mouse key events are swallowed,
    // and Back opens the exit dialog.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.source == InputDevice.SOURCE_MOUSE_RELATIVE) {
            //禁止光电鼠标按home退出游戏
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitStreamDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    // A focused text editor inside the visible setting fragment keeps normal key handling.
    // Otherwise Menu is swallowed and everything else goes to the stream keyboard manager.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val switchFragment = supportFragmentManager.findFragmentByTag(KEYBOARD_SETTING_FRAGMENT_TAG)
        if (switchFragment != null && switchFragment.isVisible) {
            if (currentFocus != null && currentFocus!!.onCheckIsTextEditor()) {
                return super.dispatchKeyEvent(event)
            }
        }

        if (event.keyCode == KeyEvent.KEYCODE_MENU) { //屏蔽Menu键事件
            return true
        }
        // This compares the source for equality with the combined gamepad-and-keyboard value, not
        // a bit test; such events are always consumed whatever the manager returns.
        if (event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_KEYBOARD)) {
            SwManager.getInstance().eventManager.keyBoardManager.keyEvent(event)
            return true
        }
        return SwManager.getInstance().eventManager.keyBoardManager.keyEvent(event)
    }

    // Every generic motion event (hover, scroll, joystick) goes to the stream mouse manager, and
    // super is not called.
    override fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean {
        return SwManager.getInstance().eventManager.mouseManager.motionEvent(ev)
    }

    // Consumes touches that no child view handled, so none fall through to default activity
    // handling.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true //屏蔽触摸事件，手机作为触屏输入
    }


    // The menu is dismissed with state loss allowed because state has already been saved by now.
    // Mask teardown is skipped if hideGameInfo already destroyed it, and EventBus is unregistered
    // last.
    override fun onDestroy() {
        currentScreenBitmap = null
        floatBallMenuDialogFragment?.dismissAllowingStateLoss()
        super.onDestroy()
        if (!isMaskViewDestroyed) binding.maskView.destroy()
        cancelWelfareIndent()
        usbToastReceiver.uninit()
        viewModel.onDestroy()
        EventBusManager.unregister(this)
        LogUtils.i(TAG, "onDestroy: ")
    }

    // Initialised in onCreate with this activity and released in onDestroy.
    var usbToastReceiver: UsbToastReceiver = UsbToastReceiver()

    // Tells drags from taps on the welfare ball, keeps drags inside the parent's bounds, and snaps
    // the ball back to the left edge when a drag ends.
    private inner class WelfareFloatBallTouchListener : View.OnTouchListener {
        // Movement within this system slop on both axes still counts as a tap.
        private val touchSlop = ViewConfiguration.get(this@StreamActivity).scaledTouchSlop
        private var downRawX = 0f
        private var downRawY = 0f
        private var downViewX = 0f
        private var downViewY = 0f
        private var isDragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Without a View parent there are no bounds to clamp to, so the touch is not handled.
            val parent = v.parent as? View ?: return false

            when (event.actionMasked) {
                // The ball is snapped to x 0 before its position is recorded, so drag offsets
                // always start from the fully shown position.
                MotionEvent.ACTION_DOWN -> {
                    cancelWelfareIndent()
                    showWelfareFloatBallFull()
                    downRawX = event.rawX
                    downRawY = event.rawY
                    downViewX = v.x
                    downViewY = v.y
                    isDragging = false
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // Once set, dragging stays on for the rest of the gesture, even if the finger
                    // returns near its start.
                    if (!isDragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                        isDragging = true
                    }
                    // In a 1080 px wide parent with a 120 px ball, maxX is 960, so dragging 1000
                    // px right from x 0 stops at 960; a parent narrower than the ball gives a
                    // range of only 0.
                    val maxX = (parent.width - v.width).toFloat().coerceAtLeast(0f)
                    val maxY = (parent.height - v.height).toFloat().coerceAtLeast(0f)
                    val newX = (downViewX + dx).coerceIn(0f, maxX)
                    val newY = (downViewY + dy).coerceIn(0f, maxY)
                    v.x = newX
                    v.y = newY
                    return true
                }

                // A drag ends with the ball sliding horizontally to the cutout inset over 150 ms,
                // keeping its y, and then the tuck-in is scheduled; a tap calls performClick,
                // which runs the click listener set in initWelfareViews.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        v.animate().x(DisplayUtil.getDisplayCutoutSafeInset(this@StreamActivity).toFloat()).setDuration(150)
                            .withEndAction { scheduleWelfareIndent() }
                            .start()
                    } else {
                        v.performClick()
                    }
                    return true
                }
            }
            return false
        }
    }


    // Every resource lookup in this activity uses a context whose font scale is forced to 1.0.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(overrideFontScale(newBase))
    }

    /**
     * 将系统字体缩放统一为1.00f
     */
    private fun overrideFontScale(context: Context): Context {
        // When the scale is already 1.0, the original context is returned and no new one is
        // created.
        if (context.resources.configuration.fontScale == 1.0f) {
            return context
        }
        // Works on a copy, so the incoming context's configuration is not changed.
        val configuration = Configuration(context.resources.configuration)
        // 强制设置为标准缩放
        configuration.fontScale = 1.0f
        return context.createConfigurationContext(configuration)
    }

    companion object {
        /**
         * The fragment tags are also the fragment manager tags used to find existing fragments, so
         * each tag must map to exactly one fragment type in createFragment.
         */
        const val TAG: String = "StreamActivity"

        const val STREAM_FRAGMENT_TAG: String = "StreamFragment"
        const val KEYBOARD_FRAGMENT_TAG: String = "KeyboardFragment"
        const val STREAM_SETTING_FRAGMENT_TAG: String = "StreamSettingFragment"
        const val KEYBOARD_SETTING_FRAGMENT_TAG: String = "KeyboardSettingFragment"


        /**
         * SharedPreferences keys for the order and total time saved when the welfare ball is
         * closed.
         */
        private const val CURRENT_ORDER = "StreamActivity_CURRENT_ORDER"
        private const val LAST_TIME = "StreamActivity_LAST_TIME"

    }
}
