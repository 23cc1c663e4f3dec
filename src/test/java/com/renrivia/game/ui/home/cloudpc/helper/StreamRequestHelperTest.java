/*
 * Exercises the queue-and-dispatch flow that starts when a node is chosen and launched on the
 * home's cloud PC tab, against the local BackendServer, whose setQueueAhead sets how many users
 * wait before this one. chooseNode opens the home and selects a region's row in the node dialog;
 * chooseNodeAndStart adds the real-name record and the launch tap. The tests then move the main
 * looper's clock in 4 s steps so the queue place drops until a StreamActivity intent appears.
 * Waiting text, float-ball views, notifications and started intents are read through Robolectric
 * shadows, and nextStarted consumes the started-activity queue as it searches.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.ui.home.cloudpc.adapter.SelectedNodeAdapter;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.SelectedServiceNodeDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.WaitingDialogManager;
import com.renrivia.game.ui.home.cloudpc.presenter.CloudPcPresenterTest;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcView;
import com.renrivia.game.ui.home.cloudpc.view.navigation.NavigationContainer;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.login.auth.UserAuthenticationOrgDialog;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.zalrilor.lib.ui.DispatcherActivity;
import org.zalrilor.lib.util.SPUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** Choosing a node on the native home's cloud PC tab queues the user, counts down and dispatches or leaves. */
@RunWith(RobolectricTestRunner.class)
public class StreamRequestHelperTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Same preparation as OnhookHelperTest, done before the backend handle is taken.
        StreamActivityTest.prepare();
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        // the user allows the microphone the start asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // the stand-in's default queue for the tests after these
        backend.setQueueAhead(102, 2);
        // The tests here change the queues of regions 102 and 103, so both go back to two waiting
        // ahead, whatever count a test set.
        backend.setQueueAhead(103, 2);
    }

    @Test
    public void queueCountsDownAndDispatchOpensStreamScreenWithTheMachine() throws Exception {
        String phone = "13800006001";
        backend.setQueueAhead(103, 3);
        chooseNodeAndStart(phone, 103);

        // the stand-in answered place 3, the first poll place 2; every 4 s one place on
        awaitWaitingText("第2位");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        awaitWaitingText("第1位");
        // This second 4 s step moves the queue past place 1: from 3 ahead the trace is 3 at the
        // start, 2 at the first poll, 1 after 4 s, then dispatch, which starts StreamActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent[] started = new Intent[1];
        // A one-element array lets the lambda hand the found intent out; nextStarted discards any
        // other activity intents it passes over.
        AppRun.idleUntil(() -> (started[0] = nextStarted(StreamActivity.class)) != null, 5000);
        StreamBean bean = started[0].getParcelableExtra("STREAM_BEAN_KEY");
        JsonObject order = StreamActivityTest.post("/api/dispatch/getOrder", "{}", backend.tokenOf(phone))
                .getAsJsonObject("data");
        // The bean must point at the backend's own address and port and carry the order's number
        // and codes exactly as dispatch/getOrder reports them.
        assertEquals("127.0.0.1", bean.getComputerIp());
        assertEquals(String.valueOf(backend.port()), bean.getComputerPort());
        assertEquals(order.get("dispatchOrderNo").getAsString(), bean.getDispatchOrderNo());
        assertEquals(order.get("verifyCode").getAsString(), bean.getVerifyCode());
        assertEquals(order.get("identityCode").getAsString(), bean.getIdentityCode());
        // After the dispatch, neither the waiting dialog nor the helper's polling may remain.
        assertFalse(WaitingDialogManager.getInstance().isShowWaitingDailog());
        assertFalse(StreamRequestHelper.getInstance().isRunning());
    }

    @Test
    public void dispatchInTheBackgroundNotifiesAndOpensStreamScreenOnReturn() throws Exception {
        String phone = "13800006003";
        // Two ahead means the first poll already shows place 1, so one 4 s step after stopping the
        // activity is enough to reach dispatch.
        backend.setQueueAhead(103, 2);
        ActivityController<DispatcherActivity> home = chooseNodeAndStart(phone, 103);
        awaitWaitingText("第1位");
        home.pause().stop();   // the user leaves the app while waiting
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // While the activity is stopped, the dispatch shows as a notification instead of a started
        // stream screen.
        AppRun.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 5000);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("排队成功", shadowOf(notification).getContentTitle());
        // This call also drains the started-activity queue, so the later nextStarted sees only
        // intents started after the return.
        assertNull(nextStarted(StreamActivity.class));

        // a tap on the notification brings the home back; the stream screen opens a second later
        home.newIntent(shadowOf(notification.contentIntent).getSavedIntent()).restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = nextStarted(StreamActivity.class);
        StreamBean bean = started.getParcelableExtra("STREAM_BEAN_KEY");
        JsonObject order = StreamActivityTest.post("/api/dispatch/getOrder", "{}", backend.tokenOf(phone))
                .getAsJsonObject("data");
        // Only the order number is compared here; the full bean is checked in the foreground test.
        assertEquals(order.get("dispatchOrderNo").getAsString(), bean.getDispatchOrderNo());
    }

    @Test
    public void waitingInTheFloatBallCountsThereUntilTheDispatch() throws Exception {
        // Overlay permission is granted through ShadowSettings so the float ball may be added as a
        // window outside the activity.
        ShadowSettings.setCanDrawOverlays(true);
        // Region 102 with three ahead gives the same trace of place 2, then 1, then dispatch as
        // the first test.
        backend.setQueueAhead(102, 3);
        chooseNodeAndStart("13800006004", 102);
        awaitWaitingText("第2位");

        // "后台排队": the dialog gives way to the float ball, which goes on counting
        AppRun.tap(WaitingDialogManager.getInstance().getDialogByType(WaitingDialogManager.WAITING)
                .findViewById(R.id.dialog_confirm));
        // The float ball takes over the place number the dialog showed, here 2.
        assertTrue(StreamRequestHelper.getInstance().floatWindowIsShow());
        assertFalse(WaitingDialogManager.getInstance().isShowWaitingDailog());
        assertTrue(ballTexts().contains("2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // One 4 s step later the ball shows 1; the next step leads to dispatch, which removes the
        // ball and starts the stream screen.
        AppRun.idleUntil(() -> ballTexts().contains("1"), 5000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppRun.idleUntil(() -> !StreamRequestHelper.getInstance().floatWindowIsShow(), 5000);
        assertNotNull(nextStarted(StreamActivity.class));
    }

    @Test
    public void leavingTheQueueTakesTheUserOutAndStopsPolling() throws Exception {
        String phone = "13800006002";
        // Five ahead puts the first poll at place 4, leaving time to leave before any dispatch.
        backend.setQueueAhead(102, 5);
        chooseNodeAndStart(phone, 102);
        awaitWaitingText("第4位");

        // "取消" on the waiting dialog, then "退出排队" on the question that follows
        CusViewDialog waiting = WaitingDialogManager.getInstance().getDialogByType(WaitingDialogManager.WAITING);
        AppRun.tap(waiting.findViewById(R.id.dialog_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString().contains("退出排队"));
        // In this question it is the dialog_cancel button that leaves the queue, as the content
        // text checked above names it.
        AppRun.tap(confirm.findViewById(R.id.dialog_cancel));

        HomePresenterTest.awaitRequests(backend, "dispatch/leaveQueue");
        // dispatch/start requests are counted after leaveQueue goes out; nine seconds spans two 4
        // s intervals, so an unchanged count shows that polling stopped.
        int polls = backend.requests("dispatch/start").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(polls, backend.requests("dispatch/start").size());
        assertFalse(StreamRequestHelper.getInstance().isRunning());
        // listRank is asked without a token; the rank still reads the five set ahead, so this user
        // is no longer counted in the queue.
        JsonObject rank = StreamActivityTest.post("/api/region/listRank",
                "{\"computingRegionConfigIdList\":[102]}", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(5, rank.get("rankNum").getAsInt());   // only the others wait
    }

    @Test
    public void launchAsksTheRealNameCheckOnce() throws Exception {
        HomePresenterTest.login("13800006005");   // no real-name record
        chooseNode(103);
        // Without the gameActu post that chooseNodeAndStart makes, launching leads to the
        // real-name dialog rather than to dispatch/start.
        AppRun.tap(CloudPcPresenterTest.cloudPc().getView().mServiceNodeSelectedDialog.findViewById(R.id.detail_dialog_launch));
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UserAuthenticationOrgDialog, 5000);
        // Two more seconds give any repeated check time to show, so counts of exactly one prove
        // the check and its dialog are not doubled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, backend.requests("actual/isNonageLimited").size());
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UserAuthenticationOrgDialog && d.isShowing()).count());
    }

    @Test
    public void refreshInTheNodeDialogShowsTheQueuesAnew() throws Exception {
        HomePresenterTest.login("13800006006");
        chooseNode(103);
        // The queue is changed after the dialog has loaded its list, so seeing the new count of
        // seven shows the refresh fetched again.
        backend.setQueueAhead(103, 7);   // others join the queue meanwhile
        View sheet = CloudPcPresenterTest.cloudPc().getView().mServiceNodeSelectedDialog.getWindow().getDecorView();
        AppRun.tap(AppRun.textView(sheet, "刷新"));
        // the rows show the new list once its nodes are pinged (the clock moves)
        AppRun.idleUntil(() -> {
            // Half a second per check moves the clock for the pings, and the 5000 limit bounds the
            // loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return AppRun.texts(sheet).contains("排队 7人");
        }, 5000);
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, opens the native home, picks the region's node in the node dialog and starts; the home. */
    private ActivityController<DispatcherActivity> chooseNodeAndStart(String phone, int regionId) throws Exception {
        HomePresenterTest.login(phone);
        // an adult who passed the real-name check before
        StreamActivityTest.post("/api/actual/gameActu",
                "{\"realName\":\"张三\",\"idCardNo\":\"110101199003071233\"}", backend.tokenOf(phone));
        ActivityController<DispatcherActivity> home = chooseNode(regionId);
        // The launch button in the node dialog starts the queue once the microphone permission and
        // the real-name record are in place.
        AppRun.tap(CloudPcPresenterTest.cloudPc().getView().mServiceNodeSelectedDialog.findViewById(R.id.detail_dialog_launch));
        HomePresenterTest.awaitRequests(backend, "dispatch/start");
        // The first recorded dispatch/start must name the chosen region, which shows the selection
        // loop in chooseNode took effect.
        assertEquals(regionId, backend.requests("dispatch/start").get(0).json().get("computingRegionConfigId").getAsInt());
        return home;
    }

    /** Opens the native home of the logged-in user and picks the region's node in the node dialog; the home. */
    private ActivityController<DispatcherActivity> chooseNode(int regionId) throws Exception {
        ActivityController<DispatcherActivity> home = HomePresenterTest.openHome();
        // Waits for region/list and then for the dialog's list to hold at least one node before
        // the run panel is tapped.
        HomePresenterTest.awaitRequests(backend, "region/list");
        CloudPcView view = CloudPcPresenterTest.cloudPc().getView();
        SelectedServiceNodeDialog dialog = view.mServiceNodeSelectedDialog;
        AppRun.idleUntil(() -> dialog.getList().size() > 0, 5000);

        AppRun.tap(view.pcBinding.runContainer.runServiceName);   // the run panel opens the node dialog
        assertTrue(dialog.isShowing());
        // Two seconds of clock pass before the choice loop starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a later node list answer selects the recommended node again: choose until the choice holds
        NavigationContainer nodes = dialog.findViewById(R.id.detail_dialog_navigation);
        // Each pass returns true once the current node belongs to the region; otherwise it taps
        // the row if nodeRow found one and checks again on the next pass, up to the 5000 limit.
        AppRun.idleUntil(() -> {
            NodeBean chosen = nodes.currentNodeData();
            if (chosen != null && chosen.getComputingRegionConfigId() == regionId) return true;
            View row = nodeRow(dialog.getWindow().getDecorView(), regionId);
            if (row != null) AppRun.tap(row);
            return false;
        }, 5000);
        return home;
    }

    /** The shown row of the node lists that stands for the region, or null. */
    private static View nodeRow(View view, int regionId) {
        // Only lists backed by SelectedNodeAdapter are searched for rows; other RecyclerViews fall
        // through to the child search below.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SelectedNodeAdapter) {
            RecyclerView list = (RecyclerView) view;
            SelectedNodeAdapter adapter = (SelectedNodeAdapter) list.getAdapter();
            // The isShown condition skips hidden lists, so a row is returned only from a list on
            // screen.
            for (int i = 0; i < adapter.getItemCount() && list.isShown(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof NodeBean && ((NodeBean) item).getComputingRegionConfigId() == regionId) {
                    // A position with no bound view holder is off screen; scrolling to it lets a
                    // later call, on the next idleUntil pass, find its view.
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder != null) return holder.itemView;
                    list.scrollToPosition(i);
                }
            }
        }
        // Depth-first search through the child views; the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = nodeRow(((ViewGroup) view).getChildAt(i), regionId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Texts shown in windows added outside the activities (the float ball). */
    private static List<String> ballTexts() {
        // Windows added through the application's WindowManager, such as the float ball, are
        // listed by its Robolectric shadow and not by any activity's view tree.
        ShadowWindowManagerImpl windows = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<String> texts = new ArrayList<>();
        for (View v : windows.getViews()) texts.addAll(AppRun.texts(v));
        return texts;
    }

    /**
     * Waits up to 5000 for the WAITING dialog to be showing with content that contains the given
     * part, such as a queue place.
     */
    private static void awaitWaitingText(String part) {
        AppRun.idleUntil(() -> {
            CusViewDialog d = WaitingDialogManager.getInstance().getDialogByType(WaitingDialogManager.WAITING);
            return d != null && d.isShowing()
                    && ((TextView) d.findViewById(R.id.dialog_content)).getText().toString().contains(part);
        }, 5000);
    }

    /** The next started activity of this type, skipping others; null when none is left. */
    private static Intent nextStarted(Class<?> type) {
        Intent intent;
        // Each getNextStartedActivity call removes the intent it returns, so intents of other
        // types passed over here are lost to later calls.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents with no component are skipped.
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
