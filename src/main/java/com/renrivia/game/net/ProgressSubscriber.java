/*
 * Supplies the library's progress subscriber with this package's LoadingDialog. HttpManager uses
 * it whenever an api brings no subscriber of its own.
 */
package com.renrivia.game.net;

import android.app.Dialog;
import android.content.Context;

import org.net.Api.BaseApi;

public class ProgressSubscriber<T> extends org.net.subscribers.ProgressSubscriber<T> {

    public ProgressSubscriber(BaseApi mSubscriberOnNextListener) {
        super(mSubscriberOnNextListener);
    }

    @Override
    protected Dialog generateDialog(Context context) {
        return new LoadingDialog(context);
    }
}
