/*
 * Declares Retrofit endpoints for user settings, storage, new-user and returning-user coin offers,
 * frame rates, stream dispatch and IP-based city lookup. Each one is a suspend POST whose path is
 * resolved against the base URL of whichever Retrofit instance creates the service. Callers build
 * the RequestBody themselves, so the interface fixes only the path and the response type. The
 * dispatch calls (order, heartbeat and disconnect check) form the stream-session group.
 */
package com.renrivia.game.net.kt

import com.renrivia.game.bean.BaseArrayResponse
import com.renrivia.game.bean.BaseEmptyResponse
import com.renrivia.game.bean.BaseResponse
import com.renrivia.game.bean.CoinPackageConfigBean
import com.renrivia.game.bean.OldCoinPackageConfigBean
import com.renrivia.game.bean.StreamOrderBean
import com.renrivia.game.bean.StreamTimeBean
import com.renrivia.game.bean.UserConfigSettingBean
import com.renrivia.game.bean.home.PersonalStorageBean
import com.renrivia.game.bean.home.StorageOnDispatcherBean
import com.renrivia.game.bean.location.CityCodeBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("userSetting/update")
    suspend fun updateUserSetting(@Body requestBody: RequestBody): BaseEmptyResponse

    @POST("userSetting/get")
    suspend fun getUserSetting(@Body requestBody: RequestBody): BaseResponse<UserConfigSettingBean>

    @POST("userStorage/detail")
    suspend fun getStorageBenefits(): BaseResponse<PersonalStorageBean>

    @POST("userStorage/getOnDispatch")
    suspend fun getStorageOnDispatcher(): BaseResponse<StorageOnDispatcherBean>

    @POST("newUserGuide/hasPurchased")
    suspend fun hasPurchased(@Body body: RequestBody): BaseResponse<Boolean>

    @POST("newUserGuide/getCoinPackageConfig")
    suspend fun getCoinPackageConfig(@Body body: RequestBody): BaseResponse<CoinPackageConfigBean>

    /**
     * The path is in the userReturnInfo group even though the method name speaks of coin packages;
     * the reply is parsed as OldCoinPackageConfigBean.
     */
    @POST("userReturnInfo/getUserReturnInfo")
    suspend fun getOldCoinPackageConfig(@Body body: RequestBody): BaseResponse<OldCoinPackageConfigBean>

    @POST("newUserGuide/isNewUser")
    suspend fun isNewUser(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * Unlike the other calls, the reply is parsed through BaseArrayResponse, here with Int
     * elements.
     */
    @POST("computingConfig/getFrameRate")
    suspend fun getFrameRate(@Body requestBody: RequestBody): BaseArrayResponse<Int>

    @POST(value = "dispatch/getOrder")
    suspend fun getDispatchOrder(@Body requestBody: RequestBody): BaseResponse<StreamOrderBean>

    /**
     * 心跳
     */
    @POST(value = "dispatch/heartbeat")
    suspend fun heartBeat(@Body requestBody: RequestBody): BaseResponse<StreamTimeBean>

    /**
     * 查询资源是否回收
     */
    @POST(value = "dispatch/detectDisconnect")
    suspend fun detectDisconnect(@Body requestBody: RequestBody): BaseEmptyResponse

    @POST(value = "business/resolveIp")
    suspend fun getCityId(): BaseResponse<CityCodeBean>
}
