/*
 * Holds the list of recently played games, each entry a nested GamesBean with the game's id, name,
 * icon and picAddress. There is no logic, only fields and accessors.
 */
package com.renrivia.game.bean;

import java.util.List;

/**
 * Games the user played.
 */
public class ListGamesBean {
    /**
     * Null until set. The getter returns this same list, so changes made through it show here.
     */
    private List<GamesBean> recentPlayedGames;

    public List<GamesBean> getRecentPlayedGames() {
        return recentPlayedGames;
    }

    public void setRecentPlayedGames(List<GamesBean> recentPlayedGames) {
        this.recentPlayedGames = recentPlayedGames;
    }

    /**
     * A played game.
     */
    public static class GamesBean {
        private int gameId;
        private String gameName;
        private String icon;
        /**
         * icon and picAddress are kept as plain strings, and nothing checks their form.
         */
        private String picAddress;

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

    }
}
