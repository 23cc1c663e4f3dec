// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown below the content while loading more.
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * Shows or clears the "no more data" state; returns whether the footer supports it.
     */
    boolean setNoMoreData(boolean noMoreData);
}
