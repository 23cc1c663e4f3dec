/*
 * Contract the home presenter uses to start data loading and side requests. register must come
 * first so results can reach a presenter, and onDestroy detaches it.
 */
package com.renrivia.game.ui.home.module;

import android.content.Context;

import com.renrivia.game.ui.home.presenter.HomePresenter;

public interface IHomeModule {

    void register(HomePresenter presenter);

    void getUserInfo();

    void getUserInfiniteCardInfo();

    void exitStreamRequest(String orderId);

    void getUserIp();

    void getUserMultiAccount();

    void getLocationByIp(String ip);

    void exchangeCode(String code);

    void checkAppVersion(Context mContext);

    void onDestroy();

    void getGoodsData();

    void getUpdateRecommendInfo();

    void getSplashPageData();

    void requestActivePromote();

    void requestAgreementChangeData();
}
