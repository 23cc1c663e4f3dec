/*
 * Turns touches on a gamepad key view into press and release calls on the SDK's gamepad manager.
 * On down it calls SettingControl.shock, sends the press, marks the view pressed and returns true
 * so the rest of the gesture comes here. On up or cancel it sends the release and unpresses the
 * view, and only a real up also performs a click. The button is taken from the view's KeyBean tag,
 * or from the view id when there is no tag.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.dorvavik.sdk.SwManager;

/**********************************************
 * 手机虚拟按键:点击
 * <p/>
 * 分组：按键
 */
public class OnTouchGamepadListener implements View.OnTouchListener {
    /**
     * Trigger values are static, so all listeners share them: sendTrigger always reports both
     * triggers, and pressing one keeps the other's current value. (byte) 255 stores 0xFF, which
     * Java reads as -1.
     */
    static byte leftTrigger;
    static byte rightTrigger;

    @Override
    public boolean onTouch(View mView, MotionEvent ent) {

        if (ent.getAction() == MotionEvent.ACTION_DOWN) {

            SettingControl.shock(mView);
            doTouch(mView, true);
            mView.setPressed(true);//设置按下状态,决定按键的背景
            return true;
        } else if ((ent.getAction() == MotionEvent.ACTION_UP) || (ent.getAction() == MotionEvent.ACTION_CANCEL)) {
            doTouch(mView, false);    //抬起按键

            if (ent.getAction() == MotionEvent.ACTION_UP) {
                mView.performClick();  	//模拟1次点击事件
            }
            mView.setPressed(false);//取消按下状态,决定按键的背景
        }
        // Up and cancel return false, so after the release is sent the event still reaches the
        // view's own handling.
        return false;
    }

    /**
     * Without a tag, the view id is read as an Android D-pad key code; any other id sends nothing.
     */
    private void doTouch(View mView, boolean action) {
        KeyBean keyBean = (KeyBean) mView.getTag();
        if (keyBean == null) {
            switch (mView.getId()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadUP(action);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadDown(action);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadLeft(action);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadRight(action);
                    break;
            }
        } else {
            // Types 101 to 118 each pick a button, and any type not listed sends nothing. Types
            // 115 to 118 are D-pad up, right, down and left, the same calls as the id branch.
            switch (keyBean.getType()) {
                case 101:           //返回
                    SwManager.getInstance().getEventManager().getGamepadManager().sendBack(action);
                    break;
                case 102:           //开始
                    SwManager.getInstance().getEventManager().getGamepadManager().sendStart(action);
                    break;
                case 104:    //左肩键
                    SwManager.getInstance().getEventManager().getGamepadManager().sendLeftShoulder(action);
                    break;
                case 106:    //右肩键
                    SwManager.getInstance().getEventManager().getGamepadManager().sendRightShoulder(action);
                    break;
                case 107:    //左摇杆键
                    SwManager.getInstance().getEventManager().getGamepadManager().sendLeftThumb(action);
                    break;
                case 108:    //右摇杆键
                    SwManager.getInstance().getEventManager().getGamepadManager().sendRightThumb(action);
                    break;
                // Both triggers go in one call, so the other trigger's stored value is resent
                // unchanged.
                case 103:              //左扳机键
                    leftTrigger = (byte) (action ? 255 : 0);
                    SwManager.getInstance().getEventManager().getGamepadManager().sendTrigger(leftTrigger, rightTrigger);
                    break;
                case 105:             //右扳机键
                    rightTrigger = (byte) (action ? 255 : 0);
                    SwManager.getInstance().getEventManager().getGamepadManager().sendTrigger(leftTrigger, rightTrigger);
                    break;
                case 111:                  //X键
                    SwManager.getInstance().getEventManager().getGamepadManager().sendX(action);
                    break;
                case 112:                  //Y键
                    SwManager.getInstance().getEventManager().getGamepadManager().sendY(action);
                    break;
                case 113:                  //A键
                    SwManager.getInstance().getEventManager().getGamepadManager().sendA(action);
                    break;
                case 114:                  //B键
                    SwManager.getInstance().getEventManager().getGamepadManager().sendB(action);
                    break;
                case 115:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadUP(action);
                    break;
                case 116:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadRight(action);
                    break;
                case 117:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadDown(action);
                    break;
                case 118:
                    SwManager.getInstance().getEventManager().getGamepadManager().sendDpadLeft(action);
                    break;
            }

        }
    }

}
