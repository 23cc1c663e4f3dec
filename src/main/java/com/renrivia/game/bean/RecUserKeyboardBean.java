/*
 * Pairs one game, by resource id, name and icon, with the list of keyboard plans recommended for
 * it. It only carries data.
 */
package com.renrivia.game.bean;

import java.util.List;

/**
 * A game with the keyboard plans the platform recommends for it.
 */
public class RecUserKeyboardBean {
    /**
     * resourceId is an int and reads 0 when unset.
     */
    private int resourceId;
    private String resourceName;
    private String resourceIcon;
    /**
     * Null until set. The getter returns this same list, not a copy, so edits to it change this
     * bean.
     */
    private List<UserKeyboardBean> platformRecommendKeyResponseList;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceIcon() {
        return resourceIcon;
    }

    public void setResourceIcon(String resourceIcon) {
        this.resourceIcon = resourceIcon;
    }

    public List<UserKeyboardBean> getPlatformRecommendKeyResponseList() {
        return platformRecommendKeyResponseList;
    }

    public void setPlatformRecommendKeyResponseList(List<UserKeyboardBean> platformRecommendKeyResponseList) {
        this.platformRecommendKeyResponseList = platformRecommendKeyResponseList;
    }

}
