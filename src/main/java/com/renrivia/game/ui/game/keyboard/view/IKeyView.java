/*
 * Contract for an on-screen key view: attach it to a parent from a KeyBean, then switch it to
 * normal use with work or to editing with edit.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.view.ViewGroup;

import com.renrivia.game.bean.KeyBean;

public interface IKeyView {
    /**
     * 初始化视图
     */
    void attach(ViewGroup parent, KeyBean bean);

    /**
     * 工作
     */
    void work();

    /**
     * 透明度
     */
    void onEditOpacity(int opacity);

    void onEditScale(int scale);

    /**
     * 编辑
     */
    void edit(OnMoveTouchListener listener);

    /**
     * 大小、文字修改
     */
    void onEdit(int scale, String text, int innerType);
}
