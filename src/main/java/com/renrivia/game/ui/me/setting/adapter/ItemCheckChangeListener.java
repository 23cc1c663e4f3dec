package com.renrivia.game.ui.me.setting.adapter;

import android.widget.CompoundButton;

/**
 * A settings row's switch was toggled; the row is named by its title.
 */
public interface ItemCheckChangeListener {
    void checkChange(CompoundButton buttonView, String title, boolean isChecked);
}
