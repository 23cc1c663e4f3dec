/*
 * Exercises the home WebView's JavaScript bridge directly. setUp starts the splash, takes the
 * MainActivity it opens, and pulls the object registered as jsInterface out of the shadow WebView.
 * Each test calls bridge methods with JSON strings built by request() or event(), then reads the
 * bridge's reply from the last script the WebView evaluated, which has the form
 * javascript:callback(json). Replies carry response.success, and failures also carry error.code,
 * which error() asserts on and returns. Started activities are read from the shadow application's
 * queue, which setUp empties first.
 */
package com.renrivia.game.ui.webview.jsinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.renrivia.game.AppRun;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackPresenter;
import com.renrivia.game.ui.me.login.LoginActivityKt;
import com.renrivia.game.ui.me.setting.presenter.SettingPresenter;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.test.GamepadTestActivity;
import com.renrivia.game.ui.webview.kt.MainActivity;
import com.renrivia.game.ui.webview.kt.WebStreamManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendServer;

/** The web home's JS bridge: page calls on "jsInterface" and the calls back into the page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJsInterfaceTest {

    /**
     * All four fields are set up afresh in setUp for each test.
     */
    private BackendServer backend;
    private MainActivity home;
    private WebView web;
    private WebViewJsInterface bridge;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        home = (MainActivity) AppRun.startNext();
        web = AppRun.find(home, WebView.class);
        bridge = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("jsInterface");
        // Empties the started-activity queue so nextStarted() sees only activities the bridge
        // starts, not the home itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** What the home's onDestroy does: the page stops taking push payloads (Robolectric never destroys it). */
    @After
    public void tearDown() {
        com.renrivia.game.upush.PushMessageManager.getInstance().detach(bridge);
    }

    @Test
    public void storageKeepsWhatThePageSetsAndAnswersErrorsForMissingKeysAndBadMessages() throws Exception {
        // The reply to a store is success; a later get of the same key returns the value under
        // data.value and echoes the request's meta.id.
        bridge.setStorage(request("1", new JSONObject().put("key", "theme").put("value", "dark")), "cb");
        assertTrue(response(lastCall("cb")).getBoolean("success"));

        bridge.getStorage(request("2", new JSONObject().put("key", "theme")), "cb");
        JSONObject got = lastCall("cb");
        assertEquals("2", got.getJSONObject("meta").getString("id"));
        assertEquals("dark", response(got).getJSONObject("data").getString("value"));

        // A key never stored answers error code 1, while an empty string, which is not JSON,
        // answers 500.
        bridge.getStorage(request("3", new JSONObject().put("key", "nothing")), "cb");
        assertEquals(1, error(lastCall("cb")));

        bridge.setStorage("", "cb");
        assertEquals(500, error(lastCall("cb")));
    }

    @Test
    public void initHandshakeSendsUserStatusAndThePagesUserStatusLogsInAndOut() throws Exception {
        // Replays the load of the page the WebView was told to open, after which the bridge calls
        // the page's init.
        pageLoaded(web);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:init("));
        JSONObject init = args();
        // The init params are expected to carry epCode 100001.
        assertEquals("100001", init.getJSONObject("request").getJSONObject("params").getString("epCode"));

        // Answering init's callback with success sets isInitH5Success and leads to a userStatus
        // call with state 2, the same state the page sends below to log out.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"response\":{\"success\":true}}");
        assertTrue(bridge.isInitH5Success);
        JSONObject status = lastCall("userStatus");
        assertEquals(2, status.getJSONObject("event").getJSONObject("data").getInt("state"));

        // State 1 with kedouId and token logs the user in under that id; state 2 then logs them
        // out.
        bridge.userStatus(event(new JSONObject().put("state", 1).put("kedouId", "k77").put("token", "t77")));
        assertTrue(LoginManager.isLogin());
        assertEquals("k77", LoginManager.getKouDouId());

        bridge.userStatus(event(new JSONObject().put("state", 2)));
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void checkLatencyAnswersEachNodeWithItsDelay() throws Exception {
        // the probe (ping, else a connection to the node's port 881): one node takes the connection, the other refuses it
        JSONArray nodes = new JSONArray().put(new JSONObject().put("ip", "127.0.0.2").put("name", "listening"))
                .put(new JSONObject().put("ip", "127.0.0.3").put("name", "refused"));
        JSONArray results;
        // The socket is open only inside this block, so the latency reply must be awaited and read
        // before it closes.
        try (ServerSocket node = new ServerSocket(881, 1, InetAddress.getByName("127.0.0.2"))) {
            bridge.checkLatency(request("7", new JSONObject().put("nodes", nodes)), "latency");
            // Allows 20000 for the callback, more than the other waits here, since both nodes are
            // probed before the page is answered.
            AppRun.idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:latency("), 20000);
            results = response(args()).getJSONObject("data").getJSONArray("results");
        }
        Map<String, Double> delays = new HashMap<>();
        // Results are keyed by node name, so their order in the array does not matter.
        for (int i = 0; i < results.length(); i++) {
            delays.put(results.getJSONObject(i).getString("name"), results.getJSONObject(i).getDouble("delay"));
        }
        assertEquals(2, delays.size());
        assertNotEquals(-10, delays.get("listening"), 0);   // -10: the probe failed
        assertEquals(-10, delays.get("refused"), 0);
    }

    @Test
    public void copyToClipboardPutsTheTextOnTheClipboard() throws Exception {
        // The text to copy is taken from params.data.
        bridge.copyToClipboard(request("4", new JSONObject().put("data", "GIFT-CODE-1")), "cb");
        assertTrue(response(lastCall("cb")).getBoolean("success"));
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-CODE-1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void startAndroidPageOpensTheNamedPage() throws Exception {
        // Pages map to targets: 1 opens login, 2 settings, 3 moves the home task to the back, 4
        // the gamepad test and 5 feedback; anything else, here 9, answers error 1.
        bridge.startAndroidPage(request("1", new JSONObject().put("page", 1)), "cb");
        assertEquals(LoginActivityKt.class.getName(), nextStarted().getComponent().getClassName());

        bridge.startAndroidPage(request("2", new JSONObject().put("page", 2)), "cb");
        // Page 2's activity appears asynchronously, so the test polls for it before starting it
        // and checking its presenter.
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        AppRun.startNext();
        assertTrue(DispatcherPresenter.currentPresenter() instanceof SettingPresenter);

        bridge.startAndroidPage(request("3", new JSONObject().put("page", 3)), "cb");
        // Page 3 starts nothing; the looper is drained before checking that the home task was
        // moved back.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(home).isTaskMovedToBack());

        bridge.startAndroidPage(request("4", new JSONObject().put("page", 4)), "cb");
        assertEquals(GamepadTestActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Pages 2 and 5 are identified by the presenter their screen installs rather than by
        // activity class name.
        bridge.startAndroidPage(request("5", new JSONObject().put("page", 5)), "cb");
        AppRun.startNext();
        assertTrue(DispatcherPresenter.currentPresenter() instanceof FeedbackPresenter);

        bridge.startAndroidPage(request("6", new JSONObject().put("page", 9)), "cb");
        assertEquals(1, error(lastCall("cb")));
    }

    @Test
    public void streamCallsHandTheOrderToTheStreamScreen() throws Exception {
        // The same object is reused below with verifyCode blanked, since put modifies it in place.
        JSONObject params = new JSONObject().put("identityCode", "id-1").put("verifyCode", "v-1")
                .put("dispatchOrderNo", "D100").put("region", "sh").put("pkgID", 0);
        bridge.startStream(request("1", params), "cb");
        Intent stream = nextStarted();
        assertEquals(StreamActivity.class.getName(), stream.getComponent().getClassName());
        // The stream screen receives a StreamBean under STREAM_BEAN_KEY, and WebStreamManager
        // keeps the dispatch order number D100.
        StreamBean bean = stream.getParcelableExtra("STREAM_BEAN_KEY");
        assertNotNull(bean);
        assertEquals("D100", WebStreamManager.getInstance().getDispatchOrderNo());
        assertTrue(response(lastCall("cb")).getBoolean("success"));

        // An empty verifyCode answers error code 2 instead of starting a stream.
        bridge.startStream(request("2", params.put("verifyCode", "")), "cb");
        assertEquals(2, error(lastCall("cb")));

        String data = android.util.Base64.encodeToString("hello".getBytes(), android.util.Base64.DEFAULT);
        // sendToDataChannel takes an event envelope whose data.base64 holds the payload, not a
        // request envelope.
        bridge.sendToDataChannel(new JSONObject().put("meta", new JSONObject().put("id", "3"))
                .put("event", new JSONObject().put("data", new JSONObject().put("base64", data))).toString(), "cb");
        assertTrue(response(lastCall("cb")).getBoolean("success"));

        // Stopping answers success and clears the bridge's dispatch order number to an empty
        // string.
        bridge.stopStream(request("4", new JSONObject().put("reason", 1)), "cb");
        assertTrue(response(lastCall("cb")).getBoolean("success"));
        assertEquals("", bridge.getDispatchOrderNo());
    }

    @Test
    public void payAndAdCallsAreHandedOn() throws Exception {
        // Pay mode 1 (Alipay) without Alipay installed: the pay model refuses and the page hears it.
        bridge.startAppPay(request("1", new JSONObject().put("payMode", 1).put("payOrderNo", "P1")), "pay");
        JSONObject pay = lastCall("pay");
        assertEquals(1, error(pay));

        // init answers success at once; the outcome of show is observed through the toast text
        // awaited below rather than a page callback.
        bridge.onAdRewardEvent(request("2", new JSONObject().put("eventType", "init").put("userId", "u1")), "ad");
        assertTrue(response(lastCall("ad")).getBoolean("success"));
        bridge.onAdRewardEvent(request("3", new JSONObject().put("eventType", "show")
                .put("taskId", 5).put("userTaskId", 6)), "ad");
        AppRun.idleUntil(() -> "广告加载失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void nativeCallsReachThePage() throws Exception {
        StreamTimeBean time = new StreamTimeBean();
        // Even an empty StreamTimeBean is forwarded as a heartbeat call carrying a request object.
        bridge.heartbeat(time);
        assertNotNull(lastCall("heartbeat").getJSONObject("request"));

        // WebStreamManager reaches the page through this bridge, and the recharge page constant
        // arrives as page 5.
        WebStreamManager.getInstance().startH5Page(Constant.H5_PAGE_RECHARGE_COIN);
        assertEquals(5, lastCall("startH5Page").getJSONObject("request").getJSONObject("params").getInt("page"));

        // Before the init handshake a push waits; afterwards it goes to the page.
        assertFalse(bridge.sendPushMessage("{\"target\":\"7\"}"));
        // Sets the same flag the handshake test sees set by a successful init answer.
        bridge.isInitH5Success = true;
        assertTrue(bridge.sendPushMessage("{\"target\":\"7\"}"));
        // The push JSON is delivered under event.data.extra.
        assertEquals("7", lastCall("onPushMessage").getJSONObject("event").getJSONObject("data")
                .getJSONObject("extra").getString("target"));
    }

    // ---- helpers

    private static String request(String id, JSONObject params) throws JSONException {
        // Builds the envelope for page calls: meta.id plus request.params.
        return new JSONObject().put("meta", new JSONObject().put("id", id))
                .put("request", new JSONObject().put("params", params)).toString();
    }

    private static String event(JSONObject data) throws JSONException {
        // Builds the envelope for page events, with a fixed id e and the payload under event.data,
        // the shape userStatus reads.
        return new JSONObject().put("meta", new JSONObject().put("id", "e"))
                .put("event", new JSONObject().put("data", data)).toString();
    }

    /** The page function last called, with its argument; fails when it is another function. */
    private JSONObject lastCall(String function) throws JSONException {
        // Drains the main looper first because replies may be posted rather than evaluated
        // immediately.
        ShadowLooper.idleMainLooper();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:" + function + "("));
        return args();
    }

    private JSONObject args() throws JSONException {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Keeps the text between the first opening parenthesis and the last character, so
        // javascript:cb({...}) yields {...}.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 1));
    }

    private static JSONObject response(JSONObject answer) throws JSONException {
        return answer.getJSONObject("response");
    }

    /**
     * Fails the test unless success is false, then returns error.code.
     */
    private static int error(JSONObject answer) throws JSONException {
        JSONObject r = response(answer);
        assertFalse(r.getBoolean("success"));
        return r.getJSONObject("error").getInt("code");
    }

    private static Intent nextStarted() {
        // Drains the looper so activities started from posted work are queued before the next one
        // is taken.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The WebView's page-load callbacks for the page it was told to load (Robolectric loads nothing). */
    private static void pageLoaded(WebView web) {
        // Calls onPageStarted and then onPageFinished on the home's WebViewClient for the last URL
        // the WebView was told to load.
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }
}
