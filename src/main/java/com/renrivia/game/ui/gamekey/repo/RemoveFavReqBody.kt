/*
 * Pairs a keyboard keep ID with a checked flag that defaults to false.
 */
package com.renrivia.game.ui.gamekey.repo

data class RemoveFavReqBody(
    val userKeyboardKeepId: Int,
    val isChecked: Boolean = false
)
