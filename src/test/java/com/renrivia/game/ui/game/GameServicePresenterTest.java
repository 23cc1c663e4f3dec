package com.renrivia.game.ui.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.ui.game.dialog.GameTipsDialog;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The stream screen's heartbeat, run by GameServicePresenter inside its foreground service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StreamActivityTest.ShadowLiveSurfaceView.class)
public class GameServicePresenterTest {

    /**
     * notice() compares each dialog's dialog_content with this exact text, so any change in the
     * app's wording makes the first test time out.
     */
    private static final String ENDED = "订单已结束，连接已断开！";

    @Before
    public void setUp() throws Exception {
        StreamActivityTest.prepare();
    }

    @Test
    public void heartbeatSeesOrderEndedElsewhereAndConfirmingLeavesTheStream() throws Exception {
        String phone = "13800000095";
        StreamActivity activity = StreamActivityTest.openStream(phone);
        // The handle is the second space-separated word of the first recorded start_control line;
        // the test later waits for stop_control with that same handle.
        String handle = StreamActivityTest.lines("start_control ").get(0).split(" ")[1];

        // another device stops the order at the backend
        String token = AppRun.backend().tokenOf(phone);
        String order = StreamActivityTest.post("/api/dispatch/getOrder", "{}", token)
                .getAsJsonObject("data").get("dispatchOrderNo").getAsString();
        assertTrue(StreamActivityTest.post("/api/dispatch/stop", "{\"dispatchOrderNo\":\"" + order + "\"}", token)
                .get("success").getAsBoolean());

        // the next heartbeat (one a minute) hears the order ended and, a second later, says so
        AppRun.idleUntil(() -> {
            // Each poll advances the main looper one simulated second, so the heartbeat's minute
            // and the one-second delay pass without real waiting. idleUntil gives up after 20000.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return notice(activity) != null;
        }, 20000);
        AppRun.tap(notice(activity).requireView().findViewById(R.id.dialog_confirm));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // control stops on SwManager's own thread
        AppRun.idleUntil(() -> StreamActivityTest.events().contains("stop_control " + handle), 5000);
    }

    /** The low-balance tip the heartbeat shows over the stream is still there, with its text, after the screen is made anew. */
    @Test
    public void lowBalanceTipStaysWhenTheStreamScreenIsRecreated() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000096");
        new GameTipsDialog(5, true).show(activity.getSupportFragmentManager(), "");   // as the heartbeat shows it
        shadowOf(Looper.getMainLooper()).idle();

        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate replaces the activity instance, so the new one is taken from the top of the
        // activity stack instead of reusing activity.
        FragmentActivity again = (FragmentActivity) ActivityUtils.getTopActivity();
        Fragment tip = again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameTipsDialog).findFirst().orElse(null);
        assertTrue(AppRun.texts(tip.requireView()).contains("云币余额不足使用5分钟，服务结束数据将会丢失，请及时充值"));
    }

    /**
     * Returns the first BaseFragmentDialog that has a view and whose dialog_content shows ENDED,
     * or null. The getView check runs first because requireView throws on a fragment without a
     * view.
     */
    private static BaseFragmentDialog notice(StreamActivity activity) {
        return (BaseFragmentDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseFragmentDialog && f.getView() != null
                        && ENDED.equals(((TextView) f.requireView().findViewById(R.id.dialog_content)).getText().toString()))
                .findFirst().orElse(null);
    }
}
