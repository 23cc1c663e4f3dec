/*
 * Contract that HomePresenter implements: it supplies an Activity for UI work and receives results
 * about user info, code exchange, version updates, agreement changes, promotions, tab switching
 * and recommendations.
 */
package com.renrivia.game.ui.home.presenter;

import android.app.Activity;

import com.renrivia.game.bean.ActiveDialogBean;
import com.renrivia.game.bean.ChangeAgreementBean;
import com.renrivia.game.bean.UpdateRecommendBean;
import com.renrivia.game.bean.UserBean;

public interface IHomePresenter {
    Activity getActivity();

    void handlerUserInfo(UserBean data);

    void exchangeResult(boolean resultCode);

    void notifyVersionUpdate(boolean isShow);

    void agreementDialogDismiss(int state, boolean flag);

    void activePromoteCallback(ActiveDialogBean data);

    void changeAgreementDialogCallback(ChangeAgreementBean changeAgreementBean);

    void showTabByIndex(int index);

    void handlerRecommendInfo(UpdateRecommendBean data);

}
