/*
 * Pairs a game id with an icon and an isAdd flag; the two-argument constructor sets isAdd to true.
 */
package com.renrivia.game.bean;

public class MatchGameBean {

    private int id;
    private String icon;
    private boolean isAdd;

    public MatchGameBean(int id, String icon, boolean isAdd) {
        this.id = id;
        this.icon = icon;
        this.isAdd = isAdd;
    }

    public MatchGameBean(int id, String icon) {
        this(id,icon,true);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Prints only id and icon; isAdd is left out, so two beans that differ only in that flag print
     * the same.
     */
    @Override
    public String toString() {
        return "MatchGameBean{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                '}';
    }
}
