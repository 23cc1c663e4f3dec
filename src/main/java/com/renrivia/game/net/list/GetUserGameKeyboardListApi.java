/*
 * Pages through the user's game keyboards, sending the page size, page index, an optional list of
 * game ids and a fixed button type.
 */
package com.renrivia.game.net.list;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import java.util.List;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetUserGameKeyboardListApi extends BaseListRequestApi {
    /**
     * Null when the one-argument constructor is used, and passed to the request unchanged.
     */
    List<Integer> greenGameIds;
    /**
     * Fixed at 2 here and in every copy, because clone rebuilds it from this initializer.
     */
    int buttonType = 2;

    public GetUserGameKeyboardListApi(HttpOnNextListener listener) {
        super(listener);
    }

    public GetUserGameKeyboardListApi(HttpOnNextListener listener, List<Integer> greenGameIds) {
        this(listener);
        this.greenGameIds = greenGameIds;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPageSize(AppConfig.PAGE_COUNT);
        // The index comes from the base list class and is the only value clone copies across.
        request.setCurrent(index);
        request.setGreenGameIds(greenGameIds);
        request.setButtonType(buttonType);
        return getService(retrofit).getUserGameKeyboardList(request);
    }

    @Override
    protected BaseListRequestApi clone() {
        // The copy keeps the page index but not the game ids.
        GetUserGameKeyboardListApi keyboardListApi = new GetUserGameKeyboardListApi(getListener().get());
        keyboardListApi.index = index;
        return keyboardListApi;
    }
}
