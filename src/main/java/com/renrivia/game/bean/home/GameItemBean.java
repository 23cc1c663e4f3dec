/*
 * Describes one game for display: its id, name, icon, picture address and a trend number. It can
 * be filled field by field or copied from a ListGamesBean.GamesBean, which carries over only the
 * first four values.
 */
package com.renrivia.game.bean.home;

import com.renrivia.game.bean.ListGamesBean;

/**
 * A game shown in the discover lists and the cloud PC game launcher.
 */
public class GameItemBean {
    private int gameId;
    private String gameName;
    private String icon;
    private String picAddress;
    private int gameTendency; // 排行趋势

    public GameItemBean() {
    }

    /**
     * A game the user played, shown among the recommended games.
     */
    public GameItemBean(ListGamesBean.GamesBean bean) {
        // gameTendency is not copied, so it stays 0 for items built this way; a null bean throws
        // on this first getter call.
        this.gameId = bean.getGameId();
        this.gameName = bean.getGameName();
        this.icon = bean.getIcon();
        this.picAddress = bean.getPicAddress();
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public int getGameTendency() {
        return gameTendency;
    }

    public void setGameTendency(int gameTendency) {
        this.gameTendency = gameTendency;
    }
}
