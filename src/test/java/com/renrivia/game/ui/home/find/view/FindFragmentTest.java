/*
 * Tests the discover tab. After login the test opens the home without HomePresenterTest.openHome,
 * so it has to clear the first dialogs itself: it accepts the agreement dialog and closes the
 * recommended-goods dialog. It then switches to the second tab and taps a listed game. The tap
 * must send gameRank/detail and make FindGameDetailPresenter current, and the detail page must
 * show the expected text.
 */
package com.renrivia.game.ui.home.find.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.dialog.ActiveDialog;
import com.renrivia.game.ui.home.dialog.AgreementDialog;
import com.renrivia.game.ui.home.find.presenter.FindGameDetailPresenter;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import stub.backend.BackendServer;

/** The discover tab lists the stand-in's games and a tapped game opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        SPUtil.put(ActiveDialog.class.getSimpleName(), System.currentTimeMillis());   // today's promotion seen before
    }

    @Test
    public void discoverTabListsGamesAndOpensDetail() {
        HomePresenterTest.login("13800004001");
        // Started directly rather than through openHome, which stores the recommend preference
        // first; without that preference this home shows its goods dialog, which the test then
        // closes.
        new HomePresenter().startForOpenInnerPage(RuntimeEnvironment.getApplication(), null);
        Activity home = AppRun.startNext();
        // first over the home: the agreement (accepted) and, for a user who never bought, the recommended goods (closed)
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog, 8000);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agreement_dialog_confirm));
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CusViewDialog, 8000);
        AppRun.tap(AppRun.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TabLayout tabs = home.findViewById(R.id.main_tabLayout);
        AppRun.tap(tabs.getTabAt(1).view);
        HomePresenter presenter = (HomePresenter) DispatcherPresenter.currentPresenter();
        // The fragment at index 1 belongs to the discover tab; its view exists only once the tab
        // is shown, hence the null check inside the wait.
        Fragment find = presenter.getView().getManager().getFragments().get(1);
        AppRun.idleUntil(() -> find.getView() != null && AppRun.textView(find.getView(), "Pixel Farm") != null, 8000);

        // Cleared so gameRank/detail is matched only by the request this tap sends.
        backend.clearRequests();
        AppRun.tap(AppRun.textView(find.getView(), "Pixel Farm"));
        HomePresenterTest.awaitRequests(backend, "gameRank/detail");
        // The detail presenter becomes current before its activity is built, so startNext is
        // called only after this wait.
        AppRun.idleUntil(() -> DispatcherPresenter.currentPresenter() instanceof FindGameDetailPresenter, 5000);
        Activity detail = AppRun.startNext();
        assertNotNull(detail);
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).toString(),
                AppRun.texts(detail.getWindow().getDecorView()).contains("Little Acre"));
    }
}
