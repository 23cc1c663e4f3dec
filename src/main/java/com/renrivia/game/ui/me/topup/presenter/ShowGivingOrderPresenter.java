/*
 * Presenter for a screen that shows a giving order. startSuccess stores the goods name, amount and
 * game key in public fields and then starts the screen. Once the view is created, it applies the
 * immersive status bar against the view's mPoint.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.content.Context;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.topup.view.ShowGivingOrderView;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

public class ShowGivingOrderPresenter extends BasePresenter<ShowGivingOrderView> {
    public String mGoodsMoney;
    public String mGoodsName;
    public String mGameKey;

    @Override
    protected ShowGivingOrderView initView() {
        return new ShowGivingOrderView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        AppStatusBarUtils.setImmersiveStatusBar(activity, view.mPoint);
    }

    public void startSuccess(Context context, String orderGoodsName, String orderGoodsMoney, String gameKey) {
        this.mGoodsMoney = orderGoodsMoney;
        this.mGoodsName = orderGoodsName;
        this.mGameKey = gameKey;
        start(context);
    }
}
