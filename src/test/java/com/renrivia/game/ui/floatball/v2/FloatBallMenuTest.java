/*
 * Exercises the float-ball menu over a running stream screen; each test opens the stream for its
 * own phone number and reads the command lines the stream records. openMenuTab taps the ball,
 * finds the FloatBallMenuDialog fragment by tag, taps a tab by index and checks which pager page
 * shows. Each check counts matching lines before the action and compares only the lines added
 * after it, so commands sent while the stream was opening are left out.
 */
package com.renrivia.game.ui.floatball.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.activity.StreamActivityTest;
import com.renrivia.game.util.DisplayUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** The in-stream float-ball menu, opened from the running stream screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land", shadows = StreamActivityTest.ShadowLiveSurfaceView.class)
public class FloatBallMenuTest {

    @Before
    public void setUp() throws Exception {
        StreamActivityTest.prepare();
    }

    @Test
    public void choosingFrameRateInDisplayTabSendsAttribute() throws Exception {
        View menu = openMenuTab(StreamActivityTest.openStream("13800000071"), 3);   // "画面"

        // the page asks the backend which rates the machine's config streams, then shows them
        View fps30 = menu.findViewById(R.id.btn_fps_30);
        AppRun.idleUntil(fps30::isShown, 5000);
        AppRun.tap(fps30);

        assertTrue(StreamActivityTest.events().contains("option 3 30"));   // ATTRIBUTE_DISPLAY_FPS
    }

    @Test
    public void followingTheDeviceResolutionInDisplayTabSendsItsSize() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000074");
        View menu = openMenuTab(activity, 3);   // "画面"
        AppRun.tap(menu.findViewById(R.id.ll_resolution_setting));
        int before = StreamActivityTest.lines("option 4 ").size();

        // The resolution sub-page is opened first through ll_resolution_setting; its 跟随本机 option
        // sends the stream size computed for this device.
        AppRun.tap(AppRun.textView(menu, "跟随本机"));

        int width = DisplayUtil.getStreamWidth(activity);
        int height = DisplayUtil.getStreamHeight(activity);
        List<String> sent = StreamActivityTest.lines("option 4 ");   // ATTRIBUTE_DISPLAY_RESOLUTION: width << 16 | height
        // The size is packed with the width in the high 16 bits: a 1280 x 720 stream gives 1280 <<
        // 16 | 720 = 83886800, and exactly one option 4 line must follow the tap.
        assertEquals(List.of("option 4 " + (width << 16 | height)), sent.subList(before, sent.size()));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.nsv_content).getVisibility());   // back to the settings
    }

    @Test
    public void taskManagerShortcutSendsCtrlAltDel() throws Exception {
        View menu = openMenuTab(StreamActivityTest.openStream("13800000072"), 4);   // "快捷"
        int before = StreamActivityTest.lines("key ").size();

        AppRun.tap(menu.findViewById(R.id.item_task));
        // Ctrl and Alt go down at once; Del and the releases follow 100 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        // The 150 ms of looper time covers the 100 ms delay, so all six lines are in by now.
        List<String> sent = StreamActivityTest.lines("key ");
        // Android key codes: 113 is left Ctrl, 57 left Alt, 112 forward Delete; 1 is a press and 0
        // a release, and the keys are released in reverse order.
        assertEquals(List.of("key 113 1", "key 57 1", "key 112 1", "key 112 0", "key 57 0", "key 113 0"),
                sent.subList(before, sent.size()));
    }

    @Test
    public void soundToggleInMainMenuSwitchesStreamAudio() throws Exception {
        View menu = openMenuTab(StreamActivityTest.openStream("13800000073"), 0);   // "主菜单"
        // the account has no data disk (userStorage/getOnDispatch answers no data): the storage block is hidden
        View storage = menu.findViewById(R.id.storage_view);
        // The count is taken only once the storage block is hidden, so it starts after the main
        // menu has finished loading.
        AppRun.idleUntil(() -> storage.getVisibility() == View.GONE, 5000);
        int before = StreamActivityTest.lines("access ").size();

        View sound = menu.findViewById(R.id.gs_voice);
        AppRun.tap(sound);

        List<String> sent = StreamActivityTest.lines("access ");
        // The expected last field is read from the button's selected state after the tap, so the
        // check holds whichever way sound started.
        assertEquals(List.of("access 0 32 " + (sound.isSelected() ? 1 : 0)), sent.subList(before, sent.size()));
    }

    /** Taps the stream screen's float ball and then the menu's tab at {@code index}; returns the menu's view. */
    private static View openMenuTab(StreamActivity activity, int index) {
        AppRun.tap(activity.findViewById(R.id.float_ball));
        View menu = activity.getSupportFragmentManager().findFragmentByTag("FloatBallMenuDialog").requireView();
        VerticalTabLayout tabs = menu.findViewById(R.id.tab_layout);
        // Tab indexes run over all tabs; the pager check below maps 0 to page 0, 3 to page 2 and 4
        // to page 3.
        AppRun.tap(tabs.getTabs().get(index).root);
        // the keyboard tab (2) has no page, so the tabs after it show one page back
        assertEquals(index > 2 ? index - 1 : index, ((ViewPager2) menu.findViewById(R.id.view_pager)).getCurrentItem());
        return menu;
    }
}
