/*
 * Builds a game search or lookup request. Each constructor fills a different subset of fields and
 * leaves the rest null, and source starts at 2 in every case.
 */
package com.renrivia.game.bean.requests;

public class SearchGameRequestBean {
    private Integer source = 2;
    private Integer gameId;
    private Integer page;
    private Integer rp;
    private Integer serverId;
    private String recommendGame;

    private String serverIds;
    private String searchWords;
    private Integer current;
    private Integer pageSize;

    public SearchGameRequestBean() {

    }

    public SearchGameRequestBean(int gameId) {
        this.gameId = gameId;
    }

    public SearchGameRequestBean(int serverId, String recommendGame) {
        this.serverId = serverId;
        this.recommendGame = recommendGame;
    }

    /**
     * The page argument goes into current, and pageSize is fixed at 15. So page 3 means current 3
     * with 15 results per page, while page and rp stay null.
     */
    public SearchGameRequestBean(String serverIds, String searchWords, int page ) {
        this.serverIds = serverIds;
        this.searchWords = searchWords;
        this.current =  page;
        this.pageSize = 15;
    }
}
