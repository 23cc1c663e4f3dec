/*
 * Page request for getMyKeyboard; pageSize falls back to 20 when omitted.
 */
package com.renrivia.game.ui.gamekey.repo

data class MyPlanReqBody(
    val current: Int,
    val pageSize: Int = 20
)
