/*
 * Maps touches on a fixed set of function keys to key events sent through a KeyboardAdapter, and
 * turns three private codes into Left Ctrl chords. The base class passes each press and release to
 * dispatchEvent. That method sends the keys and then vibrates on press. setList fills the shared
 * data list, and the list order gives each key its position.
 */
package com.renrivia.game.ui.view.keyboard.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.bean.NewKeyboardBean;

import java.util.Arrays;

public class ActionKeyboardAdapter extends BaseKeyboardAdapter<NewKeyboardBean> {
    /**
     * Row limits per group position: 8, 8, 5 and 7 keys. The needLineFeed override below reads
     * this array rather than the inherited one, so a group position above 3 throws.
     */
    private int[] mRawMaxCount = new int[]{8, 8, 5, 7};
    private KeyboardAdapter mKeyboardAdapter;

    public ActionKeyboardAdapter(Context context, KeyboardAdapter adapter, NewKeyboardBean[] actionKeyboardKey) {
        super(context);
        this.mKeyboardAdapter = adapter;
        setList(actionKeyboardKey);
    }

    @Override
    public boolean needLineFeed(int intoGroupPos, int rowCount) {
        return rowCount == mRawMaxCount[intoGroupPos];
    }

    @Override
    protected void dispatchEvent(View view, int keyCode, boolean isDown) {
        if (mKeyboardAdapter == null) return;
        switch (keyCode) {
            case 1001://ctrl+c
                sendCtrlKeyCode(KeyEvent.KEYCODE_C, isDown);
                break;
            case 1002://ctrl+v
                sendCtrlKeyCode(KeyEvent.KEYCODE_V, isDown);
                break;
            case 1003://ctrl+z
                sendCtrlKeyCode(KeyEvent.KEYCODE_Z, isDown);
                break;
            default:
                mKeyboardAdapter.sendKey(keyCode, isDown ? 1 : 0);
                break;
        }
        //对于功能类按键加入震动反馈
        if (isDown) {
            SettingControl.shock(view);
        }

    }

    /**
     * Left Ctrl goes down before the key and comes up after it, so the receiver sees the key only
     * while the modifier is held. Ctrl is let go only when the matching release arrives.
     */
    private void sendCtrlKeyCode(int keyCode, boolean isDown) {
        if (isDown) {
            mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_CTRL_LEFT, 1);
            mKeyboardAdapter.sendKey(keyCode, 1);
        } else {
            mKeyboardAdapter.sendKey(keyCode, 0);
            mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_CTRL_LEFT, 0);
        }
    }


    /**
     * A null or empty array leaves the current keys in place instead of clearing them.
     */
    public void setList(NewKeyboardBean[] ctrlKeyboardKeys) {
        if (ctrlKeyboardKeys == null || ctrlKeyboardKeys.length <= 0)
            return;
        resetData();
        mData.addAll(Arrays.asList(ctrlKeyboardKeys));
    }
}
