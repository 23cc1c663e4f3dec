/*
 * Declares a ViewModel subclass with no members and so no state of its own.
 */
package com.renrivia.game.ui.setting

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {
}
