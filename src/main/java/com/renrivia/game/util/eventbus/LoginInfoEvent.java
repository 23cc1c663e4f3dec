/*
 * Login or logout outcome carried as an event. The constructor fixes loginSuccess, and isLogOut is
 * its negation, so every instance is exactly one of the two. The bind-phone and exchange-code
 * flags default to false and are set after construction.
 */
package com.renrivia.game.util.eventbus;

/**
 * 登录登出事件
 */
public class LoginInfoEvent {

    private boolean loginSuccess;

    private boolean fromBindPhone = false;

    private boolean exchangeCodeIsSuccess = false;

    public LoginInfoEvent (boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public boolean isFromBindPhone() {
        return fromBindPhone;
    }

    public void setFromBindPhone(boolean fromBindPhone) {
        this.fromBindPhone = fromBindPhone;
    }

    public boolean isExchangeCodeIsSuccess() {
        return exchangeCodeIsSuccess;
    }

    public void setExchangeCodeIsSuccess(boolean exchangeCodeIsSuccess) {
        this.exchangeCodeIsSuccess = exchangeCodeIsSuccess;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public boolean isLogOut() {
        return !loginSuccess;
    }
}
