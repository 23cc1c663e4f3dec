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
 * The suspend methods run on the coroutine; the non-suspend ones declare a plain return type,
 * which Retrofit can only serve through a matching call adapter.
 */
interface KeyboardApiService {
    /**
     * Lists the user's own keyboards; defaultPagePk and pagePk share the same paged request type.
     */
    @POST(value = "keyboard/page")
    suspend fun getUserKeyboardList(@Body body: KeyboardListRequest): BaseResponse<ListResponse<UserKeyboardBean>>

    @POST(value = "keyboard/defaultPagePk")
    suspend fun getKeyboardList(@Body body: KeyboardListRequest): BaseResponse<ListResponse<UserKeyboardBean>>

    @POST(value = "keyboard/pagePk")
    suspend fun searchKeyboard(@Body body: KeyboardListRequest): BaseResponse<ListResponse<UserKeyboardBean>>

    /**
     * Not suspend, unlike the list calls, so callers must not invoke it on the main thread.
     */
    @POST(value = "keyboard/delete")
    fun deleteUserKeyboard(@Body request: RequestBody): BaseEmptyResponse

    @POST(value = "keyboard/upload")
    fun uploadUserKeyboard(@Body request: RequestBody): BaseEmptyResponse

    @POST(value = "keyboard/saveOrUpdate")
    fun saveUserKeyboard(@Body request: RequestBody): BaseEmptyResponse

    @POST(value = "keyboard/addFavorite")
    fun addUserCollect(@Body request: RequestBody): BaseEmptyResponse

    @POST(value = "keyboard/removeFavorite")
    fun deleteUserCollect(@Body request: RequestBody): BaseEmptyResponse

    /**
     * Reports a keyboard use so the server can update its use count.
     */
    @POST(value = "keyboard/updatePkUseCounts")
    fun useKeyboard(@Body request: RequestBody): BaseEmptyResponse


    @POST(value = "greenGameVirtualButton/pageOfficialButton")
    suspend fun getGameKeyboardList(@Body body: GameKeyboardListRequest): BaseResponse<ListResponse<UserGameKeyboardBean>>

    @POST(value = "greenGameVirtualButton/pageUserButton")
    suspend fun getUserGameKeyboardList(@Body body: GameKeyboardListRequest): BaseResponse<ListResponse<UserGameKeyboardBean>>

    /**
     * Sends the typed request object, serialized by the Gson converter, instead of a prebuilt
     * RequestBody.
     */
    @POST(value = "greenGameVirtualButton/createUserButton")
    fun saveUserGameKeyboard(@Body request: CreateGameKeyboardRequest): BaseEmptyResponse

    @POST(value = "greenGameVirtualButton/updateUserButton")
    fun updateUserGameKeyboard(@Body request: EditGameKeyboardRequest): BaseEmptyResponse

    @POST(value = "greenGameVirtualButton/deleteUserButton")
    fun deleteUserGameKeyboard(@Body request: RequestBody): BaseEmptyResponse
}
