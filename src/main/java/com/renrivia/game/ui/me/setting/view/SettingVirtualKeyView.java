/*
 * Shows the user's virtual keyboards in a paged list inside a pull-to-refresh layout and forwards
 * row and title-bar actions. Pull-down and load-more gestures call the presenter's onRefreshData
 * and onLoadMoreData. refreshData, refreshDataFinish, setLoadMoreDisable, showEmptyView and
 * notifyDeletedById are the public methods that apply results to the list and stop the spinner.
 * Tapping a row previews it, the upload action opens a dialog that reports through
 * onUploadListener, and the title bar's right button adds a keyboard. onCreateView must run first,
 * since the other methods use mKeyBinding or mKeyAdapter.
 */
package com.renrivia.game.ui.me.setting.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivitySettingVirtualKeyBinding;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.ui.me.setting.adapter.ItemVirtualKeyClickListener;
import com.renrivia.game.ui.me.setting.adapter.SettingVirtualKeyAdapter;
import com.renrivia.game.ui.me.setting.presenter.SettingVirtualKeyPresenter;
import com.renrivia.game.util.ToastUtil;

import java.util.List;

import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * 设置虚拟按键
 */
public class SettingVirtualKeyView extends BaseView<SettingVirtualKeyPresenter> implements ItemVirtualKeyClickListener, OnRefreshListener, OnLoadMoreListener {

    public ActivitySettingVirtualKeyBinding mKeyBinding;
    private SettingVirtualKeyAdapter mKeyAdapter;

    @Override
    protected void onCreateView(FragmentActivity rxFragmentActivity) {
        mKeyBinding = DataBindingUtil.setContentView(rxFragmentActivity, R.layout.activity_setting_virtual_key);
        setTitleBar();
        mKeyAdapter = new SettingVirtualKeyAdapter(rxFragmentActivity, this, this);
        mKeyBinding.virtualRec.setAdapter(mKeyAdapter);
        mKeyBinding.virtualRec.setLayoutManager(new LinearLayoutManager(rxFragmentActivity));
        mKeyBinding.virtualRefresh.setEnableRefresh(true);
        mKeyBinding.virtualRefresh.setEnableLoadMore(true);
        mKeyBinding.virtualRefresh.setOnRefreshListener(this);
        mKeyBinding.virtualRefresh.setOnLoadMoreListener(this);
        // autoRefresh starts the refresh animation and fires onRefresh, so the first page loads
        // without a user gesture.
        mKeyBinding.virtualRefresh.autoRefresh();
    }

    /**
     * 设置一个返回及标题
     */
    private void setTitleBar() {
        showTitle(mKeyBinding.virtualTitle, "我的虚拟按键");
        showRight(mKeyBinding.virtualTitle, "添加", R.color.color_D7FF92, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.addVirtualKeyboard();
            }
        });
        mKeyBinding.virtualTitle.titleRight.setText("添加");
        mKeyBinding.virtualTitle.titleContent.getPaint().setFakeBoldText(true);
        // The back button closes the screen through the presenter rather than through the activity
        // directly.
        showLeft(mKeyBinding.virtualTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
    }

    @Override
    public void itemClick(UserKeyboardBean bean) {
        VirtualKeyboardManager.preview(activity, bean);
    }

    @Override
    public void uploadClick(UserKeyboardBean bean) {
        VirtualKeyboardManager.uploadByWhiteDialog(activity, bean, onUploadListener);
    }

    /**
     * An untyped listener that handles only success, by showing a toast; there is no onError
     * override here.
     */
    BaseHttpListener onUploadListener = new BaseHttpListener() {
        @Override
        public void onSuccess(Object o) {
            ToastUtil.show("上传成功");
        }
    };

    @Override
    public void itemLongClick(View v, UserKeyboardBean bean) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is re-enabled on every refresh because setLoadMoreDisable may have switched it
        // off during earlier paging.
        mKeyBinding.virtualRefresh.setEnableLoadMore(true);
        presenter.onRefreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.onLoadMoreData();
    }

    /**
     * With isRefresh true the adapter's rows are replaced through refreshData; with false the
     * beans go to loadMoveData. Either way, the matching spinner is then stopped.
     */
    public void refreshData(List<UserKeyboardBean> userKeyboardBeans, boolean isRefresh) {
        if (isRefresh)
            mKeyAdapter.refreshData(userKeyboardBeans);
        else mKeyAdapter.loadMoveData(userKeyboardBeans);
        refreshDataFinish(isRefresh);
    }

    /**
     * Stops only the spinner that matches isRefresh, so a running load-more is not closed by a
     * refresh result, or the reverse.
     */
    public void refreshDataFinish(boolean isRefresh) {
        if (isRefresh)
            mKeyBinding.virtualRefresh.finishRefresh();
        else mKeyBinding.virtualRefresh.finishLoadMore();
    }

    public void setLoadMoreDisable() {
        mKeyBinding.virtualRefresh.setEnableLoadMore(false);
    }

    public void showEmptyView(boolean showEmptyView) {
        // INVISIBLE rather than GONE keeps the empty view's space in the layout.
        mKeyBinding.virtualEmpty.setVisibility(showEmptyView ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Searches the adapter's list for the first bean with this id; for example, ids 4, 7, 9 and id
     * 7 give index 1, leaving 4, 9. An unknown id removes nothing, yet the empty view is still
     * shown if the list is already empty, and the whole list is redrawn with notifyDataSetChanged.
     */
    public void notifyDeletedById(int userKeyboardId) {
        List<UserKeyboardBean> beans = mKeyAdapter.getBaseList();
        int indexOf = -1;
        for (int i = 0; i < beans.size(); i++) {
            UserKeyboardBean bean = beans.get(i);
            if (bean.getUserKeyboardId() == userKeyboardId) {
                indexOf = i;
                break;
            }
        }
        if (indexOf != -1) beans.remove(indexOf);
        if (beans.size() <= 0) showEmptyView(true);
        mKeyAdapter.notifyDataSetChanged();
    }
}
