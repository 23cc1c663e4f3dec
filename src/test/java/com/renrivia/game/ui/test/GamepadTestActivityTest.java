package com.renrivia.game.ui.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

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

/** The gamepad test screen, opened by the web home as page 4. */
@RunWith(RobolectricTestRunner.class)
public class GamepadTestActivityTest {

    @Before
    public void setUp() {
        AppRun.backend();
    }

    @Test
    public void pressedGamepadButtonLightsUpWhileHeld() throws Exception {
        InputManager input = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
        shadowOf(input).addInputDevice(new InputDevice.Builder().setId(7).setName("pad")
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = AppRun.startNext();
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(AppRun.find(home, WebView.class))
                .getJavascriptInterface("jsInterface");
        bridge.startAndroidPage("{\"meta\":{\"id\":\"1\"},\"request\":{\"params\":{\"page\":4}}}", "onPage");
        Activity test = AppRun.startNext();
        assertTrue(test instanceof GamepadTestActivity);
        ShadowLooper.idleMainLooper();

        View a = test.findViewById(R.id.btn_a);
        assertTrue("button A is drawn", a.isShown() && a.getWidth() > 0 && a.getBackground() != null);
        test.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN));
        assertTrue(a.isSelected());
        test.dispatchKeyEvent(pad(KeyEvent.ACTION_UP));
        assertFalse(a.isSelected());
    }

    private static KeyEvent pad(int action) {
        return new KeyEvent(0, 0, action, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD);
    }
}
