/*
 * Saves a user material record; setData returns this so it can be chained before a request starts,
 * and getObservable sends that bean, or a new empty SaveUserMaterialBean if none was set.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.SaveUserMaterialBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 保存用户资源表
 */

public class SaveUserMaterialApi extends BaseRequestApi {
    /**
     * Shared static listener that ignores success and passes errors on to BaseHttpListener's own
     * onError.
     */
    private static BaseHttpListener<Object> listener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object o) {
            //无所谓
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };
    private SaveUserMaterialBean materialBean;

    public SaveUserMaterialApi(Activity activity) {
        super(listener, activity);
        hideProgress();
    }

    /**
     * Takes effect only if called before getObservable runs.
     */
    public SaveUserMaterialApi setData(SaveUserMaterialBean materialBean) {
        this.materialBean = materialBean;
        return this;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        if (materialBean == null) {
            materialBean = new SaveUserMaterialBean();
        }
        return getService(retrofit).saveUserMaterial(materialBean);
    }
}
