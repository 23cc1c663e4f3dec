package com.renrivia.game.ui.home.cloudpc.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.adapter.GameSearchHistoryAdapter;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcView;
import com.renrivia.game.ui.home.cloudpc.view.gamesearch.GameSearchView;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/** Game search opened from the cloud PC tab: a typed word lists the stand-in's matches. */
@RunWith(RobolectricTestRunner.class)
public class GameSearchPresenterTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void typedWordListsMatchesAndEmptyWordIsRefused() {
        HomePresenterTest.login("13800003001");
        new HomePresenter().startForOpenInnerPage(RuntimeEnvironment.getApplication(), null);
        AppRun.startNext();
        CloudPcView pcView = CloudPcPresenterTest.cloudPc().getView();
        pcView.pcBinding.pcTitle.dcpPageTitle.performClick();
        Activity searchActivity = AppRun.startNext();
        GameSearchPresenter search = (GameSearchPresenter) DispatcherPresenter.currentPresenter();
        GameSearchView view = search.getView();
        // the page waits for the nodes' pings and the smart recommendation (delayed posts: the clock moves)
        AppRun.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return view.mPageCreate;
        }, 15000);
        HomePresenterTest.awaitRequests(backend, "game/gameSerHistory");

        view.mSearchBinding.gsTitle.igsSearch.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("game/gameSearch").isEmpty());

        view.mSearchBinding.gsTitle.igsEdit.setText("星际");
        view.mSearchBinding.gsTitle.igsEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);   // the keyboard's search key
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);   // the search is posted 200 ms later
        HomePresenterTest.awaitRequests(backend, "game/gameSearch");
        RecyclerView results = searchActivity.findViewById(R.id.sr_rec);
        AppRun.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0, 5000);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("星际远航", ((GameSearchHistoryAdapter) results.getAdapter()).getItem(0).getGameName());
    }
}
