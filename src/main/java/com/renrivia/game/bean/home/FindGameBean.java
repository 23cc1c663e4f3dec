/*
 * Groups a named list of GameItemBean entries under one module type number, read and written only
 * through plain getters and setters.
 */
package com.renrivia.game.bean.home;

import java.util.List;

/**
 * A section of the discover page.
 */
public class FindGameBean {
    private String name;
    private int moduleType; // 2: 推荐
    /**
     * Keeps the caller's list itself and is null until setItems is called, so readers should check
     * for null.
     */
    private List<GameItemBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public List<GameItemBean> getItems() {
        return items;
    }

    public void setItems(List<GameItemBean> items) {
        this.items = items;
    }

}
