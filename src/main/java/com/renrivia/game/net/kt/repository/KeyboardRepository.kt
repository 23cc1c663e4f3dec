package com.renrivia.game.net.kt.repository

import com.renrivia.game.bean.ListResponse
import com.renrivia.game.bean.UserGameKeyboardBean
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.comm.VirtualButtonType

/**
 * 键盘相关接口
 */
interface KeyboardRepository {
    /**
     * 获取键盘列表
     * @param current Int
     * @param pageSize Int
     * @return Result<ListResponse<UserKeyboardBean>>
     */
    suspend fun getKeyboardList(current: Int, pageSize: Int = 20, keyboardName: String = ""): Result<ListResponse<UserKeyboardBean>>

    /**
     * 搜索键盘列表
     * @param current Int
     * @param keyboardName String
     * @param pageSize Int
     * @return Result<ListResponse<UserKeyboardBean>>
     */
    suspend fun searchKeyboardList(current: Int, pageSize: Int = 20, keyboardName: String = ""): Result<ListResponse<UserKeyboardBean>>

    /**
     * 删除用户键盘
     * @param userKeyboardId Int
     * @return Result<Boolean>
     */
    suspend fun deleteUserKeyboard(userKeyboardId: Int): Result<Boolean>

    /**
     * 上传用户键盘
     * @param userKeyboardId Int
     * @param keyboardName String
     * @param keyboardConfig String
     * @return Result<Boolean>
     */
    suspend fun uploadUserKeyboard(
        userKeyboardId: Int,
        keyboardName: String,
        keyboardConfig: String,
        classify: Int
    ): Result<Boolean>

    /**
     * 保存用户键盘
     * @param keyboardName String
     * @param keyboardConfig String
     * @return Result<Boolean>
     */
    suspend fun saveUserKeyboard(keyboardName: String, keyboardConfig: String): Result<Boolean>

    /**
     * 获取用户键盘列表
     * @param current Int 页码
     * @param pageSize Int 页面大小
     * @return Result<ListResponse<UserKeyboardBean>>
     */
    suspend fun getUserKeyboardList(current: Int, pageSize: Int = 20): Result<ListResponse<UserKeyboardBean>>

    /**
     * 获取用户游戏键盘
     * @param current Int
     * @param greenGameIds List<Int>
     * @param pageSize Int
     * @param buttonType Int
     * @return Result<ListResponse<UserGameKeyboardBean>>
     */
    suspend fun getUserGameKeyboardList(current: Int, greenGameIds:List<Int>,
                                        pageSize: Int = 20, buttonType: Int = VirtualButtonType.XBOX.type): Result<ListResponse<UserGameKeyboardBean>>

    /**
     * 获取游戏键盘列表
     * @param current Int 页码
     * @param pageSize Int
     * @param greenGameIds List<Int>
     * @return Result<ListResponse<UserGameKeyboardBean>>
     */
    suspend fun getGameKeyboardList(
        current: Int,
        greenGameIds: List<Int>,
        pageSize: Int = 20,
        buttonType: Int = VirtualButtonType.XBOX.type
    ): Result<ListResponse<UserGameKeyboardBean>>


    /**
     * 用户使用键盘
     * @param publicKeyboardId Int
     * @return Result<Boolean>
     */
    suspend fun useKeyboard(publicKeyboardId: Int): Result<Boolean>


    /**
     * 用户收藏键盘
     * @param publicKeyboardId Int
     * @param isChecked Boolean
     * @return Result<Boolean>
     */
    suspend fun addUserCollect(publicKeyboardId: Int, isChecked: Boolean): Result<Boolean>


    /**
     * 用户删除收藏键盘
     * @param publicKeyboardId Int
     * @param isChecked Boolean
     * @return Result<Boolean>
     */
    suspend fun deleteUserCollect(publicKeyboardId: Int, isChecked: Boolean): Result<Boolean>

    /**
     * 保存用户游戏键盘
     * @param greenGameId Int
     * @param buttonName String
     * @param buttonConfig String
     * @return Result<Boolean>
     */
    suspend fun saveUserGameKeyboard(greenGameId: Int, buttonName: String, buttonConfig: String, buttonType: Int = VirtualButtonType.XBOX.type): Result<Boolean>

    /**
     * 更新用户游戏键盘
     * @param userVirtualButtonId Int
     * @param buttonName String
     * @param buttonConfig String
     * @return Result<Boolean>
     */
    suspend fun updateUserGameKeyboard(userVirtualButtonId: Int, buttonName: String, buttonConfig: String): Result<Boolean>

    /**
     * 删除用户游戏键盘
     * @param userVirtualButtonId Int
     * @return Result<Boolean>
     */
    suspend fun deleteUserGameKeyboard(userVirtualButtonId: Int): Result<Boolean>

}
