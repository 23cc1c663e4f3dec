/*
 * Supplies a PcLoginView to BasePresenter and adds no behaviour of its own.
 */
package com.renrivia.game.ui.login.pc.persenter;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.login.pc.view.PcLoginView;

public class PcLoginPresenter extends BasePresenter<PcLoginView> {

    @Override
    protected PcLoginView initView() {
        return new PcLoginView();
    }
}
