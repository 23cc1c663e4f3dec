/*
 * Deletes one storage entry by writing its id into the inherited request and sending it through
 * deleteStorage, with the progress indicator hidden.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class DeleteStorageApi extends BaseRequestApi {

    int id;

    public DeleteStorageApi(BaseHttpListener httpListener, int id) {
        super(httpListener);
        this.id = id;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setId(id);
        return getService(retrofit).deleteStorage(request);
    }


}
