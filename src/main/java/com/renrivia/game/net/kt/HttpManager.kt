/*
 * Holds one lazily created, synchronized singleton that builds an OkHttpClient with timeouts and
 * three interceptors. It then wraps that client in a Retrofit with a fixed base URL and a
 * Gson-based converter.
 */
package com.renrivia.game.net.kt

import com.renrivia.game.net.gson.WeNetGsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class HttpManager {

    companion object {
        // 超时时间
        const val CONNECTION_TIME_OUT: Long = 6
        const val READ_TIME_OUT: Long = 10
        const val WRITE_TIME_OUT: Long = 10

        val instance: HttpManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpManager()
        }
    }

    //log信息拦截器
    private val loggingInterceptor = HttpLoggingInterceptor {
        // Forwards each message to OkHttp's default logger, but the level NONE set below means
        // nothing is logged.
        HttpLoggingInterceptor.Logger.DEFAULT.log(it)
    }.apply {

        level = HttpLoggingInterceptor.Level.NONE
    }

    //声明Client对象并配置
    @Volatile
    var defaultClient: OkHttpClient = OkHttpClient.Builder().apply {
        // 设置超时
        connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
        readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
        writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)

        // 设置拦截器
        addInterceptor(BasicParamsInterceptor())

        // Application interceptors run in the order they are added, so the header interceptor acts
        // first and the later ones see its headers.
        addInterceptor(loggingInterceptor)
        addInterceptor(org.net.http.BackendInterceptor())
    }.build()
        private set

    /**
     * 获取Retrofit对象
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://api.gamestream.example/api/")
        .client(defaultClient)
        .addConverterFactory(WeNetGsonConverterFactory.create())
        .build()
}
