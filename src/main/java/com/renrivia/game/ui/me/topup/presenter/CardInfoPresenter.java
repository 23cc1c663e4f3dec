/*
 * Shows period cards and time cards in two lists, each with its own header that is hidden when its
 * list is empty. Callers use the four-argument start, which stores the lists and a reference time;
 * onViewCreated then builds one CardAdapter per list and passes that time to both.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrivia.game.bean.TimeCardInfo;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.topup.adapter.CardAdapter;
import com.renrivia.game.ui.me.topup.view.CardInfoView;

import java.util.List;

/**
 * 时长卡信息
 */
public class CardInfoPresenter extends BasePresenter<CardInfoView> {

    private List<TimeCardInfo> periodList;
    private List<TimeCardInfo> timeList;

    private CardAdapter periodAdapter;
    private CardAdapter timeAdapter;

    /* 当前时间（毫秒）*/
    private long mCurrentTime = System.currentTimeMillis();

    @Override
    public void start(Context context) {
        super.start(context);
    }

    @Override
    protected CardInfoView initView() {
        return new CardInfoView();
    }

    /**
     * The lists are assigned after start(context) returns, and onViewCreated reads their sizes, so
     * both must be non-null by then.
     */
    public void start(Context context, List<TimeCardInfo> periodList, List<TimeCardInfo> timeList, long mCurrentTime) {
        this.start(context);
        this.periodList = periodList;
        this.timeList = timeList;
        this.mCurrentTime = mCurrentTime;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // An empty list only hides its header; its RecyclerView is still set up below, with no
        // rows.
        if (periodList.size() > 0){
            view.mCardInfoBinding.tvPeriod.setVisibility(View.VISIBLE);
        }else {
            view.mCardInfoBinding.tvPeriod.setVisibility(View.GONE);
        }

        if (timeList.size() > 0){
            view.mCardInfoBinding.tvTime.setVisibility(View.VISIBLE);
        }else {
            view.mCardInfoBinding.tvTime.setVisibility(View.GONE);
        }

        //  适配器
        LinearLayoutManager linearLayoutManagerPeriod = new LinearLayoutManager(activity);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        periodAdapter = new CardAdapter(activity);
        view.mCardInfoBinding.recyclerPeriod.setLayoutManager(linearLayoutManagerPeriod);
        // Both adapters get the same time: the caller's value, or the moment this presenter was
        // created if the two-argument start was used.
        periodAdapter.setCurrentTime(mCurrentTime);
        view.mCardInfoBinding.recyclerPeriod.setAdapter(periodAdapter);
        periodAdapter.refreshData(periodList);


        LinearLayoutManager linearLayoutManagerTime = new LinearLayoutManager(activity);
        timeAdapter = new CardAdapter(activity);
        view.mCardInfoBinding.recyclerTime.setLayoutManager(linearLayoutManagerTime);
        timeAdapter.setCurrentTime(mCurrentTime);
        view.mCardInfoBinding.recyclerTime.setAdapter(timeAdapter);
        timeAdapter.refreshData(timeList);
    }
}
