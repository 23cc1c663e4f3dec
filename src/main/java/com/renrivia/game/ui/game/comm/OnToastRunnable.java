/*
 * Wraps a toast message in a Runnable, showing it through ToastUtil when run.
 */
package com.renrivia.game.ui.game.comm;

import com.renrivia.game.util.ToastUtil;

public class OnToastRunnable implements Runnable {

    String info;

    public OnToastRunnable(String info) {
        this.info = info;
    }

    @Override
    public void run() {
        ToastUtil.show(info);
    }
}
