/*
 * Holds one page of game search results: the records list plus paging numbers, the search words
 * and the server ids. All members are plain getters and setters.
 */
package com.renrivia.game.bean;

import java.util.List;

public class GameSearchResultBean {
    private String serverIds, searchWords;
    /**
     * All of these ints start at 0 until set.
     */
    private int source, current, rp, total, page, firstResult, pageSize;
    private Object gridMsg;
    private List<GameSearchBean> records;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns pageSize, not the rp field. A value passed to setRp is stored but never read back
     * here.
     */
    public int getRp() {
        return pageSize;
    }

    public void setRp(int rp) {
        this.rp = rp;
    }

    /**
     * Returns current, not the page field. setPage stores into page, which this class never reads,
     * so setCurrent is what changes this result.
     */
    public int getPage() {
        return current;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getGridMsg() {
        return gridMsg;
    }

    public void setGridMsg(Object gridMsg) {
        this.gridMsg = gridMsg;
    }

    public String getServerIds() {
        return serverIds;
    }

    public void setServerIds(String serverIds) {
        this.serverIds = serverIds;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
    }

    public List<GameSearchBean> getRecords() {
        return records;
    }

    public void setRecords(List<GameSearchBean> records) {
        this.records = records;
    }
}
