/*
 * Drives the gamepad test screen under Robolectric, opening it the way the web home does: it
 * registers a fake input device with id 7 in the shadow InputManager, then calls the JS bridge's
 * startAndroidPage with page 4. Key and motion events stamped with device 7 are dispatched into
 * the activity. The tests check that button A's view is selected only while the key is held, and
 * that this still holds after the activity is recreated. They also check that trigger axis values
 * reach the trigger page's text views and progress bars.
 */
package com.renrivia.game.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.zalrilor.lib.util.SPUtil;

import java.util.concurrent.TimeUnit;

/** The gamepad test screen, opened by the web home as page 4: its button and trigger pages. */
@RunWith(RobolectricTestRunner.class)
public class GamepadTestActivityTest {

    @Before
    public void setUp() {
        AppRun.backend();
    }

    @Test
    public void pressedGamepadButtonLightsUpWhileHeld() {
        Activity test = open();
        View a = test.findViewById(R.id.btn_a);
        // Checks the button is actually laid out with a background, so the selected state asserted
        // below is something the screen can draw and not just a flag.
        assertTrue("button A is drawn", a.isShown() && a.getWidth() > 0 && a.getBackground() != null);
        // An ACTION_DOWN of KEYCODE_BUTTON_A from device 7 must select the A view, and the
        // matching ACTION_UP must clear it again.
        test.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN));
        assertTrue(a.isSelected());
        test.dispatchKeyEvent(pad(KeyEvent.ACTION_UP));
        assertFalse(a.isSelected());
    }

    /** After the screen is made anew (a turn of the phone), the restored button page still gets the pad's keys. */
    @Test
    public void pressedButtonLightsUpAfterTheScreenIsRecreated() {
        // recreate() replaces the activity instance, so the old reference is dropped and the new
        // top activity is looked up once the main looper has drained.
        open().recreate();
        ShadowLooper.idleMainLooper();
        Activity test = ActivityUtils.getTopActivity();
        assertTrue(test instanceof GamepadTestActivity);
        View a = test.findViewById(R.id.btn_a);
        // The key goes to the new instance, so this fails if the restored button page is not wired
        // to that instance.
        test.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN));
        assertTrue(a.isSelected());
    }

    @Test
    public void pressedTriggersShowTheirValuesOnTheTriggerPage() {
        Activity test = open();
        // Switches to the trigger page; the one-second idle lets delayed work from the switch run
        // before any motion event is sent.
        AppRun.tap(test.findViewById(R.id.btn_right));   // 扳机测试
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Left 0.5 and right 0.8 are expected to show as "50.0" and "80.0", the axis value times
        // 100, and the right bar's progress as 80.
        test.dispatchGenericMotionEvent(triggers(0.5f, 0.8f));
        // A 16 ms idle gives the screen about one frame of time to apply the new axis values.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);

        // Takes the parent of cl_content as the trigger page, so all later lookups are confined to
        // that page.
        View page = (View) test.findViewById(R.id.cl_content).getParent();   // the trigger page
        TextView left = page.findViewById(R.id.left_trigger_value), right = page.findViewById(R.id.right_trigger_value);
        assertEquals("50.0", left.getText().toString());
        assertEquals("80.0", right.getText().toString());
        for (int id : new int[] {R.id.left_trigger_progress, R.id.right_trigger_progress, R.id.left_trigger_value, R.id.right_trigger_value}) {
            View v = page.findViewById(id);
            assertTrue(v + " is shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
        // The LT and RT labels are found by their text within the page and must be visible.
        for (String label : new String[] {"LT", "RT"}) assertTrue(label, AppRun.textView(page, label).isShown());
        assertEquals(80, ((ProgressBar) page.findViewById(R.id.right_trigger_progress)).getProgress());
    }

    /** Opens the gamepad test screen from the web home, with pad 7 connected. */
    private static Activity open() {
        // Registers device 7 as both a gamepad and a joystick source; pad() and triggers() stamp
        // the same device id on their events.
        InputManager input = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
        shadowOf(input).addInputDevice(new InputDevice.Builder().setId(7).setName("pad")
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
        // Both preference entries are stored before the splash starts, as the other tests in this
        // package do before opening the home.
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity the splash starts next is the web home, whose WebView carries the
        // jsInterface bridge.
        Activity home = AppRun.startNext();
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(AppRun.find(home, WebView.class))
                .getJavascriptInterface("jsInterface");
        // Uses the same message envelope the page sends, meta.id plus request.params; page 4
        // selects the gamepad test screen, as startAndroidPageOpensTheNamedPage also expects.
        bridge.startAndroidPage("{\"meta\":{\"id\":\"1\"},\"request\":{\"params\":{\"page\":4}}}", "onPage");
        Activity test = AppRun.startNext();
        assertTrue(test instanceof GamepadTestActivity);
        ShadowLooper.idleMainLooper();
        return test;
    }

    /** Pad 7's triggers pressed this far (0 to 1). */
    private static MotionEvent triggers(float left, float right) {
        // Builds a single-pointer ACTION_MOVE from device 7 with joystick source, whose
        // coordinates carry only the two trigger axes.
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        pointer.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_LTRIGGER, left);
        coords.setAxisValue(MotionEvent.AXIS_RTRIGGER, right);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {pointer},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 7, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }

    private static KeyEvent pad(int action) {
        // A key event with repeat count 0, device id 7 and gamepad source; the action is the only
        // thing that differs between press and release.
        return new KeyEvent(0, 0, action, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD);
    }
}
