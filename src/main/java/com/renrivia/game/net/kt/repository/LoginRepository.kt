package com.renrivia.game.net.kt.repository

import com.renrivia.game.bean.UserBean

/**
 * 登录接口
 */
interface LoginRepository {

    /**
     * 微信登录
     * @param userId String
     * @param extInfo String
     * @return Result<UserBean>
     */
    suspend fun wechatLogin(userId: String, extInfo: String): Result<UserBean>

    /**
     * 登录接口
     * @param sceneCode String
     * @param token String 认证用 token
     * @param processId String
     * @param authCode String
     * @return Result<UserBean>
     */
    suspend fun oneLogin(sceneCode: String, token: String, processId: String, authCode: String): Result<UserBean>

    /**
     * 电话登录
     * @param mobile String 手机号
     * @param checkCode String 验证码
     * @return Result<UserBean>
     */
    suspend fun phoneLogin(mobile: String, checkCode: String) : Result<UserBean>

    /**
     * 绑定手机号
     * @param mobile String
     * @param checkCode String
     * @param singleAccountToken String
     * @return Result<Boolean>
     */
    suspend fun bindPhone(mobile: String, checkCode: String, singleAccountToken: String = ""): Result<Boolean>

    /**
     * 获取手机验证码
     * @param phone String
     * @param isBindWechat Boolean
     * @param singleAccountToken String
     * @return Result<Boolean>
     */
    suspend fun getPhoneCode(phone: String, isBindWechat: Boolean, singleAccountToken: String = ""): Result<Boolean>
}
