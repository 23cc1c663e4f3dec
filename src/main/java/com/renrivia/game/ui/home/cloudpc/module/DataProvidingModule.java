/*
 * Lazily creates one shared instance that caches two lists: discovered games set by callers and
 * the user's play-time games. getRecommendGames takes every non-null play-time entry first, then
 * pads from the cached discovered games up to five items. insertLongTimeGames refills the
 * play-time list in place, and destroy drops the instance so the next getInstance starts empty.
 */
package com.renrivia.game.ui.home.cloudpc.module;

import com.renrivia.game.bean.ListGamesBean;
import com.renrivia.game.bean.home.GameItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供数据的Module
 */
public class DataProvidingModule {

    private static DataProvidingModule instance;
    /**
     * Kept by reference; null until setCacheFindGame is called.
     */
    private List<GameItemBean> mCacheFindGame;
    private List<ListGamesBean.GamesBean> mUserPlayGameTimes = new ArrayList<>(2);

    public static synchronized DataProvidingModule getInstance() {
        if (instance == null) {
            instance = new DataProvidingModule();
        }
        return instance;
    }

    private DataProvidingModule() {
    }

    public void setCacheFindGame(List<GameItemBean> cacheFindGame) {
        mCacheFindGame = cacheFindGame;
    }

    public List<GameItemBean> getCacheFindGame() {
        return mCacheFindGame;
    }

    public List<GameItemBean> getRecommendGames() {
        List<GameItemBean> itemBeans = new ArrayList<>(5);
        List<ListGamesBean.GamesBean> userPlayGameTimes = mUserPlayGameTimes;
        if (!userPlayGameTimes.isEmpty()) {
            for (ListGamesBean.GamesBean bean : userPlayGameTimes) {
                //必须要过滤掉为null的数据
                if (bean == null) {
                    continue;
                }
                itemBeans.add(new GameItemBean(bean));
            }
        }

        List<GameItemBean> mFindGameList = mCacheFindGame;
        if (mFindGameList != null && !mFindGameList.isEmpty()) {
            //用缓存的发现游戏补足到5项
            int i = itemBeans.size(), last = i;
            // With two play-time entries and ten cached games, i and last start at 2, so cached
            // items 0 to 2 are added; six play-time entries add no padding, since five caps only
            // the padding.
            for ( ; i < 5 && i - last < mFindGameList.size(); i++){
                GameItemBean gameItemBean = mFindGameList.get(i - last);
                itemBeans.add(gameItemBean);
            }
        }
        return itemBeans;
    }

    public void insertLongTimeGames(List<ListGamesBean.GamesBean> gamesBeans) {
        mUserPlayGameTimes.clear();
        if (gamesBeans != null) mUserPlayGameTimes.addAll(gamesBeans);
    }

    public void destroy() {
        instance = null;
    }
}
