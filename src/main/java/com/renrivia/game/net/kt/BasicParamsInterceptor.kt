/*
 * Adds the session token, a fixed client version and the OAID as headers to every request that
 * passes through, then hands the rebuilt request on down the chain.
 */
package com.renrivia.game.net.kt

import com.renrivia.game.manager.OaidManager
import com.renrivia.game.ui.login.manager.LoginManager
import okhttp3.Interceptor
import okhttp3.Response

class BasicParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no user or no token, the session header is still added, with an empty value.
        val token = LoginManager.getUser()?.token
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader(name = "x-sessionid", value = token ?: "")
                .addHeader(name = "client-version", value = "4.1.9")
                .addHeader(name = "oaid", value = OaidManager.getInstance().getOAID())
                .build()
        )
    }
}
