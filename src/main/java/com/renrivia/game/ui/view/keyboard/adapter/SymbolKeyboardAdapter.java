/*
 * Drives the symbol keyboard. Codes of 1004 and above become Left Shift chords or short key
 * sequences sent through a KeyboardAdapter, and lower codes pass through unchanged. Each press and
 * release from the base class reaches dispatchEvent. The press half of a sequence leaves one key
 * held, and the release half lets go of that key and then of Shift, so the two halves must pair
 * up. Every press vibrates, including codes that have no mapping.
 */
package com.renrivia.game.ui.view.keyboard.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.bean.NewKeyboardBean;

import java.util.List;

public class SymbolKeyboardAdapter extends BaseKeyboardAdapter<NewKeyboardBean> {
    private KeyboardAdapter mKeyboardAdapter;

    public SymbolKeyboardAdapter(Context context, KeyboardAdapter adapter, List<NewKeyboardBean> symbolKeyboardKeys) {
        super(context);
        // Row limits for the inherited needLineFeed; for example, group 2 wraps at exactly 11
        // keys.
        mRawMaxCount = new int[]{12, 12, 11, 10};
        this.mKeyboardAdapter = adapter;
        setList(symbolKeyboardKeys);
    }

    @Override
    protected void dispatchEvent(View view, int keyCode, boolean isDown) {
        if (mKeyboardAdapter == null) return;
        // Codes of 1004 and above that match no case send nothing but still trigger the vibration
        // below.
        if (keyCode >= 1004) {
            switch (keyCode) {
                case 1004:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_2, isDown);
                    break;
                case 1005:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_3, isDown);
                    break;
                case 1006:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_4, isDown);
                    break;
                case 1007:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_5, isDown);
                    break;
                case 1008:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_6, isDown);
                    break;
                case 1009:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_7, isDown);
                    break;
                case 1010:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_8, isDown);
                    break;
                case 1011:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_SEMICOLON, isDown);
                    break;
                case 1012:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_MINUS, isDown);
                    break;
                case 1013:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_EQUALS, isDown);
                    break;
                // No Shift here: the press sends both bracket keys down in order, and the release
                // lifts both in the same order.
                case 1014:
                    mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_LEFT_BRACKET, isDown ? 1 : 0);
                    mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_RIGHT_BRACKET, isDown ? 1 : 0);
                    break;
                case 1015:
                    sendCtrlMoreOneKeyCode(KeyEvent.KEYCODE_LEFT_BRACKET, KeyEvent.KEYCODE_RIGHT_BRACKET, isDown);
                    break;
                // Holds Shift, taps apostrophe once, then presses it again and keeps it held until
                // release. Code 1017 does the same without Shift.
                case 1016:
                    if (isDown) {
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_SHIFT_LEFT, 1);
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_APOSTROPHE, 1);
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_APOSTROPHE, 0);
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_APOSTROPHE, 1);
                    } else {
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_APOSTROPHE, 0);
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_SHIFT_LEFT, 0);
                    }
                    break;
                case 1017:
                    if (isDown) {
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_APOSTROPHE, 1);
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_APOSTROPHE, 0);
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_APOSTROPHE, 1);

                    } else {
                        mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_APOSTROPHE, 0);
                    }
                    break;
                case 1018:
                    sendCtrlMoreOneKeyCode(KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_PERIOD, isDown);
                    break;
                case 1019:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_BACKSLASH, isDown);
                    break;
                case 1020:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_GRAVE, isDown);
                    break;
                case 1021:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_1, isDown);
                    break;
                case 1022:
                    sendCtrlKeyCode(KeyEvent.KEYCODE_SLASH, isDown);
                    break;
                case 1023:
                    sendCtrlMoreOneKeyCode(KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0, isDown);
                    break;
                default:
                    break;
            }
        } else {
            mKeyboardAdapter.sendKey(keyCode, isDown ? 1 : 0);
        }
        //按下时加入震动反馈
        if (isDown) {
            SettingControl.shock(view);
        }
    }

    //按住shift,先点击第一个键,再按下第二个键
    private void sendCtrlMoreOneKeyCode(int keyCode, int secondKeyCode, boolean isDown) {
        if (isDown) {
            mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_SHIFT_LEFT, 1);
            mKeyboardAdapter.sendKey(keyCode, 1);
            mKeyboardAdapter.sendKey(keyCode, 0);
            mKeyboardAdapter.sendKey(secondKeyCode, 1);
        } else {
            mKeyboardAdapter.sendKey(secondKeyCode, 0);
            mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_SHIFT_LEFT, 0);
        }
    }

    /**
     * Wraps the key with Left Shift: Shift goes down first and comes up last, so the key is only
     * seen while Shift is held.
     */
    private void sendCtrlKeyCode(int keyCode, boolean isDown) {
        if (isDown) {
            mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_SHIFT_LEFT, 1);
            mKeyboardAdapter.sendKey(keyCode, 1);
        } else {
            mKeyboardAdapter.sendKey(keyCode, 0);
            mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_SHIFT_LEFT, 0);
        }
    }

    /**
     * A null or empty list keeps the current keys instead of clearing them.
     */
    public void setList(List<NewKeyboardBean> symbolKeyboardKeys) {
        if (symbolKeyboardKeys == null || symbolKeyboardKeys.size() <= 0)
            return;
        resetData();
        mData.addAll(symbolKeyboardKeys);
    }

}
