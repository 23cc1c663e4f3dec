/*
 * Declares the suspend network calls for frame rates, stream orders, city codes, new-user and
 * purchase status, disconnect checks and coin package configs. Each call returns a Result, so
 * callers read success or failure from the value.
 */
package com.renrivia.game.net.kt.repository

import com.renrivia.game.bean.CoinPackageConfigBean
import com.renrivia.game.bean.OldCoinPackageConfigBean
import com.renrivia.game.bean.StreamOrderBean
import com.renrivia.game.bean.location.CityCodeBean

interface ApiRepository {

    // 获取解码帧率
    suspend fun getFrameRate(computingConfigId: Int): Result<List<Int>>

    // 获取串流订单
    suspend fun getStreamOrder(dispatchOrderNo: String? = null): Result<StreamOrderBean>

    // 获取城市代码
    suspend fun getCityCode(): Result<CityCodeBean>

    // 判断是否是新用户
    suspend fun isNewUser(): Result<Boolean>

    // 判断是否曾购买
    suspend fun hasPurchased(): Result<Boolean>

    // 检测是否断联
    suspend fun detectDisconnect(): Result<Boolean>

    // 游戏币套餐配置
    suspend fun getCoinPackageConfig(): Result<CoinPackageConfigBean>

    // 旧游戏币套餐配置
    suspend fun getOldCoinPackageConfig(): Result<OldCoinPackageConfigBean>
}
