/*
 * Sends login, SMS-code and phone-binding requests through a Retrofit-built LoginApiService, and
 * wraps each call in a Result using the base repository's handlers. The three login methods each
 * add the shared channel and device parameters to their JSON body and pass the stored ip as
 * fromIP. The code and binding calls send only their own fields.
 */
package com.renrivia.game.net.kt.repository

import com.renrivia.game.bean.UserBean
import com.renrivia.game.comm.AppConfig
import com.renrivia.game.extensitions.toJsonReqBody
import com.renrivia.game.net.kt.HttpManager
import com.renrivia.game.net.kt.LoginApiService
import com.renrivia.game.util.NetUtil
import org.zalrilor.lib.util.SPUtil

class LoginRepositoryImpl : BaseRepository(), LoginRepository {

    private val service: LoginApiService

    init {
        // The service is created once per repository instance from HttpManager's shared Retrofit.
        service = HttpManager.instance.retrofit.create(LoginApiService::class.java)
    }

    /**
     * The ip is read once, when the repository is built, so this instance keeps that value for
     * every login call.
     */
    private val ip = SPUtil.get("ip", "")

    /**
     * Both mac and deviceFingerprint take the same MAC lookup. These entries are merged last with
     * putAll, so they would overwrite any same-named key in a method's own map.
     */
    private val commonLoginParams: MutableMap<String, String> = mutableMapOf(
        "channelNo" to AppConfig.getChannel(),
        "scene" to "4",
        "mac" to (NetUtil.getMacAddress() ?: ""),
        "deviceFingerprint" to (NetUtil.getMacAddress() ?: "")
    )

    override suspend fun phoneLogin(mobile: String, checkCode: String): Result<UserBean> {
        return handlerBlockResult {
            // For example, the body ends up with six keys: mobile, checkCode, channelNo, scene,
            // mac and deviceFingerprint.
            val body = mutableMapOf(
                "mobile" to mobile,
                "checkCode" to checkCode
            ).apply { putAll(commonLoginParams) }.toJsonReqBody()
            service.loginByPhone(fromIP = ip, requestBody = body)
        }
    }

    override suspend fun wechatLogin(userId: String, extInfo: String): Result<UserBean> {
        return handlerBlockResult {
            val body = mutableMapOf(
                "userId" to userId,
                "extInfo" to extInfo
            ).apply { putAll(commonLoginParams) }.toJsonReqBody()
            service.loginByWeChat(fromIP = ip, requestBody = body)
        }
    }

    override suspend fun oneLogin(
        sceneCode: String,
        token: String,
        processId: String,
        authCode: String
    ): Result<UserBean> {
        return handlerBlockResult {
            val body = mutableMapOf(
                "sceneCode" to sceneCode,
                "token" to token,
                "processId" to processId,
                "authCode" to authCode
            ).apply { putAll(commonLoginParams) }.toJsonReqBody()
            service.oneClickLogin(fromIP = ip, requestBody = body)
        }
    }

    override suspend fun getPhoneCode(
        phone: String,
        isBindWechat: Boolean,
        singleAccountToken: String
    ): Result<Boolean> {
        return handlerEmptyResult {
            val body = mapOf(
                "mobile" to phone,
                "singleAccountToken" to singleAccountToken
            ).toJsonReqBody()
            // The flag only picks the endpoint; both endpoints get the same body.
            if (isBindWechat) {
                service.mobileSendActiveNo(body)
            } else {
                service.loginMobileSendActiveNo(body)
            }
        }
    }

    override suspend fun bindPhone(
        mobile: String,
        checkCode: String,
        singleAccountToken: String
    ): Result<Boolean> {
        return handlerEmptyResult {
            // promoCode is always sent empty.
            val body = mapOf(
                "mobile" to mobile, //手机号
                "promoCode" to "", //推广码
                "checkCode" to checkCode, //短信验证码
                "singleAccountToken" to singleAccountToken
            ).toJsonReqBody()
            service.bindPhone(body)
        }
    }
}
