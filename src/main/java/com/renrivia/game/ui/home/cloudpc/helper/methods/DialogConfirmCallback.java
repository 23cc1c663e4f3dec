package com.renrivia.game.ui.home.cloudpc.helper.methods;

/**
 * dialog 确认回调
 */
public interface DialogConfirmCallback {

    /**
     * 确认回调
     * @param isConfirm 是否确认
     */
    void confirmCallback(boolean isConfirm, int from);
}
