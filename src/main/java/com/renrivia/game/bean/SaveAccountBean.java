/*
 * Pairs a kedouId string with a nullable Integer userId, both given to the constructor; toString
 * quotes kedouId but not userId, so a null userId prints as userId=null.
 */
package com.renrivia.game.bean;

public class SaveAccountBean {

    private String kedouId;
    private Integer userId;

    public SaveAccountBean(String kedouId, Integer userId) {
        this.kedouId = kedouId;
        this.userId = userId;
    }

    public String getKedouId() {
        return kedouId;
    }

    public void setKedouId(String kedouId) {
        this.kedouId = kedouId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SaveAccountBean{" +
                "kedouId='" + kedouId + '\'' +
                ", userId=" + userId +
                '}';
    }
}
