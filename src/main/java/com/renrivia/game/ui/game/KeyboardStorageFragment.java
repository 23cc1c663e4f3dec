/*
 * Displays keyboard layouts in four paged two-column grids: every layout (list1), the user's own
 * (list2), the user's collected ones (list3) and search results (list4). Each grid is wired to its
 * own list API, load-more listener and HTTP listener: a doAction or doLoadMore call on the API
 * reaches the listener's onSuccess, which replaces or appends adapter items, and onFinish stops
 * the load-more spinner and updates the empty view. Three tabs choose among the first three grids,
 * and list4 appears only after a search is run. KeyboardEvents on the EventBus keep the four
 * adapters in step and trigger reloads. The adapters receive the presenter once, in onViewCreated,
 * so setGamePresenter has to run before the view is created for them to hold it.
 */
package com.renrivia.game.ui.game;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.databinding.FragmentKeyboardStorage2Binding;
import com.renrivia.game.event.KeyboardEvent;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.list.GetCollectKeyboardListApi;
import com.renrivia.game.net.list.GetKeyboardListApi;
import com.renrivia.game.net.list.GetUserKeyboardListApi;
import com.renrivia.game.ui.game.keyboard.view.AddKeyboardDialog;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.ui.view.RecycleViewDivider;
import com.renrivia.game.util.KeyboardUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zalrilor.lib.util.DensityUtil;

/**
 * Hidden and shown through fragment transactions in doShow and doHide, so the view usually stays
 * alive between appearances.
 */
public class KeyboardStorageFragment extends BaseKeyboardFragment<FragmentKeyboardStorage2Binding> {
    public KeyboardStorageFragment() {
        mLayoutId = R.layout.fragment_keyboard_storage2;
    }

    /**
     * Show and hide do not recreate the view, so onViewCreated does not run again; the background
     * snapshot is refreshed here each time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SwLog.push(SwLog.Site.VirtualKeyboard.enter);
            bindBackgroundBitmap();
        }
    }

    /**
     * Holds the frame taken from the stream activity, and is dropped in onDestroyView.
     */
    private Bitmap backgroundBitmap;

    /**
     * Registers for events here and unregisters in onDestroy, so events can arrive while no view
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    /**
     * Uses a frame only when the host is a StreamActivity and the bitmap is non-null and not
     * recycled; otherwise the image view is left as it was.
     */
    private void bindBackgroundBitmap() {
        Bitmap bitmap = null;
        if (requireActivity() instanceof StreamActivity) {
            bitmap = ((StreamActivity) requireActivity()).getCurrentScreenBitmap();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            backgroundBitmap = bitmap;
            binding.menuBackgroundImage.setImageBitmap(backgroundBitmap);
            binding.menuBackgroundImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the image and the field so no bitmap stays attached once the view is gone, and hides
     * the image so the next bindBackgroundBitmap decides whether it is shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        backgroundBitmap = null;
        binding.menuBackgroundImage.setImageBitmap(null);
        binding.menuBackgroundImage.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread because every branch touches adapters or starts list requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardEvent(KeyboardEvent event) {
        // Redraws all four grids so every list reflects the layout now in use, then asks the
        // presenter to switch to it.
        if (event.action == KeyboardEvent.USED_ACTION) {
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
            adapter3.notifyDataSetChanged();
            adapter4.notifyDataSetChanged();
            gamePresenter.switchKeyboard(event.bean);

        } else if (event.action == KeyboardEvent.COLLECT_ACTION) {
            adapter1.doCollect(event.bean);
            adapter2.doCollect(event.bean);
            adapter3.doCollect(event.bean);
            adapter4.doCollect(event.bean);

        } else if (event.action == KeyboardEvent.REFRESH_USER_KEYBOARD_ACTION) {
            api2.doAction();

        } else if (event.action == KeyboardEvent.REFRESH_COLLECT_KEYBOARD_ACTION) {
            api3.doAction();

        } else if (event.action == KeyboardEvent.UNUSED_ACTION) {
            if (adapter1 != null && adapter2 != null && adapter3 != null && adapter4 != null) {
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                adapter3.notifyDataSetChanged();
                adapter4.notifyDataSetChanged();
            }

        } else if (event.action == KeyboardEvent.DELETE_ACTION) {
            api2.doAction();
        }
    }

    /**
     * The order matters: adapters are created before the APIs, and the APIs before the final tab
     * selection, because onTabSelect calls api1.doAction().
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindBackgroundBitmap();
        binding.setClick(onClickListener);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new MyTabEntity("全部按键"));
        tabEntities.add(new MyTabEntity("我的按键"));
        tabEntities.add(new MyTabEntity("我的收藏"));
        binding.tabLayout.setTabData(tabEntities);
        binding.tabLayout.setOnTabSelectListener(onTabSelectListener);

        binding.etSearch.setOnEditorActionListener(onEditorActionListener);

        // list3's empty view gets no click listener and shows no button.
        binding.list1.itemEmpty.setClick(onClickListener);
        binding.list2.itemEmpty.setClick(onClickListener);
        binding.list4.itemEmpty.setClick(onClickListener);

        binding.list1.refreshLayout.setOnLoadMoreListener(onLoadMoreListener1);
        binding.list2.refreshLayout.setOnLoadMoreListener(onLoadMoreListener2);
        binding.list3.refreshLayout.setOnLoadMoreListener(onLoadMoreListener3);
        binding.list4.refreshLayout.setOnLoadMoreListener(onLoadMoreListener4);

        // Pull-to-refresh is off for every grid; new data comes only from load-more or from the
        // calls in onTabSelect, doSearch and the event handler.
        binding.list1.refreshLayout.setEnableRefresh(false);
        // Two dividers are added, 16 dp for the vertical orientation and 24 dp for the horizontal
        // one, to space the two-column grid.
        binding.list1.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(16), 0));
        binding.list1.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(24), 0));
        binding.list1.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.list1.recyclerView.setAdapter(adapter1 = new KeyboardAdapter(getContext()));
        binding.list1.itemEmpty.content.setText("没有找到想要的按键");
        binding.list1.itemEmpty.buttonTips.setVisibility(View.VISIBLE);
        binding.list1.itemEmpty.buttonTips.setText("立即上传");
        adapter1.setGamePresenter(gamePresenter);
        // Each adapter gets its own list-style value.
        adapter1.setListStyle(0x3E9);

        binding.list2.refreshLayout.setEnableRefresh(false);
        binding.list2.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(16), 0));
        binding.list2.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(24), 0));
        binding.list2.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.list2.recyclerView.setAdapter(adapter2 = new KeyboardAdapter(getContext()));
        binding.list2.itemEmpty.content.setText("您还没有添加任何按键");
        // The user list's empty view offers the add button, which onClickListener handles like
        // btn_custom_keyboard.
        binding.list2.itemEmpty.addUserKeyboard.setVisibility(View.VISIBLE);
        adapter2.setGamePresenter(gamePresenter);
        // adapter2 and adapter3 also receive this fragment, which exposes checkUserKeyboardEmpty
        // and checkUserCollectEmpty.
        adapter2.setKeyboardStorageFragment(this);
        adapter2.setListStyle(0x3EA);

        binding.list3.refreshLayout.setEnableRefresh(false);
        binding.list3.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(16), 0));
        binding.list3.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(24), 0));
        binding.list3.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.list3.recyclerView.setAdapter(adapter3 = new KeyboardAdapter(getContext()));
        binding.list3.itemEmpty.content.setText("您还没有收藏任何按键");
        adapter3.setGamePresenter(gamePresenter);
        adapter3.setKeyboardStorageFragment(this);
        adapter3.setListStyle(0x3EB);

        binding.list4.refreshLayout.setEnableRefresh(false);
        binding.list4.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(16), 0));
        binding.list4.recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(24), 0));
        binding.list4.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.list4.recyclerView.setAdapter(adapter4 = new KeyboardAdapter(getContext()));
        binding.list4.itemEmpty.content.setText("没有找到想要的按键");
        binding.list4.itemEmpty.buttonTips.setVisibility(View.VISIBLE);
        binding.list4.itemEmpty.buttonTips.setText("立即上传");
        adapter4.setGamePresenter(gamePresenter);
        adapter4.setListStyle(0x3EC);

        api1 = new GetKeyboardListApi(listener1);
        api2 = new GetUserKeyboardListApi(listener2);
        api3 = new GetCollectKeyboardListApi(listener3);
        // api4 is its own GetKeyboardListApi instance, so setSearchKey calls change only api4 and
        // not the full list.
        api4 = new GetKeyboardListApi(listener4);

        // onTabSelect is called directly as well, so tab 0's visibility is applied and api1 loads
        // its first page.
        binding.tabLayout.setCurrentTab(0);
        onTabSelectListener.onTabSelect(0);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();

            // Upload and manage mode both hide the add button and the user menu and show the
            // complete button; they differ only in the style passed to adapter2.
            if (id == R.id.iv_close) {
                doHide();

            } else if (id == R.id.btn_upload) {
                binding.btnCustomKeyboard.setVisibility(View.GONE);
                binding.btnComplete.setVisibility(View.VISIBLE);
                binding.groupUserMenu.setVisibility(View.GONE);
                adapter2.setStyle(5);

            } else if (id == R.id.btn_manager) {
                binding.btnCustomKeyboard.setVisibility(View.GONE);
                binding.groupUserMenu.setVisibility(View.GONE);
                binding.btnComplete.setVisibility(View.VISIBLE);
                adapter2.setStyle(6);

            } else if (id == R.id.btn_complete) {
                binding.btnCustomKeyboard.setVisibility(View.VISIBLE);
                binding.btnComplete.setVisibility(View.GONE);
                binding.groupUserMenu.setVisibility(View.VISIBLE);
                adapter2.setStyle(4);

            } else if (id == R.id.btn_custom_keyboard || id == R.id.add_user_keyboard) {
                gamePresenter.hideKeyboard();
                AddKeyboardDialog.show(getActivity(), gamePresenter);
                doHide();

            } else if (id == R.id.btn_search) {
                binding.groupSearch.setVisibility(View.VISIBLE);
                binding.groupAllMenu.setVisibility(View.GONE);

            } else if (id == R.id.tv_cancel_search) {
                binding.groupSearch.setVisibility(View.GONE);
                binding.groupAllMenu.setVisibility(View.VISIBLE);
                binding.etSearch.setText(null);
                KeyboardUtil.hideKeyboard(view);

                binding.list1.getRoot().setVisibility(View.VISIBLE);
                binding.list4.getRoot().setVisibility(View.GONE);

            } else if (id == R.id.btn_search_action) {
                binding.list1.getRoot().setVisibility(View.GONE);
                binding.list4.getRoot().setVisibility(View.VISIBLE);

                doSearch();
                KeyboardUtil.hideKeyboard(view);

            } else if (id == R.id.button_tips) {
                binding.groupAllMenu.setVisibility(View.VISIBLE);
                binding.tabLayout.setCurrentTab(1);
                onTabSelectListener.onTabSelect(1);
                binding.btnUpload.performClick();
                binding.groupSearch.setVisibility(View.GONE);

            }
        }
    };

    /**
     * Returns true only for the IME search action, consuming it; any other action returns false
     * and keeps its default handling.
     */
    TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtil.hideKeyboard(v);

            doSearch();
            return true;
        }
        return false;
    };

    /**
     * The key is read again on every call and set before doAction, so the request uses the current
     * text; an empty field is passed on as it is.
     */
    private void doSearch() {
        String text = binding.etSearch.getText().toString();
        api4.setSearchKey(text);
        api4.doAction();
    }

    /**
     * Each selection makes one of list1 to list3 visible and always hides list4, so results from
     * an earlier search close on a tab change. Every selection, including a repeat of the same
     * tab, starts a new first-page request.
     */
    OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            setVisible(binding.list1.getRoot(), position == 0);
            setVisible(binding.list2.getRoot(), position == 1);
            setVisible(binding.list3.getRoot(), position == 2);
            setVisible(binding.list4.getRoot(), false);

            setVisible(binding.btnSearch, position == 0);
            setVisible(binding.groupUserMenu, position == 1);

            setVisible(binding.btnCustomKeyboard, true);

            if (position == 0) {
                api1.doAction();

            } else if (position == 1) {
                api2.doAction();

            } else if (position == 2) {
                api3.doAction();

            }

            // Leaving tab 1 resets adapter2 to style 4 and hides the complete button, so upload or
            // manage mode does not carry over to other tabs.
            if (position != 1) {
                adapter2.setStyle(4);
                setVisible(binding.btnComplete, false);
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    OnLoadMoreListener onLoadMoreListener1 = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            api1.doLoadMore();
        }
    };

    /**
     * The listener fields are created with the fragment, but they read api1, adapter1 and binding
     * only when called back, after onViewCreated has set them.
     */
    BaseHttpListener<ListResponse<UserKeyboardBean>> listener1 = new BaseHttpListener<ListResponse<UserKeyboardBean>>() {
        @Override
        public void onSuccess(ListResponse<UserKeyboardBean> listResponse) {
            if (listResponse != null) {
                // isRefresh picks between replacing the items for a first page and appending them
                // for a load-more page.
                if (api1.isRefresh()) {
                    adapter1.set(listResponse.getList());
                } else {
                    adapter1.add(listResponse.getList());
                }

                if (listResponse.getList() != null) {
                    // Fewer than 20 items in a page marks the end: a page of 20 keeps load-more
                    // on, a page of 7 turns it off. A null list leaves the flag as it was.
                    binding.list1.refreshLayout.setNoMoreData(listResponse.getList().size() < 20);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            api1.onError();
        }

        // The empty view follows the adapter's total count, not the last page, so an empty
        // load-more page after earlier items keeps the grid showing.
        @Override
        public void onFinish() {
            binding.list1.refreshLayout.finishLoadMore();
            binding.list1.itemEmpty.getRoot().setVisibility(adapter1.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    OnLoadMoreListener onLoadMoreListener2 = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            api2.doLoadMore();
        }
    };

    BaseHttpListener<ListResponse<UserKeyboardBean>> listener2 = new BaseHttpListener<ListResponse<UserKeyboardBean>>() {
        @Override
        public void onSuccess(ListResponse<UserKeyboardBean> listResponse) {
            if (listResponse != null) {
                if (api2.isRefresh()) {
                    adapter2.set(listResponse.getList());
                } else {
                    adapter2.add(listResponse.getList());
                }
                if (listResponse.getList() != null) {
                    binding.list2.refreshLayout.setNoMoreData(listResponse.getList().size() < 20);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            api2.onError();
        }

        @Override
        public void onFinish() {
            binding.list2.refreshLayout.finishLoadMore();
            // Uses the same count check as the public method, so the empty view stays right when
            // the list is reloaded by an event.
            checkUserKeyboardEmpty();
        }
    };

    OnLoadMoreListener onLoadMoreListener3 = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            api3.doLoadMore();
        }
    };

    BaseHttpListener<ListResponse<UserKeyboardBean>> listener3 = new BaseHttpListener<ListResponse<UserKeyboardBean>>() {
        @Override
        public void onSuccess(ListResponse<UserKeyboardBean> listResponse) {
            if (listResponse != null) {
                if (api3.isRefresh()) {
                    adapter3.set(listResponse.getList());
                } else {
                    adapter3.add(listResponse.getList());
                }
                if (listResponse.getList() != null) {
                    // Same 20-item page rule as the other lists.
                    binding.list3.refreshLayout.setNoMoreData(listResponse.getList().size() < 20);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            api3.onError();
        }

        @Override
        public void onFinish() {
            binding.list3.refreshLayout.finishLoadMore();
            // Shares its empty-view rule with checkUserCollectEmpty, which can also be called
            // outside this listener.
            checkUserCollectEmpty();
        }
    };

    OnLoadMoreListener onLoadMoreListener4 = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            api4.doLoadMore();
        }
    };

    BaseHttpListener<ListResponse<UserKeyboardBean>> listener4 = new BaseHttpListener<ListResponse<UserKeyboardBean>>() {
        @Override
        public void onSuccess(ListResponse<UserKeyboardBean> listResponse) {
            if (listResponse != null) {
                // A new search goes through doAction, so its first page replaces the old results
                // instead of being appended.
                if (api4.isRefresh()) {
                    adapter4.set(listResponse.getList());
                } else {
                    adapter4.add(listResponse.getList());
                }

                if (listResponse.getList() != null) {
                    binding.list4.refreshLayout.setNoMoreData(listResponse.getList().size() < 20);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            api4.onError();
        }

        @Override
        public void onFinish() {
            binding.list4.refreshLayout.finishLoadMore();
            // With no matches the empty view shows its upload button, which leads into the user
            // list's upload mode.
            binding.list4.itemEmpty.getRoot().setVisibility(adapter4.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    GetKeyboardListApi api1;
    GetUserKeyboardListApi api2;
    GetCollectKeyboardListApi api3; // 收藏
    GetKeyboardListApi api4;

    KeyboardAdapter adapter1;
    KeyboardAdapter adapter2;
    KeyboardAdapter adapter3;
    KeyboardAdapter adapter4;

    /**
     * Uses GONE rather than INVISIBLE, so hidden grids and buttons take up no layout space.
     */
    private void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the adapter's current count, so it can be called whenever the collect list has
     * changed, not only after a load.
     */
    public void checkUserCollectEmpty() {
        binding.list3.itemEmpty.getRoot().setVisibility(adapter3.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Works like checkUserCollectEmpty, for the user's own list.
     */
    public void checkUserKeyboardEmpty() {
        binding.list2.itemEmpty.getRoot().setVisibility(adapter2.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Supplies a title only; both icon getters return 0, so no icon resource is given.
     */
    public static class MyTabEntity implements CustomTabEntity {
        public MyTabEntity(String title) {
            this.title = title;
        }

        private final String title;

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    /**
     * Uses commitAllowingStateLoss so the transaction does not throw if state has already been
     * saved. The adapters are redrawn on show because events may have changed item state while the
     * fragment was hidden, and each one is null-checked because doShow can run before
     * onViewCreated.
     */
    @Override
    public void doShow() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
            if (adapter1 != null) {
                adapter1.notifyDataSetChanged();
            }
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
            if (adapter3 != null) {
                adapter3.notifyDataSetChanged();
            }
            if (adapter4 != null) {
                adapter4.notifyDataSetChanged();
            }
        }
        // Posts false on show and true on hide, so both calls must keep these values paired.
        EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(StreamSettingsEvent.SHOW_OR_HIDE_ACTION, false));
    }

    /**
     * Posts its event even when no activity is attached and the fragment itself is not hidden.
     */
    @Override
    public void doHide() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
        EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(StreamSettingsEvent.SHOW_OR_HIDE_ACTION, true));
    }

    /**
     * Read when the adapters are set up and again on USED_ACTION events and on clicks that open
     * the add dialog.
     */
    GamePresenterDelegate gamePresenter;

    @Override
    public void setGamePresenter(GamePresenterDelegate gamePresenter) {
        this.gamePresenter = gamePresenter;
    }
}
