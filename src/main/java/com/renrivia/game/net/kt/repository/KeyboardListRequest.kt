package com.renrivia.game.net.kt.repository

/**
 * 键盘列表请求
 * @property current Int 页数
 * @property pageSize Int 页尺寸
 */
data class KeyboardListRequest(val current: Int, val pageSize: Int = 20, val keyboardName: String = "")
