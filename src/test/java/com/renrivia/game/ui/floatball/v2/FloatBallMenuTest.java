package com.renrivia.game.ui.floatball.v2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The in-stream float-ball menu, opened from the running stream screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StreamActivityTest.ShadowLiveSurfaceView.class)
public class FloatBallMenuTest {

    @Before
    public void setUp() throws Exception {
        StreamActivityTest.prepare();
    }

    @Test
    public void choosingFrameRateInDisplayTabSendsAttribute() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000071");

        activity.findViewById(R.id.float_ball).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GameSettingDialogFragment menu = (GameSettingDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("FloatBallMenuDialog");
        VerticalTabLayout tabs = menu.requireView().findViewById(R.id.tab_layout);
        tabs.getTabs().get(3).root.performClick();   // "画面"
        shadowOf(Looper.getMainLooper()).idle();

        // the page asks the backend which rates the machine's config streams, then shows them
        View fps30 = menu.requireView().findViewById(R.id.btn_fps_30);
        AppRun.idleUntil(fps30::isShown, 5000);
        fps30.performClick();

        assertTrue(StreamActivityTest.events().contains("option 3 30"));   // ATTRIBUTE_DISPLAY_FPS
    }
}
