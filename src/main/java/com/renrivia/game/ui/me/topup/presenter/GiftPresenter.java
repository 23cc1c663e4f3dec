/*
 * Presenter that only supplies a new GiftView as its view, inheriting all other behavior from
 * BasePresenter.
 */
package com.renrivia.game.ui.me.topup.presenter;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.topup.view.GiftView;

public class GiftPresenter extends BasePresenter<GiftView> {

    @Override
    protected GiftView initView() {
        return new GiftView();
    }

}
