package com.renrivia.game.ui.home.cloudpc.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrivia.game.AppRun;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.GameQuickStartApi;
import com.renrivia.game.ui.home.cloudpc.view.QuickStartGameDetailView;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.zalrilor.lib.ui.DispatcherActivity;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendServer;

/**
 * The quick-start game detail: the game of the quick-start list (game/gameList) with the stand-in's regions
 * (region/list); coming back to the page refreshes the user's time (stock/surplusTime). Nothing in the app starts the
 * quick-start list (QuickStartGameListPresenter.startGame has no caller), so the page is entered where the list enters it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickStartGameDetailPresenterTest {
    private static final String PHONE = "13800007002";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void detailShowsGameAndRegionsAndRefreshesTimeOnReturn() {
        HomePresenterTest.login(PHONE);
        new HomePresenter().startForOpenInnerPage(RuntimeEnvironment.getApplication(), null);
        Activity home = AppRun.startNext();
        AtomicReference<QuickStartGameBean> quickStart = new AtomicReference<>();
        new GameQuickStartApi(new BaseHttpListener<QuickStartGameBean>() {
            @Override
            public void onSuccess(QuickStartGameBean bean) {
                quickStart.set(bean);
            }
        }, false).doAction();
        AppRun.idleUntil(() -> quickStart.get() != null, 5000);
        QuickStartGameBean.GamelistBean game = quickStart.get().getGamelist().get(0);

        backend.clearRequests();
        QuickStartGameDetailPresenter.startGameDetail(home, game);   // what a tap in the quick-start list does
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<DispatcherActivity> page = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        View root = page.get().getWindow().getDecorView();
        QuickStartGameDetailView view = ((QuickStartGameDetailPresenter) DispatcherPresenter.currentPresenter()).getView();
        HomePresenterTest.awaitRequests(backend, "region/list");
        AppRun.idleUntil(() -> AppRun.texts(root).contains("高配型"), 5000);   // the stand-in's pay regions
        assertEquals(game.getGameName(), view.detailBinding.detailGameName.getText().toString());
        assertEquals(game.getRemark(), view.detailBinding.detailGameDes.getText().toString());
        assertEquals("快速启动", view.detailBinding.detailRunningText.getText().toString());
        assertTrue(view.detailBinding.detailRunningText.isEnabled());
        assertTrue(backend.requests("stock/surplusTime").isEmpty());   // not on the first showing

        page.pause().resume();
        HomePresenterTest.awaitRequests(backend, "stock/surplusTime");
    }
}
