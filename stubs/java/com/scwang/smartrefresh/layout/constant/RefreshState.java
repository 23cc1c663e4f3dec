// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * States a refresh layout passes through: pulling down to refresh, refreshing, finishing, and the
 * same for loading more at the bottom.
 */
public enum RefreshState {
    /**
     * The library's enum also has pull-up, cancelled and two-level states, which this stub leaves
     * out.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    RefreshFinish,
    Loading,
    LoadFinish
}
