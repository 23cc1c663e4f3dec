/*
 * Creates an OnlineTestView through BasePresenter and adds no state or callbacks of its own.
 */
package com.renrivia.game.ui.game.online;

import com.renrivia.game.comm.BasePresenter;

/**
 * Presenter of the online test screen: it only shows OnlineTestView (activity_game_online); the
 * layout carries no behaviour of its own.
 */
public class OnlineTestPresenter extends BasePresenter<OnlineTestView> {

    @Override
    protected OnlineTestView initView() {
        return new OnlineTestView();
    }
}
