/*
 * Turns server responses into Kotlin Results. Each public handler runs the request block inside
 * supervisorScope, passes the response to a private checker, and wraps the outcome with
 * runCatching. A response counts as successful when its code is 200 or its isSuccess flag is set.
 * Otherwise the checker logs the error and logs the user out on code 401. It then throws a
 * NetworkException with the code and message, which runCatching turns into a failed Result.
 */
package com.renrivia.game.net.kt.repository

import com.blankj.utilcode.util.NetworkUtils
import com.renrivia.game.bean.BaseArrayResponse
import com.renrivia.game.bean.BaseEmptyResponse
import com.renrivia.game.bean.BaseResponse
import com.renrivia.game.ui.login.manager.LoginManager
import com.renrivia.game.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

open class BaseRepository {

    private fun <T> handlerResultCode(result: BaseResponse<T>): T {
        if (!isSuccessCode(result.code, result.isSuccess)) {
            throw handlerErrorCode(result.code, result.message)
        }
        return result.data
    }

    private fun <T> handlerArrayResultCode(result: BaseArrayResponse<T>): List<T> {
        if (!isSuccessCode(result.code, result.isSuccess)) {
            throw handlerErrorCode(result.code, result.message)
        }
        return result.data
    }

    private fun handlerEmptyResultCode(result: BaseEmptyResponse): Boolean {
        with(result){
            if (!isSuccessCode(code, result.isSuccess)) {
                throw handlerErrorCode(code, result.message)
            }
        }
        // Empty responses carry no data, so success is reported as true. A failure never returns
        // false; it becomes a thrown NetworkException instead.
        return true
    }

    suspend fun <T> handlerBlockResult(block: suspend CoroutineScope.() -> BaseResponse<T>): Result<T> {
        return supervisorScope { runCatching { handlerResultCode(block()) } }
    }

    suspend fun <T> handlerArrayResult(block: suspend CoroutineScope.() -> BaseArrayResponse<T>): Result<List<T>> {
       return supervisorScope {
           runCatching { handlerArrayResultCode(block()) }
        }
    }

    suspend fun handlerEmptyResult(block: suspend CoroutineScope.() -> BaseEmptyResponse): Result<Boolean> {
        return supervisorScope { runCatching { handlerEmptyResultCode(block()) } }
    }

    private fun handlerErrorCode(code: Int, errorMessage: String): NetworkException {
        LogUtils.LOGE("httpError", "code: $code, msg: $errorMessage + ip: ${NetworkUtils.getIpAddressByWifi()}")

        // 未授权时退出登录
        if (code == 401){
            LoginManager.logout()
        }
        return NetworkException(code, errorMessage)
    }

    fun isSuccessCode(code: Int, isSuccess: Boolean): Boolean {
        // Either condition is enough. For example, code 500 with isSuccess true still counts as
        // success.
        return code == 200 || isSuccess
    }

}
