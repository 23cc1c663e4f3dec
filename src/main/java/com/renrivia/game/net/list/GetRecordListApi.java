/*
 * Fetches one page of records, setting the page index and the PAGE_COUNT page size on the
 * inherited request before each call.
 */
package com.renrivia.game.net.list;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetRecordListApi extends BaseListRequestApi {
    public GetRecordListApi(HttpOnNextListener listener) {
        super(listener);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setCurrent(index);
        request.setPageSize(AppConfig.PAGE_COUNT);
        return getService(retrofit).getRecordList(request);

    }

    @Override
    protected BaseListRequestApi clone() {
        // Only the listener and page index carry over, since they are all the state this class
        // uses.
        GetRecordListApi recordListApi = new GetRecordListApi(getListener().get());
        recordListApi.index = index;
        return recordListApi;
    }
}
