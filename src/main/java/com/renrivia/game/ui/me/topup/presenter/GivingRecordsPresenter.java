/*
 * Loads gift-giving order records page by page into GivingRecordsView. onViewCreated starts an
 * auto-refresh on the view's refresh control. loadData sets mRequestPage and sends
 * GetGiftPlanOrdersApi. The shared orderList listener reads that same page number to decide
 * whether results replace or extend the list and whether load-more stays enabled.
 */
package com.renrivia.game.ui.me.topup.presenter;

import com.renrivia.game.bean.GivingRecordsBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetGiftPlanOrdersApi;
import com.renrivia.game.ui.me.topup.view.GivingRecordsView;

/***
 * 赠礼记录
 */
public class GivingRecordsPresenter extends BasePresenter<GivingRecordsView> {


    public GivingRecordsPresenter() {
    }


    @Override
    protected GivingRecordsView initView() {
        return new GivingRecordsView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        view.mOrdersBinding.ordersRefresh.autoRefresh();
    }

    /**
     * Page of the latest request; loadData writes it and orderList reads it when the response
     * arrives.
     */
    private int mRequestPage = FIRST_PAGE;

    public static final int FIRST_PAGE = 1;
    public static final int PAGER_COUNt = 10;


    public void loadData(boolean refresh) {
        if (refresh) {
            mRequestPage = FIRST_PAGE;
        } else {
            // The page is advanced before the request; a failed load-more steps it back in
            // onError so the same page is requested again.
            mRequestPage++;
        }
        new GetGiftPlanOrdersApi(activity, mRequestPage, orderList).doAction();
    }

    private BaseHttpListener<GivingRecordsBean> orderList = new BaseHttpListener<GivingRecordsBean>() {

        @Override
        public void onSuccess(GivingRecordsBean records) {
            if (records != null && records.getRecords() != null) {
                view.isShowEmptyView(false);
                // Load-more stays on while the page is below total divided by the page size: with
                // 25 records, 25/10.0 is 2.5, so pages 1 and 2 allow more and page 3 does not;
                // with 20 records, page 2 is not below 2.0.
                view.mOrdersBinding.ordersRefresh.setEnableLoadMore(mRequestPage < (records.getTotal() / (double) PAGER_COUNt));
                view.refreshData(mRequestPage == FIRST_PAGE, records.getRecords());
            } else {
                view.isShowEmptyView(true);
            }

            // Only a first-page response finishes as a refresh; later pages finish as load-more.
            view.loadFinish(mRequestPage == FIRST_PAGE ? true : false);
        }

        @Override
        public void onError(Throwable throwable) {
            view.loadFinish(mRequestPage == FIRST_PAGE);
            if (mRequestPage > FIRST_PAGE) {
                mRequestPage--;
            }
            view.isShowEmptyView(true);
        }
    };
}
