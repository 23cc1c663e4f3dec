/*
 * Contract that a settings UI uses to drive the stream session. It reads the stream data and the
 * resolution list, and tracks the selected list position. It also switches input modes such as
 * keyboard, mouse, gamepad and touch, adjusts keyboard opacity, and runs the exit flow.
 */
package com.renrivia.game.ui.game.settings.presenter;

import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.ui.game.settings.cache.SettingControl;

import java.util.List;

public interface GamePresenterApi {
    StreamBean getStreamBean();

    void updateNetStatusView(boolean isNetOk);

    int getSelectPosition();

    void setSelectPosition(int selectPosition);

    void gameKeyBoardCheckChange(boolean isCheck);

    void keyboardOnOrOff(boolean isOn);

    void touchModel(SettingControl.TouchType touchType);

    void mouseKeyboardOnOrOff(boolean isOn);

    void virtualMouseOnOrOff(boolean isOn);

    void gamepadOnOrOff(boolean isOn);

    void inputDeviceOnOrOff(boolean force);

    void resetFloatBallClickListener();

    /**
     * Takes four positional booleans, so callers must keep the argument order exact.
     */
    void exitStream(boolean isDestroy, boolean isShowDialog, boolean isAutoExit, boolean keepAlive);

    /**
     * 当用户在组合按键界面时，点击了取消
     */
    void onExitClick();

    /**
     * 点击了退出按钮
     * 点击了用户信息（只是用户信息，并不包含最终确定）退出流后，要弹出一个确认框
     */
    void userClickExitStream();

    /**
     * 键盘切换
     */
    void selectedKeyBoard(boolean keyboard);

    List<String> getResolutionList();

    void setKeyboardAlpha(float alpha);
}
