/*
 * Holds paging parameters for a list request: page size, current page number and an optional
 * keyboard id. Any field not passed to a constructor stays null until its setter runs.
 */
package com.renrivia.game.bean.requests;

public class PagingRequestBean {
    private Integer userKeyboardId;
    private Integer pageSize;
    private Integer current;

    /**
     * Argument order is pageSize first, then current. For example, new PagingRequestBean(20, 1)
     * asks for page 1 with 20 items.
     */
    public PagingRequestBean(Integer pageSize, Integer current) {
        this.pageSize = pageSize;
        this.current = current;
    }

    public PagingRequestBean() {
    }
    public Integer getUserKeyboardId() {
        return userKeyboardId;
    }

    public void setUserKeyboardId(Integer userKeyboardId) {
        this.userKeyboardId = userKeyboardId;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
