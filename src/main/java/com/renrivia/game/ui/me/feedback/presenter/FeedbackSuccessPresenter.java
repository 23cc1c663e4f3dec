/*
 * Presenter for the screen shown after feedback submits successfully; it only supplies its view.
 */
package com.renrivia.game.ui.me.feedback.presenter;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.feedback.view.FeedbackSuccessView;

public class FeedbackSuccessPresenter extends BasePresenter<FeedbackSuccessView> {
    @Override
    protected FeedbackSuccessView initView() {
        return new FeedbackSuccessView();
    }
}
