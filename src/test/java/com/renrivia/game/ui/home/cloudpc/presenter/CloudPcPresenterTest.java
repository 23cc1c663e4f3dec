/*
 * Checks the home's cloud PC tab against data from the local BackendServer: its node regions, game
 * list, banner and operator message panel. cloudPc() reaches the tab's presenter by reflection and
 * is also used by the two helper test classes. The home must therefore be open, with HomePresenter
 * as the current presenter, before cloudPc() is called.
 */
package com.renrivia.game.ui.home.cloudpc.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.manager.ServiceNodeManager;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcView;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.zalrilor.lib.ui.DispatcherFragment;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stub.backend.BackendServer;

/** The cloud PC tab of the native home shows the stand-in's regions, games and banner. */
@RunWith(RobolectricTestRunner.class)
public class CloudPcPresenterTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    /** The presenter of the home's cloud PC tab. */
    public static CloudPcPresenter cloudPc() {
        // The current presenter must be the home's, and the first fragment of its manager is taken
        // as the cloud PC tab.
        HomePresenter home = (HomePresenter) DispatcherPresenter.currentPresenter();
        Fragment tab = home.getView().getManager().getFragments().get(0);
        try {
            // The presenter field is declared in DispatcherFragment and read reflectively from the
            // tab instance.
            Field field = DispatcherFragment.class.getDeclaredField("presenter");
            field.setAccessible(true);
            return (CloudPcPresenter) field.get(tab);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so callers need not declare checked
            // exceptions and the test fails at once.
            throw new AssertionError(e);
        }
    }

    @Test
    public void cloudPcTabShowsRegionsGamesAndBanner() {
        HomePresenterTest.login("13800002001");
        HomePresenterTest.openHome();
        HomePresenterTest.awaitRequests(backend, "index", "region/list", "user/listGames",
                "homePage/indexMessage", "homePage/listOperationsModules");

        CloudPcView view = cloudPc().getView();

        // The manager's data is waited for before iterating, since getOriginDatas may still be
        // null after the requests return.
        AppRun.idleUntil(() -> ServiceNodeManager.getInstance().getOriginDatas() != null, 5000);
        // A TreeSet merges region ids that appear in several groups of the SparseArray, so only
        // the set of regions is compared, not counts or order.
        Set<Integer> regions = new TreeSet<>();
        SparseArray<List<NodeBean>> nodes = ServiceNodeManager.getInstance().getOriginDatas();
        for (int i = 0; i < nodes.size(); i++) {
            for (NodeBean n : nodes.valueAt(i)) regions.add(n.getComputingRegionConfigId());
        }
        assertEquals(new TreeSet<>(List.of(101, 102, 103, 104)), regions);   // the stand-in's regions

        RecyclerView games = view.pcBinding.innerView.pcMoreGameList;
        // The games list counts as shown once its adapter has at least one item.
        AppRun.idleUntil(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0, 5000);
        // the banner is built from the stand-in's three ads
        AppRun.idleUntil(() -> view.pcBinding.innerView.pcViewPager.getChildCount() > 0, 5000);
        assertEquals(View.VISIBLE, view.pcBinding.innerView.pcAd.getVisibility());
    }

    @Test
    public void operatorMessageShowsOverTheRunPanelUntilClosed() {
        String message = "今晚22点维护，请提前保存";
        backend.setHomeMessage(message);
        // The finally block runs even when an assertion fails, so the message set here is always
        // replaced afterwards.
        try {
            HomePresenterTest.login("13800002002");
            View root = HomePresenterTest.openHome().get().getWindow().getDecorView();
            // Allows up to 8000 for the message text to appear anywhere in the home's window.
            AppRun.idleUntil(() -> AppRun.textView(root, message) != null, 8000);

            AppRun.tap(AppRun.textView(root, message));   // the message opens in full
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The full-text dialog must show the whole message in message_text, and its confirm
            // button closes it without removing the panel.
            assertEquals(message, ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
            AppRun.tap(dialog.findViewById(R.id.dialog_confirm));
            assertFalse(dialog.isShowing());

            // message_close removes the panel, after which no view with the message text remains.
            AppRun.tap(root.findViewById(R.id.message_close));
            assertNull(AppRun.textView(root, message));
        } finally {
            backend.setHomeMessage("");
        }
    }
}
