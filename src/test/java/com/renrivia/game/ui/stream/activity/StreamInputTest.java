package com.renrivia.game.ui.stream.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.game.dialog.GameExitDialog;

import app.input2.CloudService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.InputDeviceBuilder;

import java.time.Duration;
import java.util.List;

/** Input on the running stream screen reaches the native stand-in; exit stops control and leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StreamActivityTest.ShadowLiveSurfaceView.class)
public class StreamInputTest {
    @Before
    public void setUp() throws Exception {
        StreamActivityTest.prepare();
    }

    @Test
    public void keyPressReachesStandIn() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000011");

        activity.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));

        assertEquals(List.of("key 29 1", "key 29 0"), StreamActivityTest.lines("key "));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void mouseMoveReachesStandIn() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000012");

        activity.dispatchGenericMotionEvent(mouse(100, 100));
        activity.dispatchGenericMotionEvent(mouse(130, 80));

        // a move is sent as the distance from the mouse's last position
        List<String> moves = StreamActivityTest.lines("mouse_ex ");
        assertEquals("mouse_ex 30 -20 0 0 0", moves.get(moves.size() - 1));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void touchOnStreamViewReachesStandIn() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000013");

        // a finger on the stream, sent to the window
        AppRun.tapAt(activity.getWindow().getDecorView(), 480, 180);

        // original touch (the default mode): one pointer, at the point's share of the stream (640 x 359 here), down (1)
        // then up (2), finger (2)
        assertEquals(List.of("touch 1 0:0.750:0.501:1:2", "touch 1 0:0.750:0.501:2:2"), StreamActivityTest.lines("touch "));
    }

    /**
     * Eleven fingers on the stream (a screen that tracks that many, two players' hands): the batch of eleven reaches
     * the stand-in, and so does a tap after them.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void elevenFingersOnStreamReachStandIn() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000020");
        View window = activity.getWindow().getDecorView();

        // the fingers come down one after another in a row across the stream, then lift in the reverse order
        for (int n = 1; n <= 11; n++) {
            fingers(window, n == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, n);
        }
        for (int n = 11; n >= 1; n--) {
            fingers(window, n == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, n);
        }
        AppRun.tapAt(window, 480, 180);

        List<String> touches = StreamActivityTest.lines("touch ");
        assertEquals(List.of("touch 1 0:0.750:0.501:1:2", "touch 1 0:0.750:0.501:2:2"),
                touches.subList(touches.size() - 2, touches.size()));
        // the eleventh finger's down (1) comes first in its batch, the other ten move (3) along
        assertTrue(touches.get(10), touches.get(10).startsWith("touch 11 10:0.789:0.501:1:2 0:0.008:0.501:3:2 "));
    }

    @Test
    @Config(qualifiers = "land")
    public void overlayButtonOfChosenLayoutReachesStandIn() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000015");
        // a layout with one W key (Android key code 51) that the user saved before
        StreamActivityTest.post("/api/keyboard/saveOrUpdate", "{\"keyboardName\":\"W 键\",\"keyboardConfig\":"
                + new Gson().toJson("{\"title\":\"W 键\",\"keys\":[{\"id\":51,\"title\":\"W\","
                + "\"x\":0.3,\"y\":0.5,\"w\":0.0628,\"h\":0.0628}]}") + "}", AppRun.backend().tokenOf("13800000015"));

        // float-ball menu -> 操作 -> switch key layout -> (search, closed) -> 我的方案 -> 使用
        View ball = activity.findViewById(R.id.float_ball);
        AppRun.tap(ball);
        Dialog menu = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FloatBallMenuDialog"))
                .requireDialog();
        AppRun.tap(AppRun.textView(menu.getWindow().getDecorView(), "操作"));
        AppRun.tap(menu.findViewById(R.id.ll_switch_keyboard));
        View plans = activity.getKeyboardStorageFragment().requireView();
        // the ball leaves while the layout panel is open, so the search's close mark at its place closes the search
        assertFalse(ball.isShown());
        AppRun.tap(plans.findViewById(R.id.btn_search));
        View search = plans.findViewById(R.id.fl_search_manage);
        AppRun.tap(search.findViewById(R.id.iv_close));
        assertEquals(View.GONE, search.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FloatBallMenuDialog"));
        AppRun.tap(AppRun.textView(plans, "我的方案"));
        AppRun.idleUntil(() -> AppRun.textView(plans, "W 键") != null, 5000);
        View row = AppRun.textView(plans, "W 键");
        while (row.findViewById(R.id.btn_left) == null) {
            row = (View) row.getParent();
        }
        AppRun.tap(row.findViewById(R.id.btn_left));
        assertTrue(ball.isShown());   // back once the panel closes

        AppRun.tap(activity.getKeyboardFragment().requireView().findViewById(KeyEvent.KEYCODE_W));

        assertEquals(List.of("key 51 1", "key 51 0"), StreamActivityTest.lines("key "));
    }

    /**
     * The cloud PC reports a game start: a tip recommending a layout shows at the top of the stream for a while; a
     * touch on the stream beside it reaches the stream, and its 使用 puts the layout on the stream.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void recommendedLayoutTipLetsTouchesThroughAndItsUseAppliesLayout() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000018");

        PopupWindow tip = gameStartTip();
        assertEquals("推荐游戏按键《WASD 通用键盘》", ((TextView) tip.getContentView().findViewById(R.id.title)).getText().toString());

        // a finger on the stream beside the tip: original touch at the stream's centre, down then up
        AppRun.tap(activity.getStreamFragment().requireView());
        assertEquals(List.of("touch 1 0:0.500:0.501:1:2", "touch 1 0:0.500:0.501:2:2"), StreamActivityTest.lines("touch "));

        AppRun.tap(tip.getContentView().findViewById(R.id.use));
        assertFalse(tip.isShowing());
        // the layout's W key, now on the stream (the stand-in's official layouts number their keys from 1)
        AppRun.tap(AppRun.textView(activity.getKeyboardFragment().requireView(), "W"));
        assertEquals(List.of("key 1 1", "key 1 0"), StreamActivityTest.lines("key "));
    }

    /** A finger on a layout's key that the system cancels (a system gesture takes it) releases the key. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void cancelledTouchOnLayoutKeyReleasesIt() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000019");
        AppRun.tap(gameStartTip().getContentView().findViewById(R.id.use));

        View key = AppRun.textView(activity.getKeyboardFragment().requireView(), "W");
        int[] at = new int[2];
        key.getLocationInWindow(at);
        AppRun.touch(key.getRootView(), MotionEvent.ACTION_DOWN, at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f);
        AppRun.touch(key.getRootView(), MotionEvent.ACTION_CANCEL, at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f);

        assertEquals(List.of("key 1 1", "key 1 0"), StreamActivityTest.lines("key "));
    }

    /**
     * The on-screen keyboard, opened from its button on the stream: a key on it reaches the stand-in (on a phone's
     * landscape screen: the keyboard's longest row is 608 px).
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void onScreenKeyboardKeyReachesStandIn() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000017");

        AppRun.tap(activity.findViewById(R.id.virtual_keyboard_float_view));
        View keyboard = AppRun.startNext().getWindow().getDecorView();
        AppRun.tap(AppRun.textView(keyboard, "q"));

        assertEquals(List.of("key 45 1", "key 45 0"), StreamActivityTest.lines("key "));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void exitFromMenuStopsControlAndLeaves() throws Exception {
        StreamActivity activity = StreamActivityTest.openStream("13800000014");
        String handle = StreamActivityTest.lines("start_control ").get(0).split(" ")[1];

        AppRun.tap(activity.findViewById(R.id.float_ball));
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FloatBallMenuDialog");
        AppRun.tap(menu.requireDialog().findViewById(R.id.gs_exit));
        // the menu hands the exit on 300 ms later, from its own thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppRun.idleUntil(() -> exitDialog(activity) != null, 5000);
        DialogFragment ask = exitDialog(activity);
        // outside game mode the dialog's "退出" is its cancel button
        AppRun.tap(ask.requireDialog().findViewById(R.id.dialog_cancel));

        assertTrue(activity.isFinishing());
        // control stops on SwManager's own thread
        AppRun.idleUntil(() -> StreamActivityTest.events().contains("stop_control " + handle), 5000);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void gamepadButtonAndStickReachStandIn() throws Exception {
        // a standard pad (A, B, X, Y, SELECT and no BACK, two sticks), plugged in before the stream starts
        InputManager inputs = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
        shadowOf(inputs).addInputDevice(new InputDevice.Builder().setId(21).setName("pad")
                .setSources(InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
                .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1, 1, 0, 0, 0)
                .addMotionRange(MotionEvent.AXIS_Y, InputDevice.SOURCE_JOYSTICK, -1, 1, 0, 0, 0)
                .addMotionRange(MotionEvent.AXIS_Z, InputDevice.SOURCE_JOYSTICK, -1, 1, 0, 0, 0)
                .addMotionRange(MotionEvent.AXIS_RZ, InputDevice.SOURCE_JOYSTICK, -1, 1, 0, 0, 0).build());
        shadowOf(inputs).addInputDeviceKeys(21, new int[] {KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B,
                KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_SELECT});
        StreamActivity activity = StreamActivityTest.openStream("13800000016");

        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_SELECT));
        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_SELECT));
        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        activity.dispatchGenericMotionEvent(leftStick(0f));
        activity.dispatchGenericMotionEvent(leftStick(0.5f));

        // announced at slot 0 as an xbox-type pad (0); SELECT is button bit 32 (back), then released;
        // A is button bit 4096; the left stick's x at half is 16383
        assertEquals(List.of("option 16 0"), StreamActivityTest.lines("option 16 "));
        assertEquals(List.of("gamepad 0 32 0 0 0 0 0 0", "gamepad 0 0 0 0 0 0 0 0",
                "gamepad 0 4096 0 0 0 0 0 0", "gamepad 0 4096 0 0 16383 0 0 0"),
                StreamActivityTest.lines("gamepad "));
    }

    // ------------------------------------------------------------------ helpers

    /** The cloud PC reports a game start; the tip recommending a layout shows over the stream. */
    private static PopupWindow gameStartTip() throws Exception {
        byte[] start = "{\"type\":\"startgame\",\"pkgname\":\"game.exe\"}".getBytes("GBK");
        CloudService.getInstance().infoListener.onHostDataReceived(0, start, start.length);
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Fingers 0 to n - 1 on the stream at x 5, 55, 105, ..., y 180; the action (down, up) is the last finger's. */
    private static void fingers(View window, int action, int n) {
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 5 + 50 * i;
            coords[i].y = 180;
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action | (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT, n,
                pointers, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A key of the pad (device 21). */
    private static KeyEvent padKey(int action, int code) {
        long now = SystemClock.uptimeMillis();
        KeyEvent event = new KeyEvent(now, now, action, code, 0, 0, 21, 0, 0,
                InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_KEYBOARD);
        // Robolectric's events name no device unless told
        shadowOf(event).setDevice(InputDevice.getDevice(21));
        return event;
    }

    /** The pad (device 21) reports its left stick at x, the other axes at rest. */
    private static MotionEvent leftStick(float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[] {pointer}, new MotionEvent.PointerCoords[] {coords},
                0, 0, 1f, 1f, 21, 0, InputDevice.SOURCE_JOYSTICK, 0);
        shadowOf(event).setDevice(InputDevice.getDevice(21));
        return event;
    }

    private static KeyEvent key(int action, int code) {
        long now = SystemClock.uptimeMillis();
        KeyEvent event = new KeyEvent(now, now, action, code, 0, 0, 11, 0, 0, InputDevice.SOURCE_KEYBOARD);
        // the device the system names as the event's source
        shadowOf(event).setDevice(InputDeviceBuilder.newBuilder().setId(11).setName("keyboard")
                .setSources(InputDevice.SOURCE_KEYBOARD).setKeyboardType(InputDevice.KEYBOARD_TYPE_ALPHABETIC).build());
        return event;
    }

    private static MotionEvent mouse(float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        pointer.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1,
                new MotionEvent.PointerProperties[] {pointer}, new MotionEvent.PointerCoords[] {coords},
                0, 0, 1f, 1f, 12, 0, InputDevice.SOURCE_MOUSE, 0);
        shadowOf(event).setDevice(InputDeviceBuilder.newBuilder().setId(12).setName("mouse")
                .setSources(InputDevice.SOURCE_MOUSE).build());
        return event;
    }

    private static DialogFragment exitDialog(StreamActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameExitDialog).findFirst().orElse(null);
    }
}
