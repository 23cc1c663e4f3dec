/*
 * Callback through which the user page adapter reports taps on profile-header views and on setting
 * rows.
 */
package com.renrivia.game.ui.me.user.adapter;

public interface UserItemClickCallback {
    void clickUserInfo(int itemType, int cardType);

    void clickSettingItem(String content);
}
