/*
 * Wraps one user keyboard ID as an immutable value object.
 */
package com.renrivia.game.ui.gamekey.repo

data class RemoveUserKeyboardReqBody(
    val userKeyboardId: Int
)
