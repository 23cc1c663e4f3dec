/*
 * Callback for home data that also receives a quick-start game list.
 */
package com.renrivia.game.ui.home.cloudpc.module;

import com.renrivia.game.bean.home.QuickStartGameBean;

import java.util.List;

public interface GameListCallback extends BannerDataCallback {
    void setGameListData(List<QuickStartGameBean.GamelistBean> list);
}
