/*
 * Carries one page of a paged list for any record type T, with the records and six paging counters
 * as sent. Nothing is computed from them.
 */
package com.renrivia.game.bean;

import java.util.List;

/**
 * One page of a paged list: the records and the paging numbers.
 */
public class ListResponse<T> {
    private List<T> records;
    /**
     * cnt, current, page, total, totalPage and pageSize are stored as given. Nothing checks them
     * against each other or against the size of records.
     */
    private int cnt;
    private int current;
    private int page;
    private int total;
    private int totalPage;
    private int pageSize;

    /**
     * The records of this page (same as getRecords).
     */
    public List<T> getList() {
        // Returns the same list object as getRecords, so either name can be used to read the
        // records.
        return records;
    }

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPage() {
        return page;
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

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
