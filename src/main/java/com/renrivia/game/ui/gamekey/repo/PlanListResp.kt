/*
 * One page of plan records plus paging counts; records can be null.
 */
package com.renrivia.game.ui.gamekey.repo

import com.renrivia.game.bean.UserKeyboardBean

data class PlanListResp(
    val current: Int,
    val pageSize: Int,
    val total: Int,
    val records: List<UserKeyboardBean>?
)
