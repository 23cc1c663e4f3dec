/*
 * Holds a paged query: a list of resource IDs, the page number, and a page size that defaults to
 * 20.
 */
package com.renrivia.game.ui.gamekey.repo

data class PlatformReqBody(
    val resourceIdList: List<Int>, // 列表
    val current: Int, // 当前页
    val pageSize: Int = 20 // 每页数量
)
