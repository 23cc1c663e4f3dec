package com.renrivia.game.net.kt.repository

/**
 * 编辑游戏键盘请求
 * @property userVirtualButtonId Int 用户虚拟按钮ID
 * @property buttonName String 按键名称
 * @property buttonConfig String 按键配置信息
 */
data class EditGameKeyboardRequest(val userVirtualButtonId: Int, val buttonName: String, val buttonConfig: String)
