/*
 * Turns key events into press and release codes on a KeyboardAdapter2 that the constructor
 * registers with the StreamSDK singleton.
 */
package input;

import android.view.KeyEvent;

import com.dorvavik.cloudgame.StreamSDK;

import gamepad.KeyboardAdapter2;

public class KeyboardHandler extends InputHandler {
    public KeyboardAdapter2 keyboardAdapter = new KeyboardAdapter2();
    public KeyboardHandler() {
        StreamSDK.getInstance().setKeyboardAdapter(keyboardAdapter);
    }

    @Override
    public boolean handleKeyEvent(KeyEvent ev) {
        // Volume keys return false so this handler does not consume them.
        if (ev.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || ev.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        // Any action other than ACTION_DOWN, including ACTION_UP, is sent as a release.
        if (ev.getAction() == KeyEvent.ACTION_DOWN) {
            return sendKey(ev.getKeyCode(), true);
        } else {
            return sendKey(ev.getKeyCode(), false);
        }
    }

    /**
     * 发送键盘消息
     */
    public final boolean sendKey(int keyCode, boolean down) {
        keyboardAdapter.emitCode(keyCode, down?1:0);
        return true;
    }
}
