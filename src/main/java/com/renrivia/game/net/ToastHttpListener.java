/*
 * Adds a toast on failure. After the base handling, including onFinish, it shows the error message
 * when that message is non-null and under 50 characters.
 */
package com.renrivia.game.net;

import com.renrivia.game.util.ToastUtil;

public abstract class ToastHttpListener<T> extends BaseHttpListener<T> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e != null && e.getMessage() != null && e.getMessage().length() < 50) {
            ToastUtil.show(e.getMessage());
        }
    }

}
