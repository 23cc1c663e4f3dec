/*
 * Exposes keyboard and per-game virtual-button operations as suspend calls, each of which sends
 * one request through a Retrofit service. List reads go through handlerBlockResult and return a
 * Result holding a paged ListResponse. Create, update, delete, use and collect operations go
 * through handlerEmptyResult and return a Result<Boolean>. Request bodies come either from request
 * classes or from small maps passed to toJsonReqBody. This class holds no state besides the
 * service instance, so its calls need no particular order.
 */
package com.renrivia.game.net.kt.repository

import com.renrivia.game.bean.ListResponse
import com.renrivia.game.bean.UserGameKeyboardBean
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.extensitions.toJsonReqBody
import com.renrivia.game.net.kt.HttpManager
import com.renrivia.game.net.kt.KeyboardApiService

class KeyboardRepositoryImpl : BaseRepository(), KeyboardRepository {
    /**
     * Built once when the repository is constructed, from the shared HttpManager Retrofit
     * instance, then reused by every method below.
     */
    private val apiService: KeyboardApiService =
        HttpManager.instance.retrofit.create(
            KeyboardApiService::class.java
        )

    /**
     * current and pageSize select the page, and keyboardName is passed unchanged into the request.
     */
    override suspend fun getKeyboardList(
        current: Int,
        pageSize: Int,
        keyboardName: String
    ): Result<ListResponse<UserKeyboardBean>> = handlerBlockResult {
        apiService.getKeyboardList(KeyboardListRequest(current, pageSize, keyboardName))
    }

    /**
     * Builds the same KeyboardListRequest as getKeyboardList but sends it to the search endpoint,
     * so the two differ only in which server call handles the name.
     */
    override suspend fun searchKeyboardList(
        current: Int,
        pageSize: Int,
        keyboardName: String
    ): Result<ListResponse<UserKeyboardBean>> = handlerBlockResult {
        apiService.searchKeyboard(KeyboardListRequest(current, pageSize, keyboardName))
    }

    override suspend fun getUserKeyboardList(
        current: Int,
        pageSize: Int
    ): Result<ListResponse<UserKeyboardBean>> = handlerBlockResult {
        // Uses the two-argument form of KeyboardListRequest, so no keyboard name is passed here.
        apiService.getUserKeyboardList(KeyboardListRequest(current,pageSize))
    }

    override suspend fun deleteUserKeyboard(userKeyboardId: Int): Result<Boolean> =
        handlerEmptyResult {
            // The map key is the name the field is sent under, so editing the "userKeyboardId"
            // string changes the body the endpoint receives.
            apiService.deleteUserKeyboard(mapOf("userKeyboardId" to userKeyboardId).toJsonReqBody())
        }

    override suspend fun saveUserKeyboard(keyboardName: String, keyboardConfig: String): Result<Boolean> =
        handlerEmptyResult {
            apiService.saveUserKeyboard(mapOf("keyboardName" to keyboardName,"keyboardConfig" to keyboardConfig).toJsonReqBody())
        }

    override suspend fun useKeyboard(publicKeyboardId: Int): Result<Boolean> = handlerEmptyResult {
        apiService.useKeyboard(mapOf("publicKeyboardId" to publicKeyboardId).toJsonReqBody())
    }

    override suspend fun uploadUserKeyboard(userKeyboardId: Int, keyboardName: String,keyboardConfig: String ,classify: Int):
        Result<Boolean>  = handlerEmptyResult {
        // The map mixes Int and String values, and all four fields, including classify, go into
        // one body.
        apiService.uploadUserKeyboard(mapOf("userKeyboardId" to userKeyboardId,"keyboardName" to keyboardName,
                "keyboardConfig" to keyboardConfig,"classify" to classify).toJsonReqBody())
    }

    /**
     * Sends the same two fields as deleteUserCollect, and only the endpoint differs. isChecked is
     * forwarded as given rather than fixed by the method.
     */
    override suspend fun addUserCollect(publicKeyboardId: Int, isChecked: Boolean): Result<Boolean> = handlerEmptyResult {
        apiService.addUserCollect(mapOf("publicKeyboardId" to publicKeyboardId,"isChecked" to isChecked).toJsonReqBody())
    }

    override suspend fun deleteUserCollect(publicKeyboardId: Int, isChecked: Boolean): Result<Boolean> = handlerEmptyResult {
        apiService.deleteUserCollect(mapOf("publicKeyboardId" to publicKeyboardId,"isChecked" to isChecked).toJsonReqBody())
    }

    override suspend fun getGameKeyboardList(
        current: Int,
        greenGameIds: List<Int>,
        pageSize: Int,
        buttonType: Int
    ): Result<ListResponse<UserGameKeyboardBean>> = handlerBlockResult {
        // greenGameIds is passed as a list, so one call can ask for keyboards of several games.
        // buttonType is forwarded unchanged.
        apiService.getGameKeyboardList(
            GameKeyboardListRequest(
                current,
                greenGameIds,
                pageSize,
                buttonType
            )
        )
    }

    override suspend fun getUserGameKeyboardList(
        current: Int,
        greenGameIds: List<Int>,
        pageSize: Int,
        buttonType: Int
    ): Result<ListResponse<UserGameKeyboardBean>> = handlerBlockResult {
        // Same request shape as getGameKeyboardList, sent to the user-specific endpoint.
        apiService.getUserGameKeyboardList(
            GameKeyboardListRequest(
                current,
                greenGameIds,
                pageSize, buttonType
            )
        )
    }

    override suspend fun saveUserGameKeyboard(
        greenGameId: Int,
        buttonName: String,
        buttonConfig: String,
        buttonType: Int
    ): Result<Boolean> = handlerEmptyResult {
        // Creating takes a greenGameId and a buttonType, while the update below identifies the
        // record by userVirtualButtonId instead.
        apiService.saveUserGameKeyboard(
            CreateGameKeyboardRequest(
                greenGameId,
                buttonName,
                buttonConfig,
                buttonType
            )
        )
    }

    override suspend fun updateUserGameKeyboard(
        userVirtualButtonId: Int,
        buttonName: String,
        buttonConfig: String
    ): Result<Boolean> = handlerEmptyResult {
        apiService.updateUserGameKeyboard(
            EditGameKeyboardRequest(
                userVirtualButtonId,
                buttonName,
                buttonConfig
            )
        )
    }

    override suspend fun deleteUserGameKeyboard(userVirtualButtonId: Int): Result<Boolean> =
        handlerEmptyResult {
            // Deletion is keyed by the same userVirtualButtonId that updateUserGameKeyboard uses,
            // sent as a one-field map body.
            apiService.deleteUserGameKeyboard(mapOf("userVirtualButtonId" to userVirtualButtonId).toJsonReqBody())
        }


}
