/*
 * Carries an avatar address and, optionally, a nickname. The one-argument constructor leaves
 * nickName null, and with no accessors the values are set only through a constructor.
 */
package com.renrivia.game.bean.requests;

public class UserEditNameOrIconBean {
    public UserEditNameOrIconBean(String avatarAddress) {
        this.avatarAddress = avatarAddress;
    }

    public UserEditNameOrIconBean(String avatarAddress, String nickName) {
        this.avatarAddress = avatarAddress;
        this.nickName = nickName;
    }

    private String avatarAddress;
    private String nickName;
}
