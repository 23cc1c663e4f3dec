/*
 * Hosts the login flow as a two-step fragment sequence inside one activity. A phone input fragment
 * is added at creation, and a verify-code fragment slides in over it as a back-stack entry. The
 * activity does not decide navigation itself: it collects effects from LoginViewModel and turns
 * each one into a fragment transaction, a background change or a finish. The view model's
 * isNewDeviceUser flag picks the layout and decides whether the background changes between steps.
 * A successful login saves the user, runs the login callbacks, may start the stream page, and
 * closes the activity.
 */
package com.renrivia.game.ui.me.login

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sw.onelogin.SWOneLoginSDK
import com.renrivia.game.R
import com.renrivia.game.bean.UserBean
import com.renrivia.game.manager.SwLog
import com.renrivia.game.ui.login.manager.LoginManager
import com.renrivia.game.ui.login.persenter.BindPhonePresenter
import com.renrivia.game.ui.view.glide.ImageUtil
import com.renrivia.game.ui.webview.kt.WebStreamManager
import com.renrivia.game.util.LogUtils
import kotlinx.coroutines.launch
import org.zalrilor.lib.ui.DispatcherPresenter

/**
 * 登录页面 Activity
 * 负责管理登录流程的导航和页面切换
 */
class LoginActivityKt : BaseActivity<LoginViewModel>() {

    companion object {
        const val TAG = "LoginActivity"
        const val PHONE_INPUT_FRAGMENT_TAG = "PhoneInputFragment"
        const val VERIFY_CODE_FRAGMENT_TAG = "VerifyCodeFragment"

        const val IS_NEW_DEVICE_USER = "is_new_device_user"

    }

    /**
     * The viewModels delegate creates the instance lazily and keeps it across configuration
     * changes; getVM hands this same instance to the base class.
     */
    val viewModel by viewModels<LoginViewModel>()
    override fun getVM(): LoginViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw under both system bars, so the insets listener below must
        // pad the root or the title bar would sit under the status bar.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        // The layout is chosen once per creation; both layouts must provide root and loginNavHost,
        // since they are looked up and used without null checks.
        setContentView(if (viewModel.isNewDeviceUser) R.layout.activity_login_new_kt else R.layout.activity_login_kt)
        val rootView = findViewById<View>(R.id.root)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            // Returning the insets unconsumed lets child views still receive them after the root
            // has applied them as padding.
            insets
        }
        initTitleBar()
        SwLog.push(SwLog.Site.Login.show)
        initFragment()
        onEffect()

        // runCatching swallows any failure while finding bg_left or loading its animation, so a
        // missing view or a load error cannot abort onCreate.
        runCatching {
            if (viewModel.isNewDeviceUser) {
                findViewById<ImageView>(R.id.bg_left).apply {
                    ImageUtil.loadWebpAnim(this, R.drawable.bg_login_new_right_anim)
                }
            }
        }

        LogUtils.i(TAG, "onCreate")
    }

    private fun initFragment() {
        // After recreation the fragment manager restores the tagged phone fragment itself, so
        // adding it again would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag(PHONE_INPUT_FRAGMENT_TAG) != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.loginNavHost, phoneInputFragment, PHONE_INPUT_FRAGMENT_TAG)
            .commit()
    }

    private fun onEffect() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts each time it returns to
            // STARTED, so effects are handled only while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginActivityEffect.collect {
                    when (it) {
                        is LoginActivityEffect.OnLoginSuccess -> {
                            loginSuccess(it.userBean)
                        }

                        is LoginActivityEffect.ToCode -> {
                            gotoCodePage(it.phone)
                        }

                        is LoginActivityEffect.ToPhone -> {
                            // popBackStack reverses the verify-code transaction, removing that
                            // fragment and showing the phone fragment again with the pop
                            // animations. The background reset undoes the change made in
                            // gotoCodePage.
                            LogUtils.i(TAG, "返回手机号输入页面")
                            // 返回手机号输入页面
                            supportFragmentManager.popBackStack()
                            if (viewModel.isNewDeviceUser.not()) {
                                findViewById<View>(R.id.root).setBackgroundResource(R.drawable.ic_login_bg_auth_normal)
                            }

                        }

                        is LoginActivityEffect.OnWechatAuthSuccess -> {
                            wechatAuthSuccess(it.userBean, it.extInfo, it.userId)
                        }

                        is LoginActivityEffect.OnVerifyCodeSendSuccess -> {
                            // A resend keeps the user on the verify-code page and restarts its
                            // countdown only if that fragment is currently added; a first send
                            // navigates there instead.
                            if (it.isResend) {
                                // 重新发送验证码成功，重置倒计时
                                if (verifyCodeFragment.isAdded) {
                                    verifyCodeFragment.startCountdown()
                                }
                            } else {
                                // 首次获取验证码成功，跳转到验证码页面
                                gotoCodePage(it.phone)
                            }

                        }
                    }

                }
            }

        }
    }

    /**
     * 跳转到验证码页面
     */
    private fun gotoCodePage(phone: String) {
        LogUtils.i(TAG, "\u5207\u6362\u5230\u8f93\u5165\u9a8c\u8bc1\u7801\u9875\u9762")
        // The four animations are enter, exit, pop-enter and pop-exit, so going back reverses the
        // slide. Adding to the back stack lets popBackStack, from ToPhone or the title bar, undo
        // both the hide and the add.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            ).hide(phoneInputFragment).add(
                R.id.loginNavHost,
                verifyCodeFragment.apply { arguments = bundleOf("phone" to phone) },
                VERIFY_CODE_FRAGMENT_TAG
            )
            .addToBackStack(null)
            .commit()
        // Only the default layout changes its root background per step; the new-device layout
        // keeps one background throughout.
        if (viewModel.isNewDeviceUser.not()) {
            findViewById<View>(R.id.root).setBackgroundResource(R.drawable.ic_login_bg_verify_code)
        }
    }

    /**
     * Each access looks the fragment up by tag and, if none is attached, builds a new unattached
     * instance, so two reads before a commit can return different objects.
     */
    val phoneInputFragment: PhoneInputFragment
        get() = supportFragmentManager.findFragmentByTag(PHONE_INPUT_FRAGMENT_TAG) as PhoneInputFragment?
            ?: PhoneInputFragment()
    /**
     * When no fragment has this tag, the fresh instance reports isAdded as false, which is what
     * makes the resend branch skip the countdown.
     */
    val verifyCodeFragment: VerifyCodeFragment
        get() = supportFragmentManager.findFragmentByTag(VERIFY_CODE_FRAGMENT_TAG) as VerifyCodeFragment?
            ?: VerifyCodeFragment()

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        // title_bar and title_left are optional; if either is absent, no back handler is
        // installed.
        findViewById<View?>(R.id.title_bar)?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            val leftView = it.findViewById<View?>(R.id.title_left)
            leftView?.setOnClickListener {
                // An empty back stack means the phone input page is showing, so back closes the
                // activity; otherwise it pops back to the phone page.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    finish()
                } else {
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Deals with the login
     */
    private fun loginSuccess(userBean: UserBean) {
        LogUtils.i(TAG, "loginSuccess")
        // A null or empty token makes the whole method a no-op and leaves the activity open.
        if (!userBean.token.isNullOrEmpty()) {
            SWOneLoginSDK.getInstance().dismissAuthActivity()
            UserBean.saveBean(userBean)
            LoginManager.doLoginSuccess(userBean)
            LoginManager.saveUser(userBean)
            //callback
            LoginManager.doLoginSuccessCallBack()
            // start the stream page only when no presenter is active
            val count = DispatcherPresenter.getPresenters()
            if (count.isNullOrEmpty()) {
                WebStreamManager.getInstance().start(this)
            }
            // finish only schedules the close, so the status call below still runs; it sends
            // status 1 with the id and token read back from LoginManager after saveUser.
            finish()
            WebStreamManager.getInstance().sendUserStatus(
                1,
                LoginManager.getKouDouId(),
                LoginManager.getUserToken()
            )
        }
    }

    private fun wechatAuthSuccess(
        userBean: UserBean,
        extInfo: String,
        userId: String
    ) {
        // TextUtils.isEmpty treats null and "" alike. An empty singleAccountToken logs in directly
        // and then pushes both WeChat success events; a non-empty one goes to phone binding.
        if (TextUtils.isEmpty(userBean.singleAccountToken)) {
            LogUtils.i(TAG, "WeChat authorization is successful, and direct login is successful")
            loginSuccess(userBean)
            SwLog.push(SwLog.Site.Login.loginWeChatSuccess)
            SwLog.push(SwLog.Site.Login.loginWeChatComplete)
        } else {
            LogUtils.i(TAG, "WeChat authorization is successful, the mobile phone is not bound, jump to the bound mobile phone page")
            // The bind flow receives userId, extInfo and singleAccountToken, and this activity
            // finishes without calling loginSuccess, so nothing is saved here.
            BindPhonePresenter().start(
                this,
                userId,
                extInfo,
                userBean.singleAccountToken
            )
            finish()
        }
    }

    /**
     * Only logs; no state is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, "onDestroy")
    }
}
