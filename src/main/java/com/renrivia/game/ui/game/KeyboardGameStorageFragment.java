/*
 * Shows two paged grids of game keyboards under tabs: "all keys" (list1, api1, adapter1) and the
 * user's own keys (list2, api2, adapter2). Selecting a tab makes its api fetch, and the matching
 * listener converts each page into UserKeyboardBean items, then replaces or appends adapter
 * content. Event-bus events from the adapters or elsewhere redraw both grids, forward a keyboard
 * switch to the presenter, or refetch the user list. setGamePresenter must run before
 * onViewCreated, because the adapters copy the presenter reference only when they are built.
 */
package com.renrivia.game.ui.game;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.ListResponse;
import com.renrivia.game.bean.UserGameKeyboardBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.databinding.FragmentGameKeyboardStorage2Binding;
import com.renrivia.game.event.KeyboardEvent;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.list.GetGameKeyboardListApi;
import com.renrivia.game.net.list.GetUserGameKeyboardListApi;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.ui.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.util.DensityUtil;

public class KeyboardGameStorageFragment extends BaseKeyboardFragment<FragmentGameKeyboardStorage2Binding> {

    /**
     * The layout resource is fixed in the constructor, so every instance uses the storage2 layout
     * that matches its binding type.
     */
    public KeyboardGameStorageFragment() {
        mLayoutId = R.layout.fragment_game_keyboard_storage2;
    }

    /**
     * Both adapters are created in onViewCreated and stay null until then; adapter1 backs the "all
     * keys" tab and adapter2 backs "my keys".
     */
    GameKeyboardAdapter adapter1, adapter2;
    GamePresenterDelegate gamePresenter;
    /**
     * Each api owns the paging state of one tab and reports to its own listener, api1 to listener1
     * and api2 to listener2.
     */
    GetGameKeyboardListApi api1;
    GetUserGameKeyboardListApi api2;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs an entry only when the fragment becomes visible, not when it is hidden.
        if (!hidden)
            SwLog.push(SwLog.Site.VirtualKeyboard.enter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregistration in onDestroy, so events also
        // arrive while no view exists; only the UNUSED branch below checks the adapters for null.
        EventBusManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    /**
     * 按键有变化了，主要是切换了键盘，所有要刷新一下
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardEvent(KeyboardEvent event) {
        // A keyboard was put into use: both grids redraw their in-use marks, and the presenter
        // applies the chosen keyboard.
        if (event.action == KeyboardEvent.USED_ACTION) {//切换键盘
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
            gamePresenter.switchKeyboard(event.bean);
        } else if (event.action == KeyboardEvent.COLLECT_ACTION) {//收藏/取消收藏
            // Collect state is toggled in both adapters, since the same keyboard can be listed in
            // both tabs.
            adapter1.doCollect(event.bean);
            adapter2.doCollect(event.bean);
        } else if (event.action == KeyboardEvent.REFRESH_USER_KEYBOARD_ACTION) {
            // A refresh or a delete of a user keyboard refetches the "my keys" list through
            // listener2.
            api2.doAction();
        } else if (event.action == KeyboardEvent.UNUSED_ACTION && adapter1 != null && adapter2 != null) {
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        } else if (event.action == KeyboardEvent.DELETE_ACTION) {
            api2.doAction();
        }
    }

    OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // Tab 0 hides both manage buttons and resets adapter2 to style 4. If the user leaves
            // tab 1 in manage mode (style 6) and comes back, tab 1 again shows "manage" with the
            // normal style.
            if (position == 0) {
                binding.list1.getRoot().setVisibility(View.VISIBLE);
                binding.list2.getRoot().setVisibility(View.GONE);
                binding.btnComplete.setVisibility(View.GONE);
                binding.btnManager.setVisibility(View.GONE);
                adapter2.setStyle(4);
                api1.doAction();
            } else if (position == 1) {
                binding.list1.getRoot().setVisibility(View.GONE);
                binding.list2.getRoot().setVisibility(View.VISIBLE);
                binding.btnManager.setVisibility(View.VISIBLE);
                api2.doAction();
            }
        }

        @Override
        public void onTabReselect(int position) {
        }
    };

    /**
     * "Manage" and "complete" swap with each other: style 6 while managing, style 4 when done. The
     * close icon only runs doHide.
     */
    View.OnClickListener onClickListener = v -> {
        int id = v.getId();
        if (id == R.id.iv_close) {
            doHide();
        } else if (id == R.id.btn_manager/*管理*/) {
            binding.btnComplete.setVisibility(View.VISIBLE);
            binding.btnManager.setVisibility(View.GONE);
            adapter2.setStyle(6);
        } else if (id == R.id.btn_complete/*完成*/) {
            binding.btnComplete.setVisibility(View.GONE);
            binding.btnManager.setVisibility(View.VISIBLE);
            adapter2.setStyle(4);
        }
    };

    /**
     * 加载更多
     */
    OnLoadMoreListener onLoadMoreListener1 = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            api1.doLoadMore();
        }
    };

    BaseHttpListener<ListResponse<UserGameKeyboardBean>> listener1 = new BaseHttpListener<ListResponse<UserGameKeyboardBean>>() {

        @Override
        public void onSuccess(ListResponse<UserGameKeyboardBean> response) {
            // The converter returns null only for a null response. isRefresh decides whether the
            // page replaces the grid or is appended to it.
            ListResponse<UserKeyboardBean> uarp = convertKeyboardBean(response);
            if (uarp != null) {
                if (api1.isRefresh()) {
                    adapter1.set(uarp.getList());
                } else {
                    adapter1.add(uarp.getList());
                }
                // A page of fewer than 20 items ends paging. With 20 items, load-more stays
                // enabled; with 13, no more is requested.
                if (uarp.getList() != null)
                    binding.list1.refreshLayout.setNoMoreData(uarp.getList().size() < 20);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Failure handling is delegated to the api, which keeps its own paging state.
            api1.onError();
        }

        @Override
        public void onFinish() {
            // Stops the load-more spinner and shows the empty view when the grid holds no items.
            binding.list1.refreshLayout.finishLoadMore();
            binding.list1.itemEmpty.getRoot().setVisibility(adapter1.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * 加载更多
     */
    OnLoadMoreListener onLoadMoreListener2 = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            api2.doLoadMore();
        }
    };

    BaseHttpListener<ListResponse<UserGameKeyboardBean>> listener2 = new BaseHttpListener<ListResponse<UserGameKeyboardBean>>() {

        @Override
        public void onSuccess(ListResponse<UserGameKeyboardBean> response) {
            ListResponse<UserKeyboardBean> uarp = convertKeyboardBean(response);
            if (uarp != null) {
                if (api2.isRefresh()) {
                    adapter2.set(uarp.getList());
                } else {
                    adapter2.add(uarp.getList());
                }
                if (uarp.getList() != null)
                    binding.list2.refreshLayout.setNoMoreData(uarp.getList().size() < 20);
            }
        }

        @Override
        public void onError(Throwable e) {
            api2.onError();
        }

        @Override
        public void onFinish() {
            binding.list2.refreshLayout.finishLoadMore();
            // Empty-view logic for list2 sits in a public method, because adapter2 also holds this
            // fragment and can call it.
            checkUserKeyboardEmpty();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Reuses the tab entity class from KeyboardStorageFragment for the two tab titles.
        tabEntities.add(new KeyboardStorageFragment.MyTabEntity("全部按键"));
        tabEntities.add(new KeyboardStorageFragment.MyTabEntity("我的按键"));
        binding.tabLayout.setTabData(tabEntities);
        binding.tabLayout.setOnTabSelectListener(onTabSelectListener);

        // Both empty views hide their add button and tips, leaving only the text set below.
        binding.list1.itemEmpty.addUserKeyboard.setVisibility(View.GONE);
        binding.list2.itemEmpty.addUserKeyboard.setVisibility(View.GONE);

        binding.list1.itemEmpty.buttonTips.setVisibility(View.GONE);
        binding.list2.itemEmpty.buttonTips.setVisibility(View.GONE);

        binding.setClick(onClickListener);
        binding.list1.itemEmpty.setClick(onClickListener);
        binding.list2.itemEmpty.setClick(onClickListener);

        binding.list1.refreshLayout.setOnLoadMoreListener(onLoadMoreListener1);
        binding.list2.refreshLayout.setOnLoadMoreListener(onLoadMoreListener2);

        // Pull-to-refresh is off, so new data comes only from tab selection, events and load-more
        // paging. The grid has 2 columns, with 16dp and 24dp dividers.
        binding.list1.refreshLayout.setEnableRefresh(false);
        binding.list1.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(16), 0));            //水平分割线
        binding.list1.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(24), 0));            //垂直分割线
        binding.list1.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.list1.recyclerView.setAdapter(adapter1 = new GameKeyboardAdapter(getContext()));
        binding.list1.itemEmpty.content.setText("没有找到想要的按键");
        // The presenter is passed now; a later setGamePresenter call does not reach the adapter.
        adapter1.setGamePresenter(gamePresenter);
        // Style 1001 marks the "all keys" grid and 1002 the "my keys" grid.
        adapter1.setListStyle(1001);

        binding.list2.refreshLayout.setEnableRefresh(false);
        binding.list2.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(16), 0));            //水平分割线
        binding.list2.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(24), 0));            //垂直分割线
        binding.list2.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.list2.recyclerView.setAdapter(adapter2 = new GameKeyboardAdapter(getContext()));
        binding.list2.itemEmpty.content.setText("您还没有添加任何按键");
        adapter2.setGamePresenter(gamePresenter);
        // Gives adapter2 a handle to this fragment, so it can refresh the empty view.
        adapter2.setKeyboardStorageFragment(this);
        adapter2.setListStyle(1002);

        // The apis are created after the adapters, because their listeners write into the
        // adapters.
        api1 = new GetGameKeyboardListApi(listener1);
        api2 = new GetUserGameKeyboardListApi(listener2);

        //主动模拟一次点击
        binding.tabLayout.setCurrentTab(0);
        // onTabSelect is called directly, so the first tab's visibility setup and first fetch run
        // at startup.
        onTabSelectListener.onTabSelect(0);
    }


    /**
     * 将新的协议 转换成老的数据协议
     */
    private ListResponse<UserKeyboardBean> convertKeyboardBean(ListResponse<UserGameKeyboardBean> ugrp2) {
        // Builds a response in the older item format and copies every paging field unchanged, so
        // paging code reads the same values as in the server response.
        if (ugrp2 == null) return null;
        List<UserKeyboardBean> uall = getUserKeyboardBeans(ugrp2);
        ListResponse<UserKeyboardBean> response = new ListResponse<>();
        response.setRecords(uall);
        response.setCnt(ugrp2.getCnt());
        response.setCurrent(ugrp2.getCurrent());
        response.setPage(ugrp2.getPage());
        response.setTotal(ugrp2.getTotal());
        response.setTotalPage(ugrp2.getTotalPage());
        response.setPageSize(ugrp2.getPageSize());
        return response;
    }

    private static List<UserKeyboardBean> getUserKeyboardBeans(ListResponse<UserGameKeyboardBean> ugrp2) {
        List<UserKeyboardBean> uall = new ArrayList<>();
        List<UserGameKeyboardBean> ulist = ugrp2.getList();
        // A null item list gives an empty list rather than null. Each item maps its button name,
        // config, official and user ids, and type onto the older keyboard fields.
        if (ulist != null) {
            for (UserGameKeyboardBean u2 : ulist) {
                UserKeyboardBean u = new UserKeyboardBean();
                u.setKeyboardName(u2.getButtonName());
                u.setKeyboardConfig(u2.getButtonConfig());
                u.setPublicKeyboardId(u2.getOfficialVirtualButtonId());
                u.setUserKeyboardId(u2.getUserVirtualButtonId());
                u.setButtonType(u2.getButtonType());
                uall.add(u);
            }
        }
        return uall;
    }

    /**
     * 判断是否要显示空页面
     */
    public void checkUserKeyboardEmpty() {
        // The empty view is shown when adapter2 has no items, for example after the last user
        // keyboard is deleted and the list is refetched.
        binding.list2.itemEmpty.getRoot().setVisibility(adapter2.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doShow() {
        // commitAllowingStateLoss lets the show transaction commit even after the activity has
        // saved its state. The adapters redraw because keyboard use may have changed while the
        // fragment was hidden.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .show(this)
                    .commitAllowingStateLoss();
            if (adapter1 != null) adapter1.notifyDataSetChanged();
            if (adapter2 != null) adapter2.notifyDataSetChanged();
        }
        // Posts false when the keyboard panel shows and true in doHide, and does so even without
        // an activity.
        EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(StreamSettingsEvent.SHOW_OR_HIDE_ACTION, false));
    }

    @Override
    public void doHide() {
        // The fragment does not hide itself here; the presenter's hideSwitch handles that.
        if (gamePresenter != null) gamePresenter.hideSwitch();
        EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(StreamSettingsEvent.SHOW_OR_HIDE_ACTION, true));
    }

    @Override
    public void setGamePresenter(GamePresenterDelegate gamePresenter) {
        // Only stores the reference, and adapters built earlier keep whatever value they were
        // given.
        this.gamePresenter = gamePresenter;
    }
}
