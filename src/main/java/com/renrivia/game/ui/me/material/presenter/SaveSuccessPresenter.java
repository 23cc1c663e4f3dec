/*
 * When its view is created, clears the "save_material" preference by writing an empty string under
 * that key.
 */
package com.renrivia.game.ui.me.material.presenter;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.me.material.view.SaveSuccessView;

import org.zalrilor.lib.util.SPUtil;

public class SaveSuccessPresenter extends BasePresenter<SaveSuccessView> {
    @Override
    protected SaveSuccessView initView() {
        return new SaveSuccessView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        SPUtil.applyPut("save_material", "");

    }
}
