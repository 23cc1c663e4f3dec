/*
 * Uploads a file by sending the supplied UploadRequest to uploadFile as the body, instead of the
 * shared request. hideProgress is called during construction.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.requests.UploadRequest;
import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class UpLoadFilesApi extends BaseRequestApi {

    private UploadRequest file;

    public UpLoadFilesApi(UploadRequest file, HttpOnNextListener onNextListener) {
        super(onNextListener);
        this.file = file;
        // setIgnoreLog(true) is set only here. UpLoadPicApi is otherwise the same shape and leaves
        // it unset.
        setIgnoreLog(true);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).uploadFile(file);
    }

}
