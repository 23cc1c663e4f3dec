/*
 * Runs a rewarded ad end to end from the web page's side. The test logs in a fresh user, registers
 * an ad app with the stub backend, initializes FlameSdkManager against it, and waits for FlameSdk
 * to report itself initialized. It then sends the page's init and show events through the bridge's
 * onAdRewardEvent. Next it waits for the backend to record a userTask/confirmAdView request
 * carrying the show event's ids and a non-empty transId. Finally it polls the WebView until the
 * page is called back with an onAdEvent mentioning closed.
 */
package com.renrivia.game.ui.webview.jsinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norlevio.sdk.core.FlameSdk;
import com.renrivia.game.AppRun;
import com.renrivia.game.flame.FlameSdkManager;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.webview.kt.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zalrilor.lib.util.SPUtil;

import java.time.Duration;

import stub.backend.BackendServer;

/** The web page's reward ad: onAdRewardEvent -> RewardVideoAdManager -> Flame SDK over AnyThink -> CheckRewardApi. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    /**
     * Kept so the test can register the ad app and read back the requests the app sent.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void watchedAdIsConfirmedByTheServer() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = AppRun.startNext();
        assertTrue(home instanceof MainActivity);
        // Login id built from a fixed prefix plus the last seven digits of nanoTime, zero-padded;
        // for example, nanoTime ending in 0042137 gives 13660042137, so repeated runs log in as
        // different users.
        HomePresenterTest.login("1366" + String.format("%07d", System.nanoTime() % 10_000_000));
        // BaseApplication inits the ad SDK with placeholder credentials (its secret is no AES key);
        // an app registered with the SDK's config host stands for the publisher's.
        backend.addAdApp("flame-app", "0123456789abcdef", FlameSdkManager.FLAME_PLACEMENTID);
        FlameSdkManager.init(RuntimeEnvironment.getApplication(), "flame-app", "0123456789abcdef");
        // Polls until the SDK reports itself initialized, with 5000 as the limit passed to
        // idleUntil.
        AppRun.idleUntil(FlameSdk::isInitialized, 5000);

        WebView web = AppRun.find(home, WebView.class);
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("jsInterface");
        JsonObject init = new JsonObject();
        init.addProperty("eventType", "init");
        init.addProperty("userId", LoginManager.getKouDouId());
        // Sent before show; it carries the id of the user logged in above.
        bridge.onAdRewardEvent(pageMessage("r1", init), "onAd");
        JsonObject show = new JsonObject();
        show.addProperty("eventType", "show");
        show.addProperty("taskId", 3);
        show.addProperty("userTaskId", 9);
        // taskId 3 and userTaskId 9 are the values checked in the confirm request below.
        bridge.onAdRewardEvent(pageMessage("r2", show), "onAd");

        // Nothing is asserted until at least one confirm request has arrived; the first one
        // recorded is the one inspected.
        AppRun.idleUntil(() -> !backend.requests("userTask/confirmAdView").isEmpty(), 5000);
        JsonObject sent = backend.requests("userTask/confirmAdView").get(0).json();
        assertEquals(3, sent.get("taskId").getAsInt());
        assertEquals(9, sent.get("userTaskId").getAsInt());
        assertFalse(sent.get("transId").getAsString().isEmpty());
        // the page hears "closed" once the server has confirmed the reward
        AppRun.idleUntil(() -> {
            // Each poll advances the main looper by 100 ms so callbacks posted toward the WebView
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
            // Only the latest evaluated script is visible, so the check passes once the closed
            // callback is the last call made to the page.
            return js.startsWith("javascript:onAdEvent(") && js.contains("closed");
        }, 5000);
    }

    // ---------------------------------------------------------------- helpers


    private static String pageMessage(String id, JsonObject params) {
        // Wraps params in the envelope {meta:{id}, request:{params}} that the bridge methods
        // parse, serialized with Gson.
        JsonObject meta = new JsonObject();
        meta.addProperty("id", id);
        JsonObject request = new JsonObject();
        request.add("params", params);
        JsonObject msg = new JsonObject();
        msg.add("meta", meta);
        msg.add("request", request);
        return new Gson().toJson(msg);
    }
}
