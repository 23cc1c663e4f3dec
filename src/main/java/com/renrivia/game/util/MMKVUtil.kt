/*
 * Stores one UserKeyboardBean as JSON under a single fixed key in the default MMKV store. Encoding
 * overwrites it, decoding parses it back, and removal decodes first and deletes only on a match.
 * Errors are swallowed, so callers get null or no effect instead of an exception.
 */
package com.renrivia.game.util

import com.blankj.utilcode.util.GsonUtils
import com.renrivia.game.bean.UserKeyboardBean
import com.tencent.mmkv.MMKV

object MMKVUtil {
    private val mmkv: MMKV = MMKV.defaultMMKV()

    @JvmStatic
    fun encodeKeyboard(userKeyboardBean: UserKeyboardBean?) {
        if (userKeyboardBean == null) return
        runCatching {
            val decodeString = GsonUtils.toJson(userKeyboardBean)
            // Any earlier config is replaced, so only one keyboard layout is ever kept.
            mmkv.encode("KEY_GAME_KEYBOARD_CONFIG", decodeString)
        }
    }

    @JvmStatic
    fun decodeKeyboard(): UserKeyboardBean? {
        try {
            val decodeString = mmkv.decodeString("KEY_GAME_KEYBOARD_CONFIG")
            if (!decodeString.isNullOrEmpty()) {
                return GsonUtils.fromJson(decodeString, UserKeyboardBean::class.java)
            }
        } catch (e: Exception) {
            // Stored data that cannot be read yields null
        }
        return null
    }

    @JvmStatic
    fun removeKeyboardIfExist(userKeyboardBean: UserKeyboardBean?) {
        if (userKeyboardBean == null) return
        runCatching {
            // This return leaves the whole function, because runCatching is inline; nothing stored
            // or unreadable data means nothing is removed.
            val keyboard = decodeKeyboard() ?: return
            // UserKeyboardBean's equals decides the match, so a different bean leaves the stored
            // config untouched.
            if (keyboard == userKeyboardBean) {
                mmkv.remove("KEY_GAME_KEYBOARD_CONFIG")
            }
        }
    }
}
