/*
 * Drives the full text keyboard. Touches become key events sent through a KeyboardAdapter, and a
 * case-toggle key flips the capitalization of the keys marked for it. Codes of zero or less send
 * nothing but still vibrate on press. Code 1004 becomes a Left Shift plus 2 chord that is held
 * until release.
 */
package com.renrivia.game.ui.view.keyboard.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;
import com.renrivia.game.ui.view.keyboard.bean.NewKeyboardBean;

import java.util.List;

public class AllKeyboardAdapter extends BaseKeyboardAdapter<NewKeyboardBean> {
    private KeyboardAdapter mKeyboardAdapter;
    /**
     * Current case state. changeCase flips it, and each child view is restyled from it.
     */
    private volatile boolean mIsChangeCase = false;

    public AllKeyboardAdapter(Context context, KeyboardAdapter adapter, List<NewKeyboardBean> virtualKeys) {
        super(context);
        this.mKeyboardAdapter = adapter;
        mRawMaxCount = new int[]{14, 13, 12, 8};
        setList(virtualKeys);
    }

    @Override
    public void dispatchEvent(View view, int keyCode, boolean isDown) {
        if (mKeyboardAdapter == null) return;
        if (keyCode > 0) {
            if (keyCode == 1004) {
                if (isDown) {//shift+2
                    mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_SHIFT_LEFT, 1);
                    mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_2, 1);
                } else {
                    mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_2, 0);
                    mKeyboardAdapter.sendKey(KeyEvent.KEYCODE_SHIFT_LEFT, 0);
                }
            } else {
                mKeyboardAdapter.sendKey(keyCode, isDown ? 1 : 0);
            }
        }
        //对于功能类文本键盘按键加入震动反馈
        if (isDown) {
            SettingControl.shock(view);
        }
    }

    /**
     * Flips the state, restyles every attached child, then sets the toggle key's own label to one
     * of two texts for the new state. The label is set only when that key is a TextView.
     */
    @Override
    protected void changeCase(View view) {
        if (mIsChangeCase) {
            mIsChangeCase = false;
        } else {
            mIsChangeCase = true;
        }
        loopAllChildView();
        if (view instanceof TextView) {
            ((TextView) view).setText(mIsChangeCase ? "\u5c0f\u5199" : "\u5927\u5199");
        }
    }

    /**
     * Treats child index i as position i in mData, so the children must follow the data order.
     * Only keys whose bean reports isNeedChange are switched; the others keep the non-caps style
     * set by the base class.
     */
    @Override
    protected void loopChildView(View child, int index) {
        if (!(child instanceof TextView)) return;
        NewKeyboardBean keyboardBean = mData.get(index);
        if (keyboardBean.isNeedChange()) {
            ((TextView) child).setAllCaps(mIsChangeCase);
        }
    }

    /**
     * A null or empty list keeps the existing keys instead of clearing them.
     */
    public void setList(List<NewKeyboardBean> virtualKeys) {
        if (virtualKeys == null || virtualKeys.size() <= 0)
            return;
        resetData();
        mData.addAll(virtualKeys);
    }
}
