/*
 * Callbacks that push user stream time, network delay and network test info to a settings view,
 * plus a signal for a timed auto-exit.
 */
package com.renrivia.game.ui.game.settings.presenter;

import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.TestInfo;

public interface GameSettingApi {
    /**
     * 更新用户数据
     */
    void updateUserInfo(StreamTimeBean bean);

    /**
     * 更新网络延迟
     */
    void updateNetDelay(int delay);

    void updateNetInfo(TestInfo info);

    /**
     * 时间到了，自动退出
     */
    void streamAutoExit();
}
