/*
 * Exposes the keyboard-plan endpoints of ApiService as suspend functions. Each builds a request
 * body from its arguments and passes the call to one of the handlers inherited from
 * BaseRepository, which turn it into a Result. The service is created once per repository instance
 * from HttpManager's Retrofit object and reused by every call.
 */
package com.renrivia.game.ui.gamekey.repo

import com.renrivia.game.bean.RecUserKeyboardBean
import com.renrivia.game.net.kt.HttpManager
import com.renrivia.game.net.kt.repository.BaseRepository

class PlanRepository : BaseRepository() {

    private val apiService = HttpManager.instance.retrofit.create(ApiService::class.java)

    /**
     * Uses the array handler because this call yields a list of beans, unlike the two PlanListResp
     * calls that follow.
     */
    suspend fun getPlatformKeyboard(resIds: MutableList<Int>, currentPage: Int): Result<List<RecUserKeyboardBean>> {
        return handlerArrayResult {
            apiService.getPlatformKeyboard(PlatformReqBody(resourceIdList = resIds, current = currentPage))
        }

    }

    suspend fun getUserShareKeyboard(keyboardName: String? = null, currentPage: Int): Result<PlanListResp> {
        return handlerBlockResult {
            apiService.getUserShareKeyboard(UserShareReqBody(keyboardName = keyboardName, current = currentPage))
        }
    }

    suspend fun getMyKeyboard(currentPage: Int): Result<PlanListResp> {
        return handlerBlockResult {
            apiService.getMyKeyboard(MyPlanReqBody(current = currentPage))
        }
    }
    /**
     * Both ids default to null, so the request body carries only the ids the caller supplies,
     * together with operate.
     */
    suspend fun topup(userKeyboardId: Int? = null, userKeyboardKeepId: Int? = null, operate: Int): Result<Boolean> {
        return handlerEmptyResult {
            apiService.topup(TopupReqBody(userKeyboardId = userKeyboardId, userKeyboardKeepId = userKeyboardKeepId, operate = operate))
        }
    }

    /**
     * With the defaults of 0, the keep id check fails when only a plan id is given, so
     * delMyPlan(userKeyboardId = 7) deletes plan 7 instead of removing a favourite.
     */
    suspend fun delMyPlan(userKeyboardId: Int = 0, userKeyboardKeepId: Int = 0): Result<Boolean> {
        return handlerEmptyResult {
            // A positive keep id means the plan is a collected (favourited) item
            if (userKeyboardKeepId > 0) {
                apiService.removeFav(RemoveFavReqBody(userKeyboardKeepId = userKeyboardKeepId))
            } else {
                apiService.delUseKeyPlan(RemoveUserKeyboardReqBody(userKeyboardId = userKeyboardId))
            }
        }

    }
}
