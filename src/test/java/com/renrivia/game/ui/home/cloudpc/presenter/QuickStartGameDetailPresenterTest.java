/*
 * Tests the quick-start game detail page from entry to queue. A logged-in user with a real-name
 * record fetches the quick-start list through GameQuickStartApi and enters the detail page with
 * its first game through startGameDetail. The Intent that call records is then built into a
 * DispatcherActivity. The test checks that the page shows the game's texts and regions, asks for
 * the user's time only after a pause and resume, and sends dispatch/start with the region of the
 * chosen node row. At the end it leaves the queue, because later tests use the same backend queue.
 */
package com.renrivia.game.ui.home.cloudpc.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.GameQuickStartApi;
import com.renrivia.game.ui.home.cloudpc.adapter.SelectedNodeAdapter;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.view.QuickStartGameDetailView;
import com.renrivia.game.ui.home.cloudpc.view.navigation.NavigationContainer;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;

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
 * A node row tapped and 快速启动 start the queue on that node (dispatch/start).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickStartGameDetailPresenterTest {
    private static final String PHONE = "13800007002";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        StreamActivityTest.prepare();
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void detailShowsGameAndRegionsAndRefreshesTimeOnReturnAndStartsOnTheChosenNode() throws Exception {
        HomePresenterTest.login(PHONE);
        // an adult who passed the real-name check before
        StreamActivityTest.post("/api/actual/gameActu",
                "{\"realName\":\"张三\",\"idCardNo\":\"110101199003071233\"}", backend.tokenOf(PHONE));
        Activity home = HomePresenterTest.openHome().get();
        AtomicReference<QuickStartGameBean> quickStart = new AtomicReference<>();
        // The list is fetched through the app's own API; the bean arrives on a callback, so an
        // AtomicReference carries it out to the polling lambda.
        new GameQuickStartApi(new BaseHttpListener<QuickStartGameBean>() {
            @Override
            public void onSuccess(QuickStartGameBean bean) {
                quickStart.set(bean);
            }
        }, false).doAction();
        AppRun.idleUntil(() -> quickStart.get() != null, 5000);
        // The detail page is entered with the list's first game; get(0) throws if the backend's
        // list is empty.
        QuickStartGameBean.GamelistBean game = quickStart.get().getGamelist().get(0);

        // Cleared so region/list and the later stock/surplusTime check count only this page's
        // requests.
        backend.clearRequests();
        QuickStartGameDetailPresenter.startGameDetail(home, game);   // what a tap in the quick-start list does
        // startGameDetail only records the Intent here; building the activity from it gives the
        // test a controller that can pause and resume the page.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<DispatcherActivity> page = Robolectric.buildActivity(DispatcherActivity.class, intent).setup();
        View root = page.get().getWindow().getDecorView();
        QuickStartGameDetailView view = ((QuickStartGameDetailPresenter) DispatcherPresenter.currentPresenter()).getView();
        // The page's text fields are checked only after the region request arrives and the regions
        // are drawn.
        HomePresenterTest.awaitRequests(backend, "region/list");
        AppRun.idleUntil(() -> AppRun.texts(root).contains("高配型"), 5000);   // the stand-in's pay regions
        assertEquals(game.getGameName(), view.detailBinding.detailGameName.getText().toString());
        assertEquals(game.getRemark(), view.detailBinding.detailGameDes.getText().toString());
        assertEquals("快速启动", view.detailBinding.detailRunningText.getText().toString());
        assertTrue(view.detailBinding.detailRunningText.isEnabled());
        assertTrue(backend.requests("stock/surplusTime").isEmpty());   // not on the first showing

        // Pausing and then resuming acts as coming back to the page, and the resume is what sends
        // stock/surplusTime.
        page.pause().resume();
        HomePresenterTest.awaitRequests(backend, "stock/surplusTime");

        // a finger chooses the second node row (a later node answer may select the recommended one again) and starts
        RecyclerView rows = root.findViewById(R.id.node_rec);
        // The second row's region id is read from the adapter before any tap; dispatch/start must
        // carry this id.
        int region = ((NodeBean) ((SelectedNodeAdapter) rows.getAdapter()).getItem(1)).getComputingRegionConfigId();
        NavigationContainer nodes = (NavigationContainer) view.detailBinding.detailNavigation;
        // The lambda taps again on every poll until the choice holds, scrolling first while the
        // row has no view holder; one tap alone could be undone by a later node answer.
        AppRun.idleUntil(() -> {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
            if (row == null) rows.scrollToPosition(1);   // the row below the shown ones
            else AppRun.tap(row.itemView);
            return nodes.currentNodeData() != null && nodes.currentNodeData().getComputingRegionConfigId() == region;
        }, 5000);
        AppRun.tap(view.detailBinding.detailRunningText);
        HomePresenterTest.awaitRequests(backend, "dispatch/start");
        // The start request's JSON body must carry the chosen row's computingRegionConfigId, not
        // the one the page selected by itself.
        assertEquals(region, backend.requests("dispatch/start").get(0).json().get("computingRegionConfigId").getAsInt());
        // out of the queue again: the stand-in's queue serves the tests after this one
        StreamRequestHelper.getInstance().cancelStreamRequest();
        // Waiting for leaveQueue makes sure the cancel reached the backend before the test ends.
        HomePresenterTest.awaitRequests(backend, "dispatch/leaveQueue");
    }
}
