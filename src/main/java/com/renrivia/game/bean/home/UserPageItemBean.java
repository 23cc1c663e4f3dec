/*
 * Describes one row of a user page: a title and an icon resource id, plus an optional user object,
 * personal storage object and NEW marker flag. Values come from the two-argument constructor or
 * from setters, and isNewFlag turns the integer flag into a boolean.
 */
package com.renrivia.game.bean.home;

import com.renrivia.game.bean.UserBean;

public class UserPageItemBean {

    private String title;

    private int icRes;

    private UserBean mUserInfoBean;

    private PersonalStorageBean mPersonalStoreamBean;

    //是否有显示NEW标识
    private int newFlag;

    /**
     * Leaves title null, icRes 0 and newFlag 0 until setters run.
     */
    public UserPageItemBean() {

    }

    public UserBean getUserInfoBean() {
        return mUserInfoBean;
    }

    public void setUserInfoBean(UserBean userInfoBean) {
        this.mUserInfoBean = userInfoBean;
    }

    public PersonalStorageBean getPersonalStoreamBean() {
        return mPersonalStoreamBean;
    }

    public void setPersonalStoreamBean(PersonalStorageBean personalStoreamBean) {
        this.mPersonalStoreamBean = personalStoreamBean;
    }

    public UserPageItemBean(String title, int icRes) {
        this.title = title;
        this.icRes = icRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcRes() {
        return icRes;
    }

    public void setIcRes(int icRes) {
        this.icRes = icRes;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    /**
     * Only the value 1 shows the NEW mark. Values 0, 2 or any other return false, and the default
     * 0 means no mark.
     */
    public boolean isNewFlag() {
        return newFlag == 1;
    }
}
