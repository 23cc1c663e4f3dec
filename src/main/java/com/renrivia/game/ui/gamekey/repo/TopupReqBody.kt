/*
 * Pairs two nullable keyboard IDs with a required integer operate code.
 */
package com.renrivia.game.ui.gamekey.repo

data class TopupReqBody(
    val userKeyboardId: Int?,
    val userKeyboardKeepId: Int?,
    val operate: Int
)
