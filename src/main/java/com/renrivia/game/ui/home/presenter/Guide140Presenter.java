/*
 * Presenter for the Guide140View guide screen: on create it writes the guide_show_new_v1
 * preference key and sets an immersive status bar, and startHomeView starts a HomePresenter on the
 * same activity and then finishes this one.
 */
package com.renrivia.game.ui.home.presenter;

import android.os.Bundle;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.home.view.Guide140View;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import org.zalrilor.lib.util.SPUtil;

/**
 * 引导页
 */
public class Guide140Presenter extends BasePresenter<Guide140View> {


    @Override
    protected Guide140View initView() {
        return new Guide140View();
    }

    @Override
    protected void onCreate(Bundle obj) {
        super.onCreate(obj);
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        AppStatusBarUtils.setImmersiveStatusBar(activity, null);
    }

    public void startHomeView() {
        HomePresenter homePresenter = new HomePresenter();
        homePresenter.start(activity);
        finish();
    }

}
