/*
 * Pages through platform keyboards limited to a list of resource ids, which is supplied once at
 * construction and sent with every page request.
 */
package com.renrivia.game.net.list;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import java.util.List;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetPlatformKeyboardListApi extends BaseListRequestApi {

    private List<Integer> resourceIdList;

    public GetPlatformKeyboardListApi(HttpOnNextListener listener, List<Integer> resourceIdList) {
        super(listener);
        this.resourceIdList = resourceIdList;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPageSize(AppConfig.PAGE_COUNT);
        request.setCurrent(index);
        // The list is passed exactly as given, and null is not replaced.
        request.setResourceIdList(resourceIdList);
        return getService(retrofit).getPlatformKeyboard(request);
    }

    @Override
    protected BaseListRequestApi clone() {
        // The copy holds the same list object as the source, so any change to that list shows in
        // both.
        GetPlatformKeyboardListApi keyboardListApi = new GetPlatformKeyboardListApi(getListener().get(),resourceIdList);
        keyboardListApi.index = index;
        keyboardListApi.resourceIdList = resourceIdList;
        return keyboardListApi;
    }

}
