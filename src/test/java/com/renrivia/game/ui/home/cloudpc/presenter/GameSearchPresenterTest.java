/*
 * Drives the game search page under Robolectric against the backend from AppRun.backend(). Each
 * test logs in its own phone, opens the native home and reaches the search page by tapping the
 * cloud PC tab's title. openSearch and search hold the steps every test shares: clearing recorded
 * requests, advancing the main looper clock until the page is built, and idling past the delayed
 * search. After those steps the assertions can read the routes the backend recorded. The tests
 * cover a refused empty word and a search from the keyboard key, a quick start whose update
 * reminder lasts across reopened pages, and asking for a missing game on a chosen region.
 */
package com.renrivia.game.ui.home.cloudpc.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.adapter.GameSearchHistoryAdapter;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcView;
import com.renrivia.game.ui.home.cloudpc.view.gamesearch.GameSearchView;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stub.backend.BackendServer;

/** Game search opened from the cloud PC tab: a typed word lists the stand-in's matches. */
@RunWith(RobolectricTestRunner.class)
public class GameSearchPresenterTest {
    /**
     * Fetched anew in setUp; tests read the routes it recorded and clear them before the steps
     * they check.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        // Both preferences are stored before every test so the app finds the agreement and guide
        // keys already set when the home starts.
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    /** Opens the search page from the native home's cloud PC tab and waits until it is built. */
    private Activity openSearch(CloudPcView cloudPc) {
        // Cleared first so the later wait on game/gameSerHistory is met only by this page's own
        // request, not by one left from an earlier search page in the same test.
        backend.clearRequests();
        AppRun.tap(cloudPc.pcBinding.pcTitle.dcpPageTitle);
        Activity searchActivity = AppRun.startNext();
        // The presenter that is current now belongs to the new search page; its view exposes the
        // mPageCreate flag polled below.
        GameSearchView view = ((GameSearchPresenter) DispatcherPresenter.currentPresenter()).getView();
        // the page waits for the nodes' pings and the smart recommendation (delayed posts: the clock moves)
        AppRun.idleUntil(() -> {
            // Each poll moves the main looper clock forward by 200 ms so delayed posts run; idling
            // without moving time would leave the flag false until the 15 s limit fails the test.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return view.mPageCreate;
        }, 15000);
        // Returning only after the history request arrives keeps the test's taps from racing the
        // page's own start-up calls.
        HomePresenterTest.awaitRequests(backend, "game/gameSerHistory");
        return searchActivity;
    }

    /** Types the word into the search bar and taps 搜索. */
    private static void search(Activity searchActivity, String word) {
        AppRun.type(searchActivity.findViewById(R.id.igs_edit), word);
        AppRun.tap(searchActivity.findViewById(R.id.igs_search));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);   // the search is posted 200 ms later
    }

    @Test
    public void typedWordListsMatchesAndEmptyWordIsRefused() {
        HomePresenterTest.login("13800003001");
        HomePresenterTest.openHome();
        Activity searchActivity = openSearch(CloudPcPresenterTest.cloudPc().getView());
        GameSearchView view = ((GameSearchPresenter) DispatcherPresenter.currentPresenter()).getView();

        // Tapping search while the edit box is still empty must give the toast and send no
        // game/gameSearch request.
        AppRun.tap(view.mSearchBinding.gsTitle.igsSearch);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("game/gameSearch").isEmpty());

        AppRun.type(view.mSearchBinding.gsTitle.igsEdit, "星际");
        AppRun.keyboard(view.mSearchBinding.gsTitle.igsEdit)
                .performEditorAction(EditorInfo.IME_ACTION_SEARCH);   // the keyboard's search key
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);   // the search is posted 200 ms later
        HomePresenterTest.awaitRequests(backend, "game/gameSearch");
        RecyclerView results = searchActivity.findViewById(R.id.sr_rec);
        // The adapter is filled after the response arrives, so the test waits for a non-zero count
        // before reading the list.
        AppRun.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0, 5000);
        // The word must match exactly one game in the backend's list, the one named below.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("星际远航", ((GameSearchHistoryAdapter) results.getAdapter()).getItem(0).getGameName());
    }

    @Test
    public void gameLaunchedFromSearchIsRecommendedAndItsUpdateAskedForTheDay() {
        HomePresenterTest.login("13800003002");
        HomePresenterTest.openHome();
        CloudPcView cloudPc = CloudPcPresenterTest.cloudPc().getView();
        Activity first = openSearch(cloudPc);
        // Searches the word that the first test showed to have one match, so its row offers 快速启动.
        search(first, "星际");
        View root = first.getWindow().getDecorView();
        AppRun.idleUntil(() -> AppRun.textView(root, "快速启动") != null, 5000);
        // Tapping the quick start sends game/addQuickGame, which the next search page's
        // recommendation is expected to reflect.
        AppRun.tap(AppRun.textView(root, "快速启动"));
        HomePresenterTest.awaitRequests(backend, "game/addQuickGame");
        // Finished so the next openSearch builds a fresh search activity instead of reusing this
        // one.
        first.finish();

        // the next search page recommends it (the stand-in's quick games), with the update notice
        Activity second = openSearch(cloudPc);
        View root2 = second.getWindow().getDecorView();
        AppRun.idleUntil(() -> AppRun.textView(root2, "星际远航") != null && AppRun.textView(root2, "更新提醒") != null, 5000);
        AppRun.tap(AppRun.textView(root2, "更新提醒"));
        // The reminder tap must reach the backend as game/gamePushMore before the label changes to
        // 已提醒.
        HomePresenterTest.awaitRequests(backend, "game/gamePushMore");
        AppRun.idleUntil(() -> AppRun.textView(root2, "已提醒") != null, 5000);
        second.finish();

        // the stand-in keeps it for the day: the page after shows it asked
        Activity third = openSearch(cloudPc);
        View root3 = third.getWindow().getDecorView();
        AppRun.idleUntil(() -> AppRun.textView(root3, "星际远航") != null, 5000);
        // The third page shows 已提醒 without any tap, so the reminder state comes from the backend
        // rather than from the page that was finished.
        assertNotNull(AppRun.textView(root3, "已提醒"));
    }

    @Test
    public void gameNotFoundIsAskedForOnARegion() {
        HomePresenterTest.login("13800003003");
        HomePresenterTest.openHome();
        Activity page = openSearch(CloudPcPresenterTest.cloudPc().getView());
        // The backend has no game for this word, so the result offers 添加游戏 instead of rows.
        search(page, "幻想农场");
        View root = page.getWindow().getDecorView();
        AppRun.idleUntil(() -> AppRun.textView(root, "添加游戏") != null, 5000);
        AppRun.tap(AppRun.textView(root, "添加游戏"));
        // The add-game form is the latest dialog here; its service button then opens the region
        // dialog, which becomes the latest in turn.
        Dialog add = ShadowDialog.getLatestDialog();
        AppRun.type(add.findViewById(R.id.add_game_name), "幻想农场");
        AppRun.tap(add.findViewById(R.id.add_game_service));
        Dialog regions = ShadowDialog.getLatestDialog();
        AppRun.idleUntil(() -> AppRun.textView(regions.getWindow().getDecorView(), "高配型") != null, 3000);
        AppRun.tap(AppRun.textView(regions.getWindow().getDecorView(), "高配型"));   // the first paid region
        // Choosing a region closes only the region dialog; the add form stays open for the upload
        // tap.
        assertFalse(regions.isShowing());
        AppRun.tap(add.findViewById(R.id.add_game_upload));
        HomePresenterTest.awaitRequests(backend, "game/gameRecomAdd");
        AppRun.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Entries from gameRequests end with a space and the game name, so this filter keeps only
        // the request for this word.
        List<String> asked = backend.gameRequests().stream().filter(r -> r.endsWith(" 幻想农场")).collect(Collectors.toList());
        assertEquals(1, asked.size());
        // The entry's leading field must be one of the two values accepted here; the whole entry
        // is the failure message.
        assertTrue(asked.get(0), asked.get(0).startsWith("102 ") || asked.get(0).startsWith("103 "));
    }
}
