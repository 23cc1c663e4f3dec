/*
 * Declares the Retrofit endpoints for keyboard plans. Each suspend call POSTs its request object
 * as the body and returns a wrapped response, so callers must run it inside a coroutine.
 */
package com.renrivia.game.ui.gamekey.repo

import com.renrivia.game.bean.BaseArrayResponse
import com.renrivia.game.bean.BaseEmptyResponse
import com.renrivia.game.bean.BaseResponse
import com.renrivia.game.bean.RecUserKeyboardBean

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    /**
     * Relative paths are resolved against the Retrofit base URL.
     */
    @POST("keyboard/top")
    suspend fun topup(@Body request: TopupReqBody): BaseEmptyResponse

    @POST("keyboard/platformRecommend")
    suspend fun getPlatformKeyboard(@Body request: PlatformReqBody): BaseArrayResponse<RecUserKeyboardBean>

    /**
     * Both plan-list calls return a single page as a PlanListResp.
     */
    @POST("keyboard/userKeyboard")
    suspend fun getMyKeyboard(@Body request: MyPlanReqBody): BaseResponse<PlanListResp>

    @POST("keyboard/playerShare")
    suspend fun getUserShareKeyboard(@Body request: UserShareReqBody): BaseResponse<PlanListResp>

    @POST("keyboard/removeFavorite")
    suspend fun removeFav(@Body removeFavReqBody: RemoveFavReqBody): BaseEmptyResponse

    @POST("keyboard/delete")
    suspend fun delUseKeyPlan(@Body removeUserKeyboardReqBody: RemoveUserKeyboardReqBody): BaseEmptyResponse
}
