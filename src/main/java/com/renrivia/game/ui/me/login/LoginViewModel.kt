/*
 * Runs phone-code, WeChat and one-tap login. Each request starts a coroutine in viewModelScope and
 * calls LoginRepository. On success it emits a LoginActivityEffect on a shared flow for the screen
 * to handle. Failures are logged, most are pushed to SwLog, and phone and one-tap failures are
 * shown as toasts. WeChat login has two stages: the umeng auth listener turns the authorization
 * map into JSON, then passes it to requestWechatLoginApi.
 */
package com.renrivia.game.ui.me.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.renrivia.game.manager.SwLog
import com.renrivia.game.net.kt.repository.LoginRepository
import com.renrivia.game.net.kt.repository.LoginRepositoryImpl
import com.renrivia.game.net.kt.repository.NetworkException
import com.renrivia.game.ui.login.manager.LoginManager
import com.renrivia.game.ui.webview.kt.WebStreamManager
import com.renrivia.game.util.LogUtils
import com.renrivia.game.util.ToastUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    private val loginRepository: LoginRepository = LoginRepositoryImpl()

    /**
     * With no replay, an effect emitted while nothing is collecting is dropped; with collectors
     * present, emit suspends until they receive it.
     */
    private val _loginActivityEffect = MutableSharedFlow<LoginActivityEffect>()

    val loginActivityEffect: SharedFlow<LoginActivityEffect> = _loginActivityEffect.asSharedFlow()

    /**
     * Read once at construction from saved state, and false when the key is absent.
     */
    val isNewDeviceUser: Boolean = savedStateHandle["is_new_device_user"] ?: false

    companion object {
        const val TAG = "LoginViewModel"
    }

    val umAuthListener = object : UMAuthListener {

        // Holds the cleaned JSON text from the last completed authorization, which is also passed
        // as extInfo.
        var json: String = ""
        // Not reset between callbacks, so a map without unionid reuses the previous value.
        var userId: String = ""

        override fun onStart(platform: SHARE_MEDIA?) {
            showLoading()
        }

        override fun onComplete(
            platform: SHARE_MEDIA?,
            action: Int,
            data: MutableMap<String, String>
        ) {

            // Iterates a copy of the key set rather than the live map view.
            val keySet = data.keys.toMutableSet()
            // An empty map returns before the try, so neither the login request nor the finally
            // block runs.
            if (keySet.isEmpty()) {
                return
            }

            val iterator = keySet.iterator()

            val json = JSONObject()
            try {
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // unionid is stored in userId and still falls through to the generic put,
                    // while name is renamed to nickname and skips it; e.g. {unionid=u1, name=A}
                    // gives userId u1 and {"unionid":"u1","nickname":"A"}.
                    if ("unionid" == key) {
                        userId = data[key] ?: ""
                    } else if ("name" == key) {
                        json.put("nickname", data[key])
                        continue
                    }
                    json.put(key, data[key])
                }

                val jsonString = json.toString()

                // Strips parentheses and angle brackets from the whole JSON text, including inside
                // values, so a nickname A(b) is sent as Ab.
                this.json = jsonString.replace(Regex("[()<>]"), "")

                // Only launches the coroutine, so the finally below runs without waiting for the
                // server reply.
                requestWechatLoginApi(userId, this.json)
                LogUtils.i(TAG, "微信授权成功")

            } catch (e: Exception) {
                LogUtils.e(TAG, "微信授权失败：${e.message}")
            } finally {
                hideLoading()
            }
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, e: Throwable?) {
            ToastUtil.show(e?.message ?: "")
            hideLoading()
            SwLog.push(SwLog.Site.Login.loginWeChatFailure(3, e?.message ?: ""))
            LogUtils.i(TAG, "微信授权失败：${e?.message}")
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            ToastUtil.show("您取消了授权")
            hideLoading()
            SwLog.push(SwLog.Site.Login.loginWeChatFailure(2, "您取消了授权"))
            LogUtils.i(TAG, "取消了微信授权")
        }

    }

    /**
     * 发送验证码
     */
    fun requestSendVerifyCode(phone: String, isResend: Boolean) {
        viewModelScope.launch {
            showLoading()
            // Always requests with false; isResend only goes into the emitted effect.
            loginRepository.getPhoneCode(phone, false).onSuccess {
                LogUtils.i(TAG, "发送验证码成功: isResend: $isResend")
                SwLog.push(SwLog.Site.Login.verificationCodeSuccess)
                hideLoading()
                // The success effect carries the phone and isResend flag so the screen can tell a
                // first send from a resend.
                _loginActivityEffect.emit(LoginActivityEffect.OnVerifyCodeSendSuccess(isResend, phone))
            }.onFailure {
                LogUtils.e(TAG, "发送验证码失败: ${it.message}")
                SwLog.push(SwLog.Site.Login.verifcationCodeFailure(0, it.message ?: ""))
                hideLoading()
                ToastUtil.showException(it)
            }
        }
    }

    /**
     * 微信登录
     */
    fun requestWechatLoginApi(userId: String, extInfo: String) {
        viewModelScope.launch {
            loginRepository.wechatLogin(userId, extInfo).onSuccess {
                LogUtils.i(TAG, "请求微信登录成功: userId: $userId")
                hideLoading()
                // The effect carries the server result plus the extInfo JSON and userId sent with
                // it.
                _loginActivityEffect.emit(LoginActivityEffect.OnWechatAuthSuccess(it, extInfo, userId))
                SwLog.push(SwLog.Site.Login.loginWeChatSuccess)
            }.onFailure {
                LogUtils.e(TAG, "请求微信登录失败: ${it.message}")
                hideLoading()
                SwLog.push(SwLog.Site.Login.loginWeChatFailure(3, it.message ?: ""))
                // Instead of a toast, this failure sends user status 2 with the current
                // LoginManager id and token to WebStreamManager.
                WebStreamManager.getInstance()
                    .sendUserStatus(2, LoginManager.getKouDouId(), LoginManager.getUserToken())
            }
        }
    }

    /**
     *  手机号登录
     */
    fun requestPhoneLoginApi(
        phone: String,
        code: String
    ) {
        viewModelScope.launch {
            showLoading()

            loginRepository.phoneLogin(phone, code).onSuccess {
                LogUtils.i(TAG, "请求手机号登录成功: phone: $phone")
                hideLoading()
                _loginActivityEffect.emit(LoginActivityEffect.OnLoginSuccess(it))
                SwLog.push(SwLog.Site.Login.loginPhoneSuccess)
            }.onFailure {
                // Reports the NetworkException code, or 0 for any other error type.
                SwLog.push(SwLog.Site.Login.loginPhoneError(
                    when (it) {
                        is NetworkException -> { it.code }
                        else -> 0
                    }, it.message))
                LogUtils.e(TAG, "请求手机号登录失败: ${it.message}")
                hideLoading()
                ToastUtil.showException(it)
            }
        }
    }

    /**
     * 一键登录
     */
    fun requestOneLoginApi(sceneCode: String, token: String, processId: String, authCode: String) {
        viewModelScope.launch {
            // Unlike the other requests, this path never shows or hides loading.
            loginRepository.oneLogin(sceneCode, token, processId, authCode).onSuccess {
                LogUtils.i(TAG, "请求一键登录成功")
                _loginActivityEffect.emit(LoginActivityEffect.OnLoginSuccess(it))
            }.onFailure {
                ToastUtil.showException(it)
                LogUtils.i(TAG, "请求一键登录失败: ${it.message}")
            }
        }
    }
}
