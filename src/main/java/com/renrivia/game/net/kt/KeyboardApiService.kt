/*
 * Declares keyboard endpoints in two groups: keyboard/ paths for paging, searching, saving,
 * uploading, deleting, favoriting and counting use of user keyboards, and greenGameVirtualButton/
 * paths for official and user game button layouts. List calls send typed request objects that the
 * Retrofit converter serializes. Most writes take a prebuilt RequestBody, but creating and editing
 * game buttons take typed requests.
 */
package com.renrivia.game.net.kt

import com.renrivia.game.bean.BaseEmptyResponse
import com.renrivia.game.bean.BaseResponse
import com.renrivia.game.bean.ListResponse
import com.renrivia.game.bean.UserGameKeyboardBean
import com.renrivia.game.bean.UserKeyboardBean
import com.renrivia.game.net.kt.repository.CreateGameKeyboardRequest
import com.renrivia.game.net.kt.repository.EditGameKeyboardRequest
import com.renrivia.game.net.kt.repository.GameKeyboardListRequest
import com.renrivia.game.net.kt.repository.KeyboardListRequest
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every method suspends, so Retrofit's coroutine support returns the plain body type.
 */
interface KeyboardApiService {
    /**
     * The three list calls share their request and response types and differ only in path, so
     * which listing the server returns depends only on the method chosen.
     */
    @POST(value = "keyboard/page")
    suspend fun getUserKeyboardList(@Body body: KeyboardListRequest): BaseResponse<ListResponse<UserKeyboardBean>>

    @POST(value = "keyboard/defaultPagePk")
    suspend fun getKeyboardList(@Body body: KeyboardListRequest): BaseResponse<ListResponse<UserKeyboardBean>>

    @POST(value = "keyboard/pagePk")
    suspend fun searchKeyboard(@Body body: KeyboardListRequest): BaseResponse<ListResponse<UserKeyboardBean>>

    @POST(value = "keyboard/delete")
    suspend fun deleteUserKeyboard(@Body request: RequestBody): BaseEmptyResponse

    @POST(value = "keyboard/upload")
    suspend fun uploadUserKeyboard(@Body request: RequestBody): BaseEmptyResponse

    @POST(value = "keyboard/saveOrUpdate")
    suspend fun saveUserKeyboard(@Body request: RequestBody): BaseEmptyResponse

    @POST(value = "keyboard/addFavorite")
    suspend fun addUserCollect(@Body request: RequestBody): BaseEmptyResponse

    @POST(value = "keyboard/removeFavorite")
    suspend fun deleteUserCollect(@Body request: RequestBody): BaseEmptyResponse

    /**
     * Like the other writes, this returns BaseEmptyResponse and carries no keyboard data back.
     */
    @POST(value = "keyboard/updatePkUseCounts")
    suspend fun useKeyboard(@Body request: RequestBody): BaseEmptyResponse


    @POST(value = "greenGameVirtualButton/pageOfficialButton")
    suspend fun getGameKeyboardList(@Body body: GameKeyboardListRequest): BaseResponse<ListResponse<UserGameKeyboardBean>>

    @POST(value = "greenGameVirtualButton/pageUserButton")
    suspend fun getUserGameKeyboardList(@Body body: GameKeyboardListRequest): BaseResponse<ListResponse<UserGameKeyboardBean>>

    /**
     * Create and update each take their own typed request, while delete, at the end, takes a raw
     * RequestBody.
     */
    @POST(value = "greenGameVirtualButton/createUserButton")
    suspend fun saveUserGameKeyboard(@Body request: CreateGameKeyboardRequest): BaseEmptyResponse

    @POST(value = "greenGameVirtualButton/updateUserButton")
    suspend fun updateUserGameKeyboard(@Body request: EditGameKeyboardRequest): BaseEmptyResponse

    @POST(value = "greenGameVirtualButton/deleteUserButton")
    suspend fun deleteUserGameKeyboard(@Body request: RequestBody): BaseEmptyResponse
}
