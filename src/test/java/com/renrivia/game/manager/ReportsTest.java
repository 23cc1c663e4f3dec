package com.renrivia.game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.webview.kt.MainActivity;
import com.renrivia.game.util.LogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zalrilor.lib.util.SPUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendRequest;
import stub.backend.BackendServer;

/** Logs and reports: SwLog/SwLogV5 over Volley, LogUtils through Logan, the SSE event stream (its expiry notice on the native home). */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
    }

    @Test
    public void reportedSitesReachTheReportServerAndOthersStayLocal() {
        SwLog.push(SwLog.Site.WebLoadState.loadErrorStr("marker-swlog"));
        SwLog.push(SwLog.Site.Enter.start);
        SwLogV5.push(SwLogV5.PushLog.Companion.receiveMessage(424242L, 1, "marker-v5"));
        AppRun.idleUntil(() -> reports("marker-swlog") == 1 && reports("marker-v5") == 1, 5000);
        assertEquals(2, backend.requests("commonReport/report").stream()
                .filter(r -> r.bodyText().contains("marker")).count());
        // SwLog's record starts with its timestamp in plain digits
        assertTrue(backend.requests("commonReport/report").stream().filter(r -> r.bodyText().contains("marker-swlog"))
                .allMatch(r -> r.bodyText().matches("(?s)\\d+\tandroid\t.*")));
    }

    /** The stream-start record (the reconnect of the connect-failure dialog) lays out method, way and id as its sibling records do. */
    @Test
    public void streamStartRecordHoldsMethodWayAndIdAfterItsCodes() {
        SwLog.push(SwLog.Site.Stream.start(3, 101, 7));
        SwLog.push(SwLog.Site.Stream.clientDisconnect(3, 101, 7));
        AppRun.idleUntil(() -> streamRecord("1") != null && streamRecord("8") != null, 5000);
        // after the four fields before the record: site, event, sub-code, then method, way and id
        assertEquals(List.of("12", "1", "1", "3", "101", "7"), streamRecord("1").subList(4, 10));
        assertEquals(streamRecord("8").size(), streamRecord("1").size());
    }

    @Test
    public void logUtilsWritesThroughLogan() throws Exception {
        LogUtils.LOGE("ReportsTest", "marker-logan");
        LogUtils.setDebugLevel(LogUtils.LOG_LEVEL_DEBUG);
        File[] days = new File(LogUtils.logPath).listFiles();
        assertNotNull(days);
        boolean found = false;
        for (File day : days) {
            found |= new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8).contains("marker-logan");
        }
        assertTrue(found);
    }

    @Test
    public void serverSentExpiryEventShowsTheExpiryNoticeOverTheNativeHome() {
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        String token = HomePresenterTest.login("13900000077").getToken();
        try {
            HomePresenterTest.openHome();   // its cloud PC tab opens the user's event stream
            AppRun.idleUntil(() -> backend.sseStreams(token) == 1, 5000);
            backend.pushSse(token, null, "{}");   // an event without a type leaves the stream listening
            Dialog expired = expiryNotice(token, "时长卡已到期");
            // a card of its own over the home, worded buttons
            assertNotNull(((ViewGroup) expired.findViewById(android.R.id.content)).getChildAt(0).getBackground());
            assertEquals("知道了", ((TextView) expired.findViewById(R.id.dialog_cancel)).getText().toString());
            AppRun.tap(expired.findViewById(R.id.dialog_cancel));
            AppRun.idleUntil(() -> !expired.isShowing(), 5000);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            Dialog again = expiryNotice(token, "数据盘已到期");
            assertEquals("去购买", ((TextView) again.findViewById(R.id.dialog_confirm)).getText().toString());
            AppRun.tap(again.findViewById(R.id.dialog_confirm));
            AppRun.idleUntil(() -> !again.isShowing(), 5000);
            // the goods are pages of the web home
            Intent[] started = {null};
            AppRun.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
            assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        } finally {
            SSEManager.getInstance().stopSSEMonitor();
        }
    }

    /**
     * Sends an expiry event to the user's stream; the notice that shows it, laid out (2 s later, from the app's
     * handler thread, whose looper runs the notice's frames and clicks).
     */
    private Dialog expiryNotice(String token, String message) {
        backend.pushSse(token, "benefits_has_expired", message);
        Dialog[] shown = {null};
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Dialog d = ShadowDialog.getLatestDialog();
            shown[0] = d;
            return d != null && d.isShowing() && d.getWindow().getDecorView().getWidth() > 0
                    && AppRun.texts(d.getWindow().getDecorView()).contains(message);
        }, 5000);
        return shown[0];
    }

    /** The fields of the report server's last site 12 (stream) record of event 1 with this sub-code, or null. */
    private List<String> streamRecord(String subCode) {
        List<String> found = null;
        for (BackendRequest r : backend.requests("commonReport/report")) {
            List<String> fields = Arrays.asList(r.bodyText().split("\t", -1));
            if (fields.size() > 6 && fields.subList(4, 7).equals(List.of("12", "1", subCode))) found = fields;
        }
        return found;
    }

    private int reports(String text) {
        int n = 0;
        for (BackendRequest r : backend.requests("commonReport/report")) {
            if (r.bodyText().contains(text)) n++;
        }
        return n;
    }
}
