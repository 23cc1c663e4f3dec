package com.renrivia.game.ui.me.setting.adapter;

import android.view.View;

import com.renrivia.game.bean.UserKeyboardBean;

/**
 * Clicks on a row of "my virtual keys": open it, upload it, or long-press for more.
 */
public interface ItemVirtualKeyClickListener {
    void itemClick(UserKeyboardBean bean);

    void uploadClick(UserKeyboardBean bean);

    void itemLongClick(View v, UserKeyboardBean bean);
}
