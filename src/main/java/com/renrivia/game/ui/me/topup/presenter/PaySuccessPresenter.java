/*
 * Presenter for the payment-success screen. startSuccess records the purchased goods' name and
 * amount in public fields and then starts the screen. Once the view exists, it applies the
 * immersive status bar against the view's mPoint. On destroy, it tears the view down before the
 * base class runs its own teardown.
 */
package com.renrivia.game.ui.me.topup.presenter;

import android.content.Context;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.topup.view.PaySuccessView;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

public class PaySuccessPresenter extends BasePresenter<PaySuccessView> {
    public String mGoodsMoney;
    public String mGoodsName;

    @Override
    protected PaySuccessView initView() {
        return new PaySuccessView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        AppStatusBarUtils.setImmersiveStatusBar(activity, view.mPoint);
    }

    @Override
    protected void onDestroy() {
        view.onDestroy();
        super.onDestroy();
    }

    public void startSuccess(Context context, String orderGoodsName, String orderGoodsMoney) {
        this.mGoodsMoney = orderGoodsMoney;
        this.mGoodsName = orderGoodsName;
        start(context);
    }
}
