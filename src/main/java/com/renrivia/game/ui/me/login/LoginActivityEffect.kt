/*
 * Login screen events, each carrying the data its next step needs, such as the phone number for
 * code entry and the user bean after login or WeChat authorization.
 */
package com.renrivia.game.ui.me.login

import com.renrivia.game.bean.UserBean

sealed class LoginActivityEffect {

    data class ToCode(val phone: String) : LoginActivityEffect()

    object ToPhone : LoginActivityEffect()

    data class OnVerifyCodeSendSuccess(val isResend: Boolean, val phone: String) : LoginActivityEffect()

    data class OnWechatAuthSuccess(val userBean: UserBean, val extInfo: String, val userId: String) : LoginActivityEffect()

    data class OnLoginSuccess(val userBean: UserBean) : LoginActivityEffect()
}
