/*
 * Reports the use of a public keyboard as a fire-and-forget call: the listener ignores every
 * result and progress display is off.
 */
package com.renrivia.game.net.keyboard;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class UseKeyboardApi extends BaseRequestApi {

    int publicKeyboardId;

    public UseKeyboardApi(int publicKeyboardId) {
        super(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {

            }
        });
        hideProgress();
        // Assigning the id after hideProgress is harmless, because the id is read only when
        // getObservable runs.
        this.publicKeyboardId = publicKeyboardId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPublicKeyboardId(publicKeyboardId);
        return getService(retrofit).useKeyboard(request);
    }
}
