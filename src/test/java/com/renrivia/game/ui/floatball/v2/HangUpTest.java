/*
 * Plays a hang-up from the float-ball main menu through to the backend. Confirming
 * GameOnHookDialog must finish the stream screen and pass a stopStream call to the web home's
 * WebView. The test destroys the screen itself and waits for control to stop for the handle the
 * stream started with. It then calls the hang-up and order endpoints with the order number taken
 * from that call, as the page would.
 */
package com.renrivia.game.ui.floatball.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.game.dialog.GameOnHookDialog;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;
import com.renrivia.game.ui.webview.kt.MainActivity;
import com.blankj.utilcode.util.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hang-up (挂机) from the in-stream float-ball main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land", shadows = StreamActivityTest.ShadowLiveSurfaceView.class)
public class HangUpTest {

    @Before
    public void setUp() throws Exception {
        StreamActivityTest.prepare();
    }

    @Test
    public void hangUpFromMainMenuHangsUpTheOrderAndLeaves() throws Exception {
        String phone = "13800000091";
        StreamActivity activity = StreamActivityTest.openStream(phone);
        // The handle is the second word of the first start_control line; the same value must
        // appear in stop_control once the screen is destroyed.
        String handle = StreamActivityTest.lines("start_control ").get(0).split(" ")[1];
        // The web home is looked up among the live activities; its WebView is where the stop call
        // lands.
        MainActivity home = (MainActivity) ActivityUtils.getActivityList().stream()
                .filter(a -> a instanceof MainActivity).findFirst().orElseThrow();

        AppRun.tap(activity.findViewById(R.id.float_ball));
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FloatBallMenuDialog");
        AppRun.tap(menu.requireDialog().findViewById(R.id.gs_hangup));
        // the menu asks the charge rule, then the account's time, and counts the minutes left: a
        // new account's 30 (under 60 is told as such; none would show no dialog)
        AppRun.idleUntil(() -> onHookDialog(activity) != null && onHookDialog(activity).getView() != null, 5000);
        DialogFragment ask = onHookDialog(activity);
        assertEquals(30, AppRun.backend().minutesLeft(phone));
        assertEquals("您的可用时长小于60分钟，是否挂机？",
                ((TextView) ask.requireView().findViewById(R.id.tv_title)).getText().toString());
        AppRun.tap(ask.requireView().findViewById(R.id.btn_confirm));

        // the screen leaves and hands the stop, reason 2 (hang-up), to the web home's page
        assertTrue(activity.isFinishing());
        String js = shadowOf(AppRun.find(home, WebView.class)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:stopStream("));
        // For a call such as javascript:stopStream({...}), the prefix and the closing parenthesis
        // are cut off, leaving the JSON object whose request.params carries reason and
        // dispatchOrderNo.
        JsonObject stop = JsonParser.parseString(js.substring("javascript:stopStream(".length(), js.length() - 1))
                .getAsJsonObject().getAsJsonObject("request").getAsJsonObject("params");
        assertEquals(2, stop.get("reason").getAsInt());
        String order = stop.get("dispatchOrderNo").getAsString();
        // the system destroys the finished screen (Robolectric only records the finish): control stops,
        // on SwManager's own thread
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        // Polled, since the stop runs off the main thread; the event shows that control stopped
        // for this session's handle.
        AppRun.idleUntil(() -> StreamActivityTest.events().contains("stop_control " + handle), 5000);

        // the page hangs the order up on reason 2; the stand-in then reports it hung up
        String token = AppRun.backend().tokenOf(phone);
        String body = "{\"dispatchOrderNo\":\"" + order + "\"}";
        // Posted with the user's token straight to the backend, so this checks the backend's order
        // state and not anything the app shows.
        assertTrue(StreamActivityTest.post("/api/dispatch/startHangUp", body, token).get("success").getAsBoolean());
        assertEquals(2, StreamActivityTest.post("/api/dispatch/getOrder", body, token)
                .getAsJsonObject("data").get("hangUpState").getAsInt());
    }

    /**
     * Returns the first GameOnHookDialog among the stream's fragments, or null while none has been
     * added.
     */
    private static DialogFragment onHookDialog(StreamActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameOnHookDialog).findFirst().orElse(null);
    }
}
