package com.renrivia.game.ui.view.keyboard.api;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup;

/**
 * Supplies and sizes the keys of a CusVirtualKeyboardGroup; row breaks come either from available
 * width (autoLineFeed) or from needLineFeed.
 */
public interface VirtualKeyboardAdapter {

    /**
     * 按键适配器
     * @param viewCache
     * @param parent
     * @param position
     * @return
     */
    View getView(View viewCache,ViewGroup.MarginLayoutParams parent, int position);

    /**
     * 获取按键总数
     * @return
     */
    int getViewCount();

    /**
     * 是否要自动换行
     * true 不需要关注 needLineFeed 传入的rowIndex 和 relativeIndexInRow 了
     * @return
     */
    boolean autoLineFeed();

    /**
     * 判断布局是否换行
     * 根据自己布局 + 上一组数据判断
     * @param rowIndex 当前行号
     * @param relativeIndexInRow 当前元素在所属行的位置号
     * @return true 添加至新的一行 false：添加至当前行
     */
    boolean needLineFeed(int rowIndex, int relativeIndexInRow);

    /**
     * 换行时是否结束布局
     * @return
     */
    boolean interceptorLineFeed(int rowIndex);
    /**
     * 按键点击响应
     * @param v
     * @param position
     */
    void onClickListener(View v,int position);

    /**
     * Return value is handed back as the key view's own touch result; the group drops events with
     * more than three pointers before calling this.
     */
    boolean onKeyTouch(View v,int position , MotionEvent event);

    /**
     * Called at the start of setAdapter, before any existing children are removed or getView is
     * asked for views.
     */
    void attachParent(CusVirtualKeyboardGroup parent);
    /**
     * 是否开启统一高宽 默认
     * @return
     */
    boolean autoAdapterDesignDrawing();


}
