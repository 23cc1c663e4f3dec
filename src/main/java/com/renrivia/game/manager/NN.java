/*
 * Holds a UserBean reference and a private setter that forwards a name to it, and main builds an
 * instance and prints its user's nickname.
 */
package com.renrivia.game.manager;

import com.renrivia.game.bean.UserBean;

public class NN {
    private void setName(String name) {
        user.setNickName(name);
    }

    UserBean user;

    public static void main(String[] args) {
        NN nn = new NN();
        System.out.println(nn.user.getNickName());
    }
}
