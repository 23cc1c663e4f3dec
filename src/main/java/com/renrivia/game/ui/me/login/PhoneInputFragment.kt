/*
 * Phone-number login screen that offers three routes: an SMS verification code, WeChat
 * authorisation through UMShareAPI, and carrier one-tap login through SWOneLoginSDK. onViewCreated
 * sets up the agreement text and listeners, then calls requestOneLogin. If the prefetched one-tap
 * token is valid, the SDK auth page opens at once. If not, the SDK is re-initialised and
 * tokenValidationRunnable polls on the main handler until the token is valid or the attempts run
 * out. Every route is gated by consent: the fragment's agreementCheck for SMS and WeChat, or the
 * SDK's own privacy box for WeChat started from the one-tap page. Refusal opens a dialog that
 * resumes the interrupted action once the user accepts. Network work is handed to the
 * activity-scoped LoginViewModel.
 */
package com.renrivia.game.ui.me.login

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.UserInterfaceStyle
import com.sw.onelogin.SWOneLoginSDK
import com.sw.onelogin.bean.Code
import com.sw.onelogin.bean.Result
import com.sw.onelogin.config.RegisterViewConfig
import com.sw.onelogin.config.ThemeConfig
import com.sw.onelogin.iinterface.listener.LoginListener
import com.renrivia.game.R
import com.renrivia.game.comm.AppConfig
import com.renrivia.game.databinding.FragmentPhoneInputBinding
import com.renrivia.game.manager.SwLog
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory
import com.renrivia.game.ui.main.WebPresenter
import com.renrivia.game.util.LogUtils
import com.renrivia.game.util.OneLoginUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.zalrilor.lib.util.TextViewUtil
import org.zalrilor.lib.util.click.OnFilterClickListener

/**
 * 输入手机号码
 */
class PhoneInputFragment : BaseFragment(R.layout.fragment_phone_input) {

    /**
     * USER_AGREEMENT is a LoginClick flag, while CLICK_WECHAT and CLICK_PHONE are tags that pass
     * through the agreement dialog. USER_AGREEMENT and CLICK_WECHAT share the value 1, but they
     * are never compared with each other.
     */
    companion object {
        const val TAG = "PhoneInputFragment"

        const val USER_AGREEMENT = 1

        const val CLICK_WECHAT = 1
        const val CLICK_PHONE = 2
    }

    private lateinit var binding: FragmentPhoneInputBinding
    /**
     * The view model is scoped to the host activity, so the same instance is shared with anything
     * else in that activity that asks for LoginViewModel this way.
     */
    private val viewModel by viewModels<LoginViewModel>(ownerProducer = { requireActivity() })
    /**
     * Stays null until initOneLoginConfig builds it; tryOneLogin runs that builder immediately
     * before handing the config to requestToken.
     */
    private var mThemeConfig: ThemeConfig? = null

    /**
     * Bound to the main looper, so the polling below and its view updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Polls the one-tap token every 200 ms. It succeeds as soon as isPreGetTokenResultValidate
     * turns true, and gives up after 40 failed checks, roughly 8 seconds.
     */
    private val tokenValidationRunnable = object : Runnable {
        // A field of the object expression, so the count survives across reposts. Nothing in this
        // class resets it.
        var attempts = 0
        override fun run() {
            // The inner lambda is run synchronously. Inside it, this refers to the enclosing
            // object, which is what gets reposted and what removeCallbacks in onDestroyView can
            // cancel.
            Runnable {
                if (attempts < 40) { // 重试次数以避免过多检查
                    // On success, the auth page opens directly via tryOneLogin and the one-tap
                    // switch is shown. No further post is made, so polling stops.
                    if (OneLoginHelper.with().isPreGetTokenResultValidate) {
                        tryOneLogin()
                        binding.switchOneLogin.post {
                            LogUtils.i(TAG, "登录缓存有效, 显示一键登录按钮")
                            binding.switchOneLogin.visibility = View.VISIBLE
                        }
                    } else {
                        // Example: checks 1 through 40 all fail and each schedules the next; the
                        // 41st run sees attempts == 40 and takes the hiding branch instead.
                        handler.postDelayed(this, 200)
                        attempts++
                    }
                } else {
                    // Once the attempts run out, the switch is hidden, leaving SMS and WeChat as
                    // the only visible routes.
                    LogUtils.i(TAG, "登录缓存失效, 隐藏一键登录按钮")
                    binding.switchOneLogin.post {
                        binding.switchOneLogin.visibility = View.GONE
                    }
                }
            }.run()
        }
    }

    /**
     * The binding is created here, before setClickListener and requestOneLogin, because both touch
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPhoneInputBinding.bind(view)

        // For new-device users, only the top padding of the second heading text changes here.
        if (viewModel.isNewDeviceUser) {
            binding.tvPhoneText2.setPadding(0, resources.getDimensionPixelSize(com.renrivia.wheel.R.dimen.sw_31dp),0,0)
        }
        // 登录同意协议
        TextViewUtil.setClick(
            binding.loginAgreement,
            "我已阅读并同意《用户协议》和 《隐私协议》\n且承诺不使用云电脑进行开挂/挖矿等违规行为",
            LoginClick("《用户协议》", resources.getColor(R.color.color_AEEE3F), USER_AGREEMENT),
            LoginClick("《隐私协议》", resources.getColor(R.color.color_AEEE3F))
        )

        // On TV, the other-login area is hidden and consent is pre-selected and logged as true. As
        // a result, the code button never opens the agreement dialog there.
        if (AppConfig.IS_TV) {
            binding.llOther.visibility = View.GONE
            binding.agreementCheck.isSelected = true
            SwLog.push(SwLog.Site.Login.agreement(true))
        } else {
            binding.llOther.visibility = View.VISIBLE
        }

        // Listeners go on before requestOneLogin, so the switch and buttons already work if the
        // one-tap check fails and polling starts.
        setClickListener()
        requestOneLogin()
    }

    override fun onDestroyView() {
        // Cancels pending polls so tokenValidationRunnable cannot touch a binding whose view has
        // been destroyed.
        handler.removeCallbacks(tokenValidationRunnable)
        super.onDestroyView()
    }

    private fun setClickListener() {
        // 同意协议按钮
        binding.loginCheck.setOnClickListener(object : OnFilterClickListener(200) {
            override fun mFilterClick(v: View?) {
                // result holds the state before the toggle, so the log shows the old value.
                // Example: unselected becomes selected, and the log prints false.
                val result = binding.agreementCheck.isSelected
                binding.agreementCheck.isSelected = !result
                LogUtils.i(TAG, "协议同意选中状态变化：${result}")
            }
        })

        // 登录手机号
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            // The clear icon shows for any non-empty text. The code button is enabled only at
            // exactly 11 characters: 10 or 12 disables it, and a null Editable also gives false.
            override fun afterTextChanged(s: Editable?) {
                binding.clear.isVisible = !s.isNullOrEmpty()
                binding.button.isEnabled = s?.length == 11
            }
        })

        // 清空手机号
        binding.clear.setOnClickListener {
            binding.etPhone.setText("")
            LogUtils.i(TAG, "清空手机号")
        }

        // 点获取验证码
        binding.button.setOnClickListener {
            // Without consent, the tap is parked as CLICK_PHONE. If the dialog is accepted, it
            // comes back to sendVerifyCode.
            if (binding.agreementCheck.isSelected) {
                sendVerifyCode()
            } else {
                showClickAgreementDialog(CLICK_PHONE)
            }
        }

        // 点一键登录
        binding.switchOneLogin.setOnClickListener {
            // Reruns the token check. On an invalid token, this starts another re-initialisation
            // and poll.
            requestOneLogin()
        }

        // 点微信登录
        binding.loginWx.setOnClickListener {
            // false means the consent source is the fragment's own agreementCheck.
            wechatLogin(false)
        }
    }

    //获取验证码
    private fun sendVerifyCode() {
        // The length was already limited to 11 characters by the TextWatcher gating the button.
        // Any further validation is left to the view model.
        val phone = binding.etPhone.text.toString()
        viewModel.requestSendVerifyCode(phone, false)
    }

    /**
     * isOneLogin chooses which consent is checked. For true, it is the SDK privacy box
     * (OneLoginHelper.isPrivacyChecked); for false, it is agreementCheck. Example: isOneLogin =
     * true with the SDK box unchecked skips both branches and shows the dialog, even if
     * agreementCheck is selected.
     */
    private fun wechatLogin(isOneLogin: Boolean) {
        if (!isOneLogin || OneLoginHelper.with().isPrivacyChecked) {
            if (isOneLogin) {
                wechatAuth()
                return
            }
            if (binding.agreementCheck.isSelected) {
                wechatAuth()
                return
            }
        }
        LogUtils.i(TAG, "未同意协议，弹框提示")
        showClickAgreementDialog(CLICK_WECHAT)
    }

    /**
     * Logs the WeChat start events, then asks UMShareAPI for the WeChat profile. The outcome goes
     * to viewModel.umAuthListener, not to this fragment.
     */
    private fun wechatAuth() {
        Log.d(TAG, "开始微信授权")
        SwLog.push(SwLog.Site.Login.loginByWechat)
        SwLog.push(SwLog.Site.Login.loginStartWechat)
        UMShareAPI.get(requireContext()).getPlatformInfo(requireActivity(), SHARE_MEDIA.WEIXIN, viewModel.umAuthListener)
    }

    /**
     * The dialog echoes back the tag it was given. Any tag other than CLICK_PHONE resumes as
     * WeChat authorisation.
     */
    private fun showClickAgreementDialog(clickTag: Int) {
        DialogFactory.showClickAgreement(clickTag) { success, tag ->
            binding.agreementCheck.isSelected = success
            SwLog.push(SwLog.Site.Login.agreement(success))
            if (success) {
                if (tag == CLICK_PHONE) {
                    sendVerifyCode()
                } else {
                    wechatAuth()
                }
            }
        }
    }

    /**
     * Opens the one-tap page immediately only when the token is already valid. Otherwise
     * checkOneLogin's polling may open it later.
     */
    private fun requestOneLogin() {
        if (checkOneLogin()) {
            LogUtils.i(TAG, "登录缓存有效, 启用一键登录页面")
            tryOneLogin()
        }
    }

    /**
     * Returns the current validity without waiting. When the token is invalid, it also
     * re-initialises the SDK and schedules the first poll after 200 ms. The switch visibility is
     * posted so it follows the same result.
     */
    private fun checkOneLogin(): Boolean {
        val isValidate = OneLoginHelper.with().isPreGetTokenResultValidate
        if (!isValidate) {
            LogUtils.i(TAG, "登录缓存失效, 尝试重新初始化")
            // Re-initialisation takes time to update the token state, which is why the polling
            // follows.
            OneLoginUtil.initSWOneLoginSDK(requireActivity())// 重新调用初始化
            // 可能需要一段时间来更新状态，通过轮询机制可以等待其准备好
            handler.postDelayed(tokenValidationRunnable, 200)  // 200ms轮询间隔
        }
        // Here the switch is shown only for a valid token. On an invalid one, the poll may show it
        // later.
        binding.switchOneLogin.post {
            binding.switchOneLogin.visibility = if (isValidate) View.VISIBLE else View.GONE
        }
        return isValidate
    }


    /**
     * The theme and custom views must be registered before requestToken, since requestToken
     * receives mThemeConfig and shows the SDK auth page.
     */
    private fun tryOneLogin() {
        initOneLoginConfig()
        SWOneLoginSDK.getInstance()
            .requestToken(mThemeConfig, object : LoginListener() {
                override fun onResult(result: Result) {
                    val codeResult = result.code
                    // Codes are compared by identity (===), so they must be the same Code
                    // constants the SDK returns.
                    if (codeResult === Code.SUCCESS) {
                        LogUtils.i(TAG, "一键登录取号成功")
                        // Each null field is replaced with an empty string before being handed to
                        // the view model's one-tap login API.
                        viewModel.requestOneLoginApi(
                            result.sceneCode.orEmpty(),
                            result.token.orEmpty(),
                            result.processId.orEmpty(),
                            result.authCode.orEmpty()
                        )
                    } else if (codeResult === Code.OTHER_ERROR) {
                        // OTHER_ERROR shows a toast and closes the SDK page. A user cancel and any
                        // other code are only logged, and the page is left as it is.
                        LogUtils.e(TAG, "一键登录失败：${codeResult?.msg}")
                        ToastUtils.showLong("一键登录失败, 请尝试其他登录方式")
                        //隐藏loading
                        SWOneLoginSDK.getInstance().dismissAuthActivity()
                    } else if (codeResult === Code.USER_CANCEL) {
                        //无需处理
                        LogUtils.i(TAG, "用户取消一键登录")
                    } else {
                        //不处理
                        LogUtils.e(TAG, "一键登录失败：${codeResult?.msg}")
                    }
                }

                // 切换到短信登录
                override fun onSwitchButtonClick() {
                    super.onSwitchButtonClick()
                    // Closing the auth page leaves this fragment's SMS input on screen.
                    SWOneLoginSDK.getInstance().dismissAuthActivity()
                }

                // 点击返回键
                override fun onBackButtonClick() {
                    super.onBackButtonClick()
                    // Back on the SDK page finishes the whole host activity, not just this
                    // fragment.
                    requireActivity().finish()
                }
            })
    }

    /**
     * Builds two custom views for the SDK auth page plus its ThemeConfig. Both views are
     * registered with the SDK singleton under fixed names.
     */
    private fun initOneLoginConfig() {
        //获取屏幕尺寸
        val heightPixels = resources.displayMetrics.heightPixels

        //其它登录方式布局
        val loginMethodLayout = ImageView(requireContext()).apply {
            // The generated id lets the label below be laid out ABOVE this image inside the SDK's
            // RelativeLayout.
            id = View.generateViewId()
            setImageResource(R.drawable.ic_quick_login)
        }.let {
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_IN_PARENT)
                bottomMargin = ConvertUtils.dp2px(48f)
            }
            it.layoutParams = params
            it
        }

        TextView(requireContext()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            text = "其它登录方式"
            setTextColor(this@PhoneInputFragment.resources.getColor(R.color.white))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_login_line, 0, R.drawable.ic_login_line, 0)
            compoundDrawablePadding = ConvertUtils.dp2px(15f)
        }.let {
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                addRule(RelativeLayout.ABOVE, loginMethodLayout.id)
                bottomMargin = ConvertUtils.dp2px(16f)
            }
            it.layoutParams = params
            // This label is registered without any click handler. Only the image below has a
            // custom interface.
            SWOneLoginSDK.getInstance()
                .addRegisterViewConfig(
                    "其它登录方式",
                    RegisterViewConfig.Builder()
                        .setView(it)
                        .setRootViewId(0)
                        .build()
                )
        }

        //微信登录
        loginMethodLayout.apply {
            SWOneLoginSDK.getInstance().addRegisterViewConfig(
                "微信登录", RegisterViewConfig.Builder()
                    .setView(this)
                    .setRootViewId(0)
                    .setCustomInterface {
                        //隐藏loading
                        if (!OneLoginHelper.with().isPrivacyChecked) {
                            // When the SDK privacy box is unchecked, the auth page is closed
                            // first. wechatLogin(true) then finds no consent and shows the
                            // agreement dialog.
                            SWOneLoginSDK.getInstance().dismissAuthActivity()
                        }
                        // true makes wechatLogin check the SDK privacy box rather than
                        // agreementCheck.
                        wechatLogin(true)
                    }
                    .build()
            )
        }

        // Both agreement links here match the pages LoginClick opens, so the same documents appear
        // on both screens.
        mThemeConfig = ThemeConfig.builder()
            .setStatusBar(
                requireActivity().getColor(R.color.color_1D1D21),
                UserInterfaceStyle.DARK,
                false
            )
            .setAuthBGImgPath("@drawable/ic_login_bg_auth_normal")
            .setAuthNavLayout(
                Color.TRANSPARENT,
                56,
                true,
                false
            )
            .setAuthNavTextView("", 0, 0, false, "", 0, 0)
            .setAuthNavReturnImgView(
                "@mipmap/ic_back_white_144",
                56,
                56,
                false,
                0
            ) //设置导航栏返回图片
            .setLogoImgView("@drawable/ic_cloud_logo_login", 70, 70, false, 125, 0, 0)
            .setSloganView(
                requireActivity().getColor(R.color.color_66FFFFFF),
                12,
                150,
                0,
                0
            )
            .setNumberView(-1, 32, 168, 0, 0)
            .setLogBtnLayout(
                "@drawable/bg_button_pri_round_48",
                "@drawable/bg_button_pri_round_48",
                300,
                50,
                260,
                0,
                0
            )
            .setLogBtnTextView(
                "本机号码一键登录",
                Color.BLACK,
                16
            )
            .setLogBtnTextViewTypeface(
                Typeface.DEFAULT_BOLD
            )
            .setSwitchView(
                "短信验证码登录",
                requireActivity().getColor(R.color.color_CCFFFFFF),
                14,
                false,
                316,
                0,
                0
            )
            .setPrivacyLayout(
                300,
                425,
                0,
                0,
                true
            )
            .setPrivacyClauseText(
                "用户协议",
                "https://service.example/api/agreement/getAgreement?code=appregister",
                "隐私授权",
                "https://service.example/api/agreement/getAgreement?code=appsecret",
                "",
                ""
            )
            .setPrivacyClauseView(
                requireActivity().getColor(R.color.color_828594),
                requireActivity().getColor(R.color.color_AEEE3F),
                12
            )
            .setPrivacyClauseViewTypeface(
                Typeface.SANS_SERIF,
                Typeface.DEFAULT
            )
            .setPrivacyCheckBox(
                "@drawable/ic_pay_mode_selector",
                "@drawable/ic_pay_mode_selector",
                false,
                16,
                16
            )
            .setSwitchViewLayout("@drawable/selected_empty", 300, 50)
            .setSwitchViewTypeface(Typeface.SANS_SERIF)
            .build()
    }

    /**
     * Same views and registrations as initOneLoginConfig, but with a different background image.
     * Each numeric value that differs between the two is 100 larger here: 125, 150, 168, 260, 316
     * and 425 become 225, 250, 268, 360, 416 and 525, and the switch layout width grows from 300
     * to 400.
     */
    private fun initNewUserOneLoginConfig() {

        //获取屏幕尺寸
        val heightPixels = resources.displayMetrics.heightPixels

        //其它登录方式布局
        val loginMethodLayout = ImageView(requireContext()).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_quick_login)
        }.let {
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_IN_PARENT)
                bottomMargin = ConvertUtils.dp2px(48f)
            }
            it.layoutParams = params
            it
        }

        TextView(requireContext()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            text = "其它登录方式"
            setTextColor(this@PhoneInputFragment.resources.getColor(R.color.white))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_login_line, 0, R.drawable.ic_login_line, 0)
            compoundDrawablePadding = ConvertUtils.dp2px(15f)
        }.let {
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                addRule(RelativeLayout.ABOVE, loginMethodLayout.id)
                bottomMargin = ConvertUtils.dp2px(16f)
            }
            it.layoutParams = params
            SWOneLoginSDK.getInstance()
                .addRegisterViewConfig(
                    "其它登录方式",
                    RegisterViewConfig.Builder()
                        .setView(it)
                        .setRootViewId(0)
                        .build()
                )
        }

        //微信登录
        loginMethodLayout.apply {
            SWOneLoginSDK.getInstance().addRegisterViewConfig(
                "微信登录", RegisterViewConfig.Builder()
                    .setView(this)
                    .setRootViewId(0)
                    .setCustomInterface {
                        //隐藏loading
                        if (!OneLoginHelper.with().isPrivacyChecked) {
                            SWOneLoginSDK.getInstance().dismissAuthActivity()
                        }
                        wechatLogin(true)
                    }
                    .build()
            )
        }
        // Only the background path and the shifted numbers differ from the builder chain in
        // initOneLoginConfig.
        mThemeConfig = ThemeConfig.builder()
            .setStatusBar(
                requireActivity().getColor(R.color.color_1D1D21),
                UserInterfaceStyle.DARK,
                false
            )
            .setAuthBGImgPath("@drawable/ic_login_bg_auth")
            .setAuthNavLayout(
                Color.TRANSPARENT,
                56,
                true,
                false
            )
            .setAuthNavTextView("", 0, 0, false, "", 0, 0)
            .setAuthNavReturnImgView(
                "@mipmap/ic_back_white_144",
                56,
                56,
                false,
                0
            ) //设置导航栏返回图片
            .setLogoImgView("@drawable/ic_cloud_logo_login", 70, 70, false, 225, 0, 0)
            .setSloganView(
                requireActivity().getColor(R.color.color_66FFFFFF),
                12,
                250,
                0,
                0
            )
            .setNumberView(-1, 32, 268, 0, 0)
            .setLogBtnLayout(
                "@drawable/bg_button_pri_round_48",
                "@drawable/bg_button_pri_round_48",
                300,
                50,
                360,
                0,
                0
            )
            .setLogBtnTextView(
                "本机号码一键登录",
                Color.BLACK,
                16
            )
            .setLogBtnTextViewTypeface(
                Typeface.DEFAULT_BOLD
            )
            .setSwitchView(
                "短信验证码登录",
                requireActivity().getColor(R.color.color_CCFFFFFF),
                14,
                false,
                416,
                0,
                0
            )
            .setPrivacyLayout(
                300,
                525,
                0,
                0,
                true
            )
            .setPrivacyClauseText(
                "用户协议",
                "https://service.example/api/agreement/getAgreement?code=appregister",
                "隐私授权",
                "https://service.example/api/agreement/getAgreement?code=appsecret",
                "",
                ""
            )
            .setPrivacyClauseView(
                requireActivity().getColor(R.color.color_828594),
                requireActivity().getColor(R.color.color_AEEE3F),
                12
            )
            .setPrivacyClauseViewTypeface(
                Typeface.SANS_SERIF,
                Typeface.DEFAULT
            )
            .setPrivacyCheckBox(
                "@drawable/ic_pay_mode_selector",
                "@drawable/ic_pay_mode_selector",
                false,
                16,
                16
            )
            .setSwitchViewLayout("@drawable/selected_empty", 400, 50)
            .setSwitchViewTypeface(Typeface.SANS_SERIF)
            .build()
    }

    /**
     * A clickable span in the agreement text that opens the matching agreement in WebPresenter.
     */
    private inner class LoginClick : TextViewUtil.ClickableText {
        /**
         * Defaults to 0 when the two-argument constructor is used.
         */
        private var flag = 0

        constructor(key: String, color: Int) : super(key, color)
        constructor(key: String, color: Int, flag: Int) : super(key, color) {
            this.flag = flag
        }

        override fun onClick(widget: View) {
            // Only USER_AGREEMENT opens the user agreement. Any other flag, including the default
            // 0, opens the privacy page.
            if (flag == USER_AGREEMENT) {
                LogUtils.i(TAG, "查看用户协议")
                WebPresenter.start(
                    widget.context,
                    "https://service.example/api/agreement/getAgreement?code=appregister",
                    "用户协议"
                )
            } else {
                LogUtils.i(TAG, "查看隐私协议")
                WebPresenter.start(
                    widget.context,
                    "https://service.example/api/agreement/getAgreement?code=appsecret",
                    "隐私协议"
                )
            }
        }
    }
}
