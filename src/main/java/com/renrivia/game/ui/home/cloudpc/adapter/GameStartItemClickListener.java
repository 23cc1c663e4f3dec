/*
 * Callback for a game item click, passing data, position and type.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

/**
 * 游戏相关点击监听器
 */
public interface GameStartItemClickListener<T> {

    void onItemClick(T data, int position, int type);
}
