/*
 * Pairs two lists for the search page: history as plain strings and quick-start games as
 * GameSearchBean entries. Both stay null until set.
 */
package com.renrivia.game.bean;

import java.util.List;

/**
 * Search page data: the user's search history and the quick-start games.
 */
public class GameSearchHistoryBean {
    private List<String> searchHistory;
    private List<GameSearchBean> quickGames;

    public List<String> getSearchHistory() {
        return searchHistory;
    }

    /**
     * The setter stores the given list itself, so later changes to that list show through the
     * getter.
     */
    public void setSearchHistory(List<String> searchHistory) {
        this.searchHistory = searchHistory;
    }

    public List<GameSearchBean> getQuickGames() {
        return quickGames;
    }

    public void setQuickGames(List<GameSearchBean> quickGames) {
        this.quickGames = quickGames;
    }

}
