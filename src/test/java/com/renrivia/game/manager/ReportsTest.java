package com.renrivia.game.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.renrivia.game.AppRun;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.util.LogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.zalrilor.lib.util.SPUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stub.backend.BackendRequest;
import stub.backend.BackendServer;

/** Logs and reports: SwLog/SwLogV5 over Volley, LogUtils through Logan, the SSE event stream. */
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
    public void serverSentExpiryEventShowsTheExpiryDialog() throws Exception {
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.startNext();
        String token = login("13900000077");

        SSEManager.getInstance().startSSEMonitor(token);
        AppRun.idleUntil(() -> backend.sseStreams(token) == 1, 5000);
        backend.pushSse(token, "benefits_has_expired", "时长卡已到期");
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("时长卡已到期");
        }, 5000);
        SSEManager.getInstance().stopSSEMonitor();
    }

    private int reports(String text) {
        int n = 0;
        for (BackendRequest r : backend.requests("commonReport/report")) {
            if (r.bodyText().contains(text)) n++;
        }
        return n;
    }

    /** Signs in on the stand-in by phone and SMS code, as the login screen does; returns the token. */
    private String login(String phone) throws Exception {
        post("/api/login/loginMobileSendActiveNo", "{\"mobile\":\"" + phone + "\"}");
        post("/api/login/loginByMobilePhoneNum", "{\"mobile\":\"" + phone + "\",\"checkCode\":\""
                + backend.issuedCode(phone) + "\"}");
        return backend.tokenOf(phone);
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        c.disconnect();
    }
}
