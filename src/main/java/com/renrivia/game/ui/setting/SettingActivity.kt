/*
 * Declares an activity with no members; all of its behaviour comes from AppCompatActivity.
 */
package com.renrivia.game.ui.setting

import androidx.appcompat.app.AppCompatActivity

class SettingActivity : AppCompatActivity() {
}
