/*
 * Keeps one lazily created instance that tracks the shortcut popup and the remote login popup.
 * Registering either popup while the other is held restarts the other popup's countdown, so two
 * notices never time out together.
 */
package com.renrivia.game.ui.game.stream;

import com.renrivia.game.ui.game.keyboard.view.PopupStreamCommend;
import com.renrivia.game.ui.game.keyboard.view.ShowRemoteLoginPopupWindow;

/**
 * 管理通知窗口(快捷键窗口，远程登录窗口)，当其中一个窗口出现时，重置另一个窗口的倒计时
 */
public class NoticeManager {
    private static NoticeManager instance;
    private PopupStreamCommend streamCommend;
    private ShowRemoteLoginPopupWindow remoteLoginPopupWindow;

    public static NoticeManager getInstance(){
        if (null == instance){
            instance = new NoticeManager();
        }
        return instance;
    }

    /**
     * 设置startGamePopupWindow，不为空时重置远程登录窗口的倒计时。
     * @param streamCommend
     */
    public void addStartGamePopupWindow(PopupStreamCommend streamCommend){
        this.streamCommend = streamCommend;
        // For example, if a login window was registered earlier and a shortcut popup is added now,
        // the login window's countdown restarts. Passing null only clears the field.
        if (null != streamCommend && null != remoteLoginPopupWindow){
            remoteLoginPopupWindow.resetCountDown();
        }
    }

    /**
     * 设置远程登录窗口，不为空时重置startGamePopupWindow的倒计时。
     * @param remoteLoginPopupWindow
     */
    public void addRemoteNoticePopupWindow(ShowRemoteLoginPopupWindow remoteLoginPopupWindow){
        this.remoteLoginPopupWindow = remoteLoginPopupWindow;
        // This mirrors addStartGamePopupWindow. A null argument clears the slot and leaves the
        // shortcut popup's countdown unchanged.
        if (null != remoteLoginPopupWindow && null != streamCommend){
            streamCommend.resetCountDown();
        }
    }

}
