/*
 * Base for paged list requests. doAction resets the page counter to 1 and calls doLoadMore, which
 * dispatches a clone and then advances the counter. After a refresh the counter is therefore 2,
 * which is what isRefresh tests. onError steps the counter back after a failed load.
 */
package com.renrivia.game.net;

import android.text.TextUtils;

import org.net.listener.HttpOnNextListener;

public abstract class BaseListRequestApi extends BaseRequestApi {

    /**
     * Per-instance, so each list request keeps its own page counter.
     */
    protected int index;

    public BaseListRequestApi(HttpOnNextListener onNextListener) {
        super(onNextListener);
        hideProgress();
    }

    @Override
    public void doAction() {
        index = 1;
        doLoadMore();
    }

    public void doLoadMore() {
        // With no base URL or no activity nothing is sent, yet the counter still advances.
        if (!TextUtils.isEmpty(getBaseUrl()) && getRxAppCompatActivity() != null) {
            // A clone is dispatched rather than this instance, so every page request travels as
            // its own object.
            HttpManager.getInstance().doHttpDeal(clone(), needRetryWhenTimeOut);
        }
        index++;
    }

    public boolean isRefresh() {
        // Only true straight after doAction, since page 1 was sent and index moved to 2.
        return index == 2;
    }

    @Override
    protected abstract BaseListRequestApi clone();

    public void onError() {
        // Call after a failed load so the next doLoadMore asks for the same page again.
        --index;
    }

    public void destroy() {

    }
}
