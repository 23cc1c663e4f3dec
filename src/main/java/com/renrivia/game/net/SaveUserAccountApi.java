/*
 * Saves the user's account. It sends the given SaveAccountBean as the body instead of the shared
 * BaseRequest and leaves the progress dialog on.
 */
package com.renrivia.game.net;

import com.renrivia.game.bean.SaveAccountBean;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class SaveUserAccountApi extends BaseRequestApi {

    /**
     * Captured at construction and sent unchanged each time getObservable runs.
     */
    private SaveAccountBean saveAccountBean;

    public SaveUserAccountApi(SaveAccountBean bean, HttpOnNextListener onNextListener) {
        super(onNextListener);
        this.saveAccountBean = bean;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).saveAccount(saveAccountBean);
    }
}
