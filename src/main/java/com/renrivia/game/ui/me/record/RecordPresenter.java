/*
 * Runs the recharge-record screen. It builds RecordView, pages records into its adapter through
 * GetRecordListApi, and manages a card for an appointed time card with a cancel action. A refresh
 * creates a new request object and load-more reuses it, so paging continues the latest refresh's
 * query. Every list request ends in onFinish, which stops both loading indicators and shows the
 * empty view when no rows remain. A successful cancel drops the matching cards from the logged-in
 * user's cached list and hides the card.
 */
package com.renrivia.game.ui.me.record;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renrivia.game.R;
import com.renrivia.game.bean.ListResponse;
import com.renrivia.game.bean.RecordBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.AppointtmentPacktimeApi;
import com.renrivia.game.net.list.GetRecordListApi;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.home.cloudpc.helper.timing.StockTimeCountHelper;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.ToastUtil;

public class RecordPresenter extends BasePresenter<RecordView> {

    @Override
    protected RecordView initView() {
        return new RecordView();
    }

    @Override
    protected void onViewCreated() {
        // autoRefresh fires onRefreshListener, which creates the first request object.
        view.binding.refreshLayout.autoRefresh();
        // Must run before handlerAppointComponent, because that method shows or hides the card
        // based on the mStockTimeBean chosen here.
        handlerAppointCard();
        handlerAppointComponent();
    }

    @Override
    protected void onDestroy() {
        // api is still null if the screen closes before any refresh has run.
        if (api != null){
            api.destroy();
        }
        super.onDestroy();
    }

    GetRecordListApi api;

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh( RefreshLayout refreshlayout) {
            // Each refresh replaces api; listener reads api.isRefresh(), so results from an older
            // request are judged by the newest request's mode.
            api = new GetRecordListApi(listener);
            api.doAction();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Calls the request object from the latest refresh, so the next page follows that
            // query.
            api.doLoadMore();
        }
    };

    /** 预约 Start **/
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The empty-state button closes this screen and opens the top-up screen.
            if (viewId == R.id.buttonEmpty) {//充值
                finish();
                new GoodsPresenter().start(activity);
            } else if (viewId == R.id.appoint_cancel) {//取消预约
                //判断是否正在使用云电脑，使用中不允许操作
                if (StreamRequestHelper.getInstance().isRunning() || StreamRequestHelper.getInstance().isNeedReturn()) {
                    ToastUtil.showCenter("目前云电脑仍在运行中，请结束后再取消预约");
                    return;
                }
                DialogFactory.showCancelAppointDialog(new DialogConfirmCallback() {
                    @Override
                    public void confirmCallback(boolean result, int type) {
                        // The cancel request is sent only when the dialog reports result false and
                        // a card was found. The first argument 2 and the card's goods id go to the
                        // request.
                        if (!result && mStockTimeBean != null) {
                            new AppointtmentPacktimeApi(2, mStockTimeBean.getGoodsId(), activity, appointmentListener).doAction();
                        }
                    }
                });
            }
        }
    };

    /**
     * Set only in handlerAppointCard; stays null when no card has an appointment count above zero.
     */
    private UserBean.StockTimeBean mStockTimeBean;// 当前用户的指定分时卡
    private BaseHttpListener<Object> appointmentListener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object o) {
            try {
                // Removes every cached card with the same goods id, not only the first.
                // Iterator.remove avoids the ConcurrentModificationException that removing inside
                // a for-each would raise. Any exception here is caught, so the card is still
                // hidden below.
                List<UserBean.StockTimeBean> list = LoginManager.getUser().getUserStockTimeList();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    UserBean.StockTimeBean stockTimeBean = (UserBean.StockTimeBean) iterator.next();
                    if (stockTimeBean.getGoodsId().equals(mStockTimeBean.getGoodsId())) {
                        iterator.remove();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            view.binding.appointComponent.setVisibility(View.GONE);
            // Resets the shared time-count helper once the appointment is cancelled.
            StockTimeCountHelper.getInstance().reset();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Shows the error's message to the user after the base handling.
            ToastUtil.show(e.getMessage());
        }
    };

    /**
     * 处理预约卡片数据
     */
    private void handlerAppointCard() {
        // Without a logged-in user, mStockTimeBean stays null and the card stays hidden.
        UserBean user = LoginManager.getUser();
        if (user == null)
            return;
        if (user.getUserStockTimeList() != null) {
            List<UserBean.StockTimeBean> list = user.getUserStockTimeList();
            if (list.size() > 0) {
                for (UserBean.StockTimeBean bean : list) {
                    // Picks the first card in list order with a positive count. Counts [0, 3, 1]
                    // select the second card.
                    if (bean.getAppointCnt() > 0) {
                        mStockTimeBean = bean;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 显示预约卡片
     */
    private void handlerAppointComponent() {
        if (mStockTimeBean != null) {//预约中
            view.binding.appointComponent.setVisibility(View.VISIBLE);
            // Colours the count digits orange inside the sentence by passing the full text, the
            // colour and the count string as the part to highlight.
            SpannableStringBuilder builder = TextViewUtil.setForeground(
                    MessageFormat.format("已预约自动使用  {0}  张时段卡", mStockTimeBean.getAppointCnt()),
                    Color.parseColor("#FF9E33"), String.valueOf(mStockTimeBean.getAppointCnt()));
            view.binding.appointCount.setText(builder);
        } else
            view.binding.appointComponent.setVisibility(View.GONE);
    }
    /** 预约 END **/

    BaseHttpListener<ListResponse<RecordBean>> listener = new BaseHttpListener<ListResponse<RecordBean>>() {
        @Override
        public void onSuccess(ListResponse<RecordBean> data) {
            // A refresh clears the list and then sets the new page; load-more appends to what is
            // shown.
            if (api.isRefresh()){
                view.adapter.clear();
                view.adapter.set(data.getRecords());
            }else {
                view.adapter.add(data.getRecords());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onFinish() {
            // Both indicators are stopped whichever action started the request.
            view.binding.refreshLayout.finishRefresh();
            view.binding.refreshLayout.finishLoadMore();
            // The empty view appears only when the adapter holds zero rows, for example after a
            // refresh that returns no records.
            view.binding.itemEmpty.getRoot().setVisibility(view.adapter.getItemCount()==0?View.VISIBLE:View.GONE);
        }
    };
}
