package com.renrivia.game.ui.me.material.presenter;

/**
 * Reports an edited value back to the page that opened the editor.
 */
public interface EditTextCallback {
    /**
     * 属性值更新回调
     * @param flag 属性标识，1 姓名更新
     * @param text
     */
    void editTextCallback(int flag, String text);
}
