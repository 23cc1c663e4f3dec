/*
 * Pairs one image string with a selected flag, so a list of these can mark which image is current;
 * the empty constructor leaves img null and selected false.
 */
package com.renrivia.game.bean.home;

/**
 * An image of the game detail gallery and whether it is the selected one.
 */
public class FindGameDetailImgBean {
    private String img;
    private boolean selected;

    public FindGameDetailImgBean() {
    }

    public FindGameDetailImgBean(String img, boolean selected) {
        this.img = img;
        this.selected = selected;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
