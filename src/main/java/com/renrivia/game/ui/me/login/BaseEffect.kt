/*
 * Events a view model sends to BaseActivity to show or hide its loading dialog.
 */
package com.renrivia.game.ui.me.login

/**
 * 通用事件
 */
sealed class BaseEffect {
    data class ShowLoading(val text: String) : BaseEffect()
    object HideLoading : BaseEffect()
}
