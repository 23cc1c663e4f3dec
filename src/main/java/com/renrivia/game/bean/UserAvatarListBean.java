/*
 * Holds one avatar choice: its id, its image address and a sort value that orders the entries.
 */
package com.renrivia.game.bean;

public class UserAvatarListBean {

    private int avatarId;
    private int sort;
    private String avatarAddress;

    public int getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarAddress() {
        return avatarAddress;
    }

    public void setAvatarAddress(String avatarAddress) {
        this.avatarAddress = avatarAddress;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
