/*
 * Tests push handling under Robolectric from the handlers to the web page. In the first test, a
 * message goes to the Umeng message handler and then to its click handler. Each step must add one
 * commonReport/report request carrying the message id, and the click must start MainActivity with
 * from_push set. In the second, a vendor-channel click through UpushActivity must finish at once
 * and lead through SplashActivity to the home. In both, assertDeliveredAfterInit checks that the
 * payload is held while the page loads and arrives as a javascript:onPushMessage(...) call only
 * after the page-load callbacks and the page's init answer. The third test sends a login event
 * through the page's JS bridge and expects the alias in an appPushReportRecord/add request.
 */
package com.renrivia.game.upush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.renrivia.game.AppRun;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;
import com.renrivia.game.ui.webview.kt.MainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.zalrilor.lib.util.SPUtil;

import stub.backend.BackendRequest;
import stub.backend.BackendServer;

/** Push: messages received and opened through the Umeng handlers, vendor-channel clicks, delivery to the page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Builds a push body holding only an extra object: message("987654") gives
     * {"extra":{"id":"987654","type":"2","target":"coins"}}. The id is what reports() looks for in
     * request bodies, and "coins" is the target the delivery checks expect to find again in the
     * page's event.
     */
    private static String message(String id) {
        return "{\"extra\":{\"id\":\"" + id + "\",\"type\":\"2\",\"target\":\"coins\"}}";
    }

    /**
     * Recorded requests of this backend are what reports() and the login test inspect.
     */
    private BackendServer backend;
    private Application app;
    /**
     * Set only by assertDeliveredAfterInit and read by tearDown, so it is still null in a test
     * that never reaches a delivery check (the login test).
     */
    private WebViewJsInterface page;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        app = RuntimeEnvironment.getApplication();
        // Both keys are stored, each with its own name as value, before any activity is built in
        // the tests.
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    /** What the home's onDestroy does: the page stops taking payloads (Robolectric never destroys it). */
    @After
    public void tearDown() {
        PushMessageManager.getInstance().detach(page);
    }

    @Test
    public void receivedAndOpenedMessagesAreReportedAndTheClickOpensTheHomeWhichDeliversAfterInit() throws Exception {
        ((BaseApplication) app).initSdkAfterAgreement();
        PushAgent agent = PushAgent.getInstance(app);
        // The handlers are not read right after initialisation; the test idles up to 5000 ms until
        // both are non-null, and fails there if they never are.
        AppRun.idleUntil(() -> agent.getNotificationClickHandler() != null && agent.getMessageHandler() != null, 5000);

        UMessage message = new UMessage(new JSONObject(message("987654")));
        agent.getMessageHandler().handleMessage(app, message);
        // Waiting for an exact count matters: receipt must give one report with this id, and the
        // click below must raise it to 2, proving the click is reported on its own.
        AppRun.idleUntil(() -> reports("987654") == 1, 5000);

        agent.getNotificationClickHandler().launchApp(app, message);
        AppRun.idleUntil(() -> reports("987654") == 2, 5000);

        // peek leaves the intent in the started-activity queue instead of taking it out, ahead of
        // AppRun.startNext below.
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_push", false));
        MainActivity home = (MainActivity) AppRun.startNext();
        assertDeliveredAfterInit(home);
    }

    @Test
    public void vendorChannelClickGoesThroughSplashAndIsHeldUntilThePageIsReady() throws Exception {
        // The vendor channel hands over the whole message as the string extra "body".
        Intent click = new Intent(app, UpushActivity.class).putExtra("body", message("987655"));
        Activity upush = Robolectric.buildActivity(UpushActivity.class, click).setup().get();
        // UpushActivity has already called finish by the end of setup, so it only forwards the
        // click.
        assertTrue(upush.isFinishing());

        Intent splash = shadowOf(app).peekNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Splash receives the message's extra object as a JSON string, so target "coins" has to
        // survive the hop.
        assertEquals("coins", new JSONObject(splash.getStringExtra("extra")).getString("target"));

        assertTrue(AppRun.startNext() instanceof SplashActivity);
        // The report for this id must appear once after the splash starts and before the home is
        // taken from the queue.
        AppRun.idleUntil(() -> reports("987655") == 1, 5000);
        Activity home = AppRun.startNext();
        assertTrue(home instanceof MainActivity);
        assertDeliveredAfterInit((MainActivity) home);
    }

    @Test
    public void pageLoginBindsThePushAliasAndReportsIt() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = (MainActivity) AppRun.startNext();
        WebView web = AppRun.find(home, WebView.class);
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("jsInterface");
        // A state 1 event carrying kedouId "alias-42", which the report request body must then
        // contain.
        bridge.userStatus("{\"event\":{\"data\":{\"state\":1,\"kedouId\":\"alias-42\",\"token\":\"t\"}}}");
        AppRun.idleUntil(() -> !backend.requests("appPushReportRecord/add").isEmpty(), 5000);
        BackendRequest report = backend.requests("appPushReportRecord/add").get(0);
        assertTrue(report.bodyText(), report.bodyText().contains("alias-42"));
        // A second event with state 2 ends the test; nothing is asserted about it.
        bridge.userStatus("{\"event\":{\"data\":{\"state\":2}}}");
    }

    /** The payload waits while the page is loading and reaches it as onPushMessage after init. */
    private void assertDeliveredAfterInit(MainActivity home) throws Exception {
        WebView web = AppRun.find(home, WebView.class);
        page = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("jsInterface");
        // Runs everything the home posted while starting, so an early delivery would already show
        // up in the check below.
        ShadowLooper.idleMainLooper();
        String before = shadowOf(web).getLastEvaluatedJavascript();
        // before is null when no script has been evaluated yet; only a script starting with
        // onPushMessage counts as an early delivery.
        assertFalse(before != null && before.startsWith("javascript:onPushMessage("));

        pageLoaded(web);
        ShadowLooper.idleMainLooper();
        // Answers the last evaluateJavascript callback with a success response, standing for the
        // page's init reply that releases the held payload.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"response\":{\"success\":true}}");
        ShadowLooper.idleMainLooper();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onPushMessage("));
        // Keeps the text between the first '(' and the last character, so
        // "javascript:onPushMessage({...})" gives "{...}"; this relies on the call ending in ')'.
        JSONObject event = new JSONObject(js.substring(js.indexOf('(') + 1, js.length() - 1));
        assertNotNull(event.getJSONObject("event").getJSONObject("data").getJSONObject("extra"));
        assertEquals("coins", event.getJSONObject("event").getJSONObject("data").getJSONObject("extra").getString("target"));
    }

    /**
     * Counts every commonReport/report request whose body contains the text anywhere, e.g.
     * "987654" once after receipt and twice after the click.
     */
    private int reports(String text) {
        int n = 0;
        for (BackendRequest r : backend.requests("commonReport/report")) {
            if (r.bodyText().contains(text)) n++;
        }
        return n;
    }

    /** The WebView's page-load callbacks for the page it was told to load (Robolectric loads nothing). */
    private static void pageLoaded(WebView web) {
        // The last URL given to loadUrl is passed to both callbacks, so the client handles the
        // page it was told to load.
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }
}
