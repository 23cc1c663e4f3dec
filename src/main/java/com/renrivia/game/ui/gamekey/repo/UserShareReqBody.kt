/*
 * Holds a nullable keyboard name, a page number, and a page size that defaults to 20.
 */
package com.renrivia.game.ui.gamekey.repo

data class UserShareReqBody(
    val keyboardName: String?,
    val current: Int, // 当前页
    val pageSize: Int = 20 // 每页数量
)
