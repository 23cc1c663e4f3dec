/*
 * Shows the user's virtual keyboards as a paged list. A refresh resets to page 1 and load-more
 * moves to the next page, with both sharing one listener. isRefresh(), which is page == 1, decides
 * whether results replace or extend the list and whether an empty result shows the empty view or
 * stops load-more. The presenter registers on the event bus in onCreate and unregisters in
 * onDestroy, and a keyboard event with action 6 triggers a refresh. After addVirtualKeyboard, the
 * next onResume starts a pull-to-refresh.
 */
package com.renrivia.game.ui.me.setting.presenter;

import android.os.Bundle;

import com.renrivia.game.bean.ListResponse;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.event.KeyboardEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetUserKeyboardApi;
import com.renrivia.game.ui.me.setting.view.SettingVirtualKeyView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.ui.DispatcherPresenter;

public class SettingVirtualKeyPresenter extends BasePresenter<SettingVirtualKeyView> {


    /**
     * Set by addVirtualKeyboard and consumed once by the following onResume.
     */
    private boolean mNeedRequestData;

    @Override
    protected SettingVirtualKeyView initView() {
        return new SettingVirtualKeyView();
    }

    /**
     * The current page, counted from 1. isRefresh depends on it.
     */
    private int mDataPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is set again in onResume as well, so the orientation holds after returning from
        // other screens.
        DispatcherPresenter.ActivityConfiguration.portrait(activity);
        EventBusManager.register(this);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DispatcherPresenter.ActivityConfiguration.portrait(activity);
        if (mNeedRequestData) {
            // The flag is cleared before autoRefresh so the refresh runs only once per added
            // keyboard.
            mNeedRequestData = false;
            view.mKeyBinding.virtualRefresh.autoRefresh();
        }

    }

    public void onRefreshData() {
        mDataPage = 1;
        GetUserKeyboardApi.requestData(1, listener);
    }

    /**
     * Because one listener serves both refresh and load-more, it tells them apart only by reading
     * mDataPage when the callback runs.
     */
    private BaseHttpListener<ListResponse<UserKeyboardBean>> listener = new BaseHttpListener<ListResponse<UserKeyboardBean>>() {
        @Override
        public void onSuccess(ListResponse<UserKeyboardBean> data) {
            if (data != null) {
                List<UserKeyboardBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    view.showEmptyView(false);
                    view.refreshData(list, isRefresh());
                    // A page with fewer than 20 items counts as the last one. For example, 15
                    // items on page 2 are appended and load-more is disabled.
                    if (list.size() < 20) {
                        view.setLoadMoreDisable();
                    }
                } else {
                    // An empty result shows the empty view on page 1. On later pages, it only
                    // stops further loading.
                    if (isRefresh()) {
                        view.showEmptyView(true);
                    } else {
                        view.setLoadMoreDisable();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // A failed refresh shows the empty view, while a failed load-more keeps the current
            // list.
            if (isRefresh()) {
                view.showEmptyView(true);
            } else {
                mDataPage--;
            }
        }

        @Override
        public void onFinish() {
            // Runs after success or error and tells the view which kind of loading has finished.
            view.refreshDataFinish(isRefresh());
        }
    };

    public void onLoadMoreData() {
        // The page is increased before the request and rolled back in onError, so a failed load
        // asks for the same page next time.
        GetUserKeyboardApi.requestData(++mDataPage, listener);
    }

    private boolean isRefresh() {
        return mDataPage == 1;
    }

    public void addVirtualKeyboard() {
        mNeedRequestData = true;
        VirtualKeyboardManager.addKeyboardByWhiteBackground(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardEvent(KeyboardEvent event) {
        // Only action 6 reloads the list from page 1; other actions are ignored.
        if (event.action == 6) {
            //刷新列表
            onRefreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate.
        EventBusManager.unregister(this);
    }
}
