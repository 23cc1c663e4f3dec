package com.renrivia.game.net.kt.repository

import com.renrivia.game.comm.VirtualButtonType

/**
 * 游戏键盘列表请求
 * @property current Int 页码
 * @property pageSize Int 分页尺寸
 * @property greenGameIds List<Int> 游戏ID
 * @property buttonType Int 按键类型
 */
data class GameKeyboardListRequest(
    val current: Int,
    val greenGameIds: List<Int>,
    val pageSize: Int = 20,
    val buttonType: Int = VirtualButtonType.XBOX.type
)
