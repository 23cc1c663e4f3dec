// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * What a header and a footer have in common: their view, their colours, and the calls the layout
 * makes as its state changes.
 */
public interface RefreshInternal {

    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * Called when the refresh (or load) ends; returns how long, in ms, the finished state stays
     * shown before the layout collapses it.
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
