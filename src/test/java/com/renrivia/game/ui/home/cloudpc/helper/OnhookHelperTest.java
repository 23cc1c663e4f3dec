/*
 * Drives the cloud PC on-hook panel against the local BackendServer. hangUpAndOpenHome logs in,
 * starts and hangs up an order through direct HTTP posts, opens the home and waits until the
 * panel's periodic poll has filled it in. The first test stops the order through the panel's stop
 * button and confirmation dialog, then checks the stop request and the order state. The second
 * test stops the order behind the app's back and waits for the app's notice dialog. Both read the
 * panels through CloudPcPresenterTest.cloudPc(), so the home must be open before that call.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.databinding.IncludeCloudpcOnhookBinding;
import com.renrivia.game.ui.home.cloudpc.presenter.CloudPcPresenterTest;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcView;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.zalrilor.lib.util.SPUtil;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/** The on-hook watch: a hung-up cloud PC shows on the native home's cloud PC tab and can be stopped there. */
@RunWith(RobolectricTestRunner.class)
public class OnhookHelperTest {
    /**
     * Account for the first test only; the second test passes a different number to
     * hangUpAndOpenHome.
     */
    private static final String PHONE = "13800007001";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Shared preparation from StreamActivityTest; StreamRequestHelperTest's setUp makes the
        // same calls in the same order.
        StreamActivityTest.prepare();
        backend = AppRun.backend();
        // Each preference key is stored with its own name as value; all three test classes here
        // put the same pair before opening the home.
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void hungUpCloudPcShowsOnHomeAndIsStopped() throws Exception {
        String token = hangUpAndOpenHome(PHONE);
        String order = order(token);
        CloudPcView view = CloudPcPresenterTest.cloudPc().getView();
        IncludeCloudpcOnhookBinding hook = view.pcBinding.hookContainer;
        // With an order hung up, the on-hook panel replaces the run panel: the hook container is
        // visible and the run container is gone.
        assertEquals(View.VISIBLE, hook.getRoot().getVisibility());
        assertEquals(View.GONE, view.pcBinding.runContainer.getRoot().getVisibility());
        assertEquals("正在挂机", hook.hookTabTitle.getText().toString());
        assertEquals("挂机中", hook.onhookLeft.getText().toString());

        // Tapping stop triggers a userStorage/getOnDispatch request, which is awaited before the
        // exit confirmation is looked for; the confirmation then has 5000 as its AppRun.idleUntil
        // limit.
        AppRun.tap(hook.onhookStopBtn);
        HomePresenterTest.awaitRequests(backend, "userStorage/getOnDispatch");
        AppRun.idleUntil(() -> dialog("确定退出云电脑?") != null, 5000);
        AppRun.tap(dialog("确定退出云电脑?").findViewById(R.id.dialog_confirm));
        HomePresenterTest.awaitRequests(backend, "dispatch/stop");
        // The stop request must carry the order number read from the backend, so the panel stopped
        // this very order.
        assertTrue(backend.requests("dispatch/stop").get(0).bodyText().contains(order));
        JsonObject ended = StreamActivityTest.post("/api/dispatch/getOrder", "{\"dispatchOrderNo\":\"" + order + "\"}", token);
        assertEquals(2, ended.getAsJsonObject("data").get("state").getAsInt());   // the stand-in's order has ended
        // After the stop the panels swap back: the run container is visible and the on-hook
        // container is gone.
        assertEquals(View.VISIBLE, view.pcBinding.runContainer.getRoot().getVisibility());
        assertEquals(View.GONE, hook.getRoot().getVisibility());
    }

    @Test
    public void orderEndedElsewhereIsToldAndPanelReturns() throws Exception {
        String token = hangUpAndOpenHome("13800007003");
        CloudPcView view = CloudPcPresenterTest.cloudPc().getView();
        // the order ends without this app (another device stops it)
        StreamActivityTest.post("/api/dispatch/stop", "{\"dispatchOrderNo\":\"" + order(token) + "\"}", token);
        // Each check advances the main looper by one second, so the watch's 5 s dispatch/getOrder
        // poll gets to run and see the ended order; the 20000 limit covers several polls.
        AppRun.idleUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return dialog("订单已结束，连接已断开") != null;
        }, 20000);
        // Confirming the notice must leave the home with the run panel back and the on-hook panel
        // hidden.
        AppRun.tap(dialog("订单已结束，连接已断开").findViewById(R.id.dialog_confirm));
        assertEquals(View.VISIBLE, view.pcBinding.runContainer.getRoot().getVisibility());
        assertEquals(View.GONE, view.pcBinding.hookContainer.getRoot().getVisibility());
    }

    /**
     * Logs in, has a cloud PC of region 102 dispatched and then left running (hung up) as the stream page does, opens
     * the native home and waits until its cloud PC tab shows the hung-up machine; returns the session token.
     */
    private String hangUpAndOpenHome(String phone) throws Exception {
        HomePresenterTest.login(phone);
        String token = backend.tokenOf(phone);
        // With no one queued ahead in region 102, the dispatch/start answer already carries a
        // dispatchOrderNo, which is read right away.
        backend.setQueueAhead(102, 0);
        String order = StreamActivityTest.post("/api/dispatch/start", "{\"computingRegionConfigId\":102,\"type\":2}", token)
                .getAsJsonObject("data").get("dispatchOrderNo").getAsString();
        // Hangs the order up directly on the backend, putting it in the state the stream page
        // leaves, before the home is opened.
        StreamActivityTest.post("/api/dispatch/startHangUp", "{\"dispatchOrderNo\":\"" + order + "\"}", token);

        HomePresenterTest.openHome();
        IncludeCloudpcOnhookBinding hook = CloudPcPresenterTest.cloudPc().getView().pcBinding.hookContainer;
        // the watch asks dispatch/getOrder every 5 s; the node's name comes once region/list has answered
        AppRun.idleUntil(() -> {
            // Moving the clock one second per check lets both the 5 s poll and the region/list
            // answer arrive; contentEquals on the literal compares the shown CharSequence without
            // converting it.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return "高配型".contentEquals(hook.onhookNodename.getText());
        }, 20000);
        return token;
    }

    /** The number of the account's running order at the stand-in. */
    private static String order(String token) throws Exception {
        // An empty body asks for the account's current order, so this is called while the order
        // from hangUpAndOpenHome still exists.
        return StreamActivityTest.post("/api/dispatch/getOrder", "{}", token)
                .getAsJsonObject("data").get("dispatchOrderNo").getAsString();
    }

    /** The showing dialog whose title or content is the text, or null. */
    private static Dialog dialog(String text) {
        // getShownDialogs keeps dialogs shown earlier in the test, closed or not, hence the
        // isShowing check; both the title and the content views are tried because notices put
        // their text in either.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            for (int id : new int[]{R.id.dialog_title, R.id.dialog_content}) {
                TextView view = d.findViewById(id);
                // findViewById gives null for a dialog whose layout lacks the id, and the null
                // check skips such a dialog.
                if (d.isShowing() && view != null && text.contentEquals(view.getText())) return d;
            }
        }
        return null;
    }
}
