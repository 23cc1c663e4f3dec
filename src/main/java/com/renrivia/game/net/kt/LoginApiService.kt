/*
 * Declares login and phone-verification endpoints. The three login calls put the caller's IP in a
 * fromIP query parameter next to a caller-built body and return the user as UserBean. The
 * code-sending and phone-binding calls return an empty envelope.
 */
package com.renrivia.game.net.kt

import com.renrivia.game.bean.BaseEmptyResponse
import com.renrivia.game.bean.BaseResponse
import com.renrivia.game.bean.UserBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApiService {

    /**
     * Retrofit appends fromIP to the URL query string, so it travels outside the body.
     */
    @POST(value = "login/oneClickLogin")
    suspend fun oneClickLogin(
        @Query("fromIP") fromIP: String,
        @Body requestBody: RequestBody
    ): BaseResponse<UserBean>

    @POST(value = "login/loginByWechat")
    suspend fun loginByWeChat(
        @Query("fromIP") fromIP: String,
        @Body requestBody: RequestBody
    ): BaseResponse<UserBean>

    @POST(value = "login/loginByMobilePhoneNum")
    suspend fun loginByPhone(
        @Query("fromIP") fromIP: String,
        @Body requestBody: RequestBody
    ): BaseResponse<UserBean>

    @POST(value = "login/loginMobileSendActiveNo")
    suspend fun loginMobileSendActiveNo(@Body requestBody: RequestBody): BaseEmptyResponse

    @POST(value = "login/mobileSendActiveNo")
    suspend fun mobileSendActiveNo(@Body requestBody: RequestBody): BaseEmptyResponse

    @POST(value = "login/mobileConfirm")
    suspend fun bindPhone(@Body requestBody: RequestBody): BaseEmptyResponse
}
