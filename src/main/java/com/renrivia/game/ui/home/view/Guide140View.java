/*
 * Ties a Guide140Presenter to BaseView; its onCreateView is empty, so it sets no layout.
 */
package com.renrivia.game.ui.home.view;

import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.comm.BaseView;
import com.renrivia.game.ui.home.presenter.Guide140Presenter;

public class Guide140View extends BaseView<Guide140Presenter> {

    @Override
    protected void onCreateView(FragmentActivity activity) {

    }
}
