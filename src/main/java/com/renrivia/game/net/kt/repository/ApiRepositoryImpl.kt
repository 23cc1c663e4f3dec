/*
 * Fetches city, frame-rate, disconnect-detection, stream-order, new-user, purchase and
 * coin-package data through one Retrofit service created from the shared HttpManager. Most methods
 * build a JSON request body from a map and call the matching ApiService endpoint. Each call is
 * wrapped in a BaseRepository helper picked by the reply shape: block, array or empty. The four
 * parameterless user and package queries share the body from baseReqBody.
 */
package com.renrivia.game.net.kt.repository

import android.os.Build

import com.renrivia.game.bean.CoinPackageConfigBean
import com.renrivia.game.bean.OldCoinPackageConfigBean
import com.renrivia.game.bean.StreamOrderBean
import com.renrivia.game.bean.location.CityCodeBean
import com.renrivia.game.extensitions.toJsonReqBody
import com.renrivia.game.net.kt.ApiService
import com.renrivia.game.net.kt.HttpManager

import okhttp3.RequestBody

class ApiRepositoryImpl : BaseRepository(), ApiRepository {

    /**
     * Created once per repository instance, so every call on it reuses the same service proxy.
     */
    private val apiService =
        HttpManager.instance.retrofit.create(ApiService::class.java)

    override suspend fun getCityCode(): Result<CityCodeBean> =
        handlerBlockResult { apiService.getCityId() }

    override suspend fun getFrameRate(computingConfigId: Int): Result<List<Int>> =
        handlerArrayResult {
            apiService.getFrameRate(mapOf("computingConfigId" to computingConfigId).toJsonReqBody())
        }

    override suspend fun detectDisconnect(): Result<Boolean> =
        handlerEmptyResult {
            apiService.detectDisconnect(
                mapOf(
                    "detectOs" to "${Build.BRAND}-${Build.MODEL}- Android ${Build.VERSION.RELEASE}",
                    "detectScene" to 4,
                    "clientVersion" to "4.1.9"
                ).toJsonReqBody()
            )
        }

    override suspend fun getStreamOrder(dispatchOrderNo: String?): Result<StreamOrderBean> =
        handlerBlockResult {
            // dispatchOrderNo is nullable and goes into the map unchecked.
            apiService.getDispatchOrder(mapOf("dispatchOrderNo" to dispatchOrderNo).toJsonReqBody())
        }

    override suspend fun isNewUser(): Result<Boolean> {
        return handlerBlockResult {
            apiService.isNewUser(baseReqBody())
        }
    }

    override suspend fun hasPurchased(): Result<Boolean> {
        return handlerBlockResult {
            apiService.hasPurchased(baseReqBody())
        }
    }

    override suspend fun getCoinPackageConfig(): Result<CoinPackageConfigBean> {
        return handlerBlockResult {
            apiService.getCoinPackageConfig(baseReqBody())
        }
    }

    override suspend fun getOldCoinPackageConfig(): Result<OldCoinPackageConfigBean> {
        return handlerBlockResult {
            apiService.getOldCoinPackageConfig(baseReqBody())
        }
    }


    //只有一个参数的reqBody
    private fun baseReqBody(): RequestBody = mapOf("scene" to "4").toJsonReqBody()
}
