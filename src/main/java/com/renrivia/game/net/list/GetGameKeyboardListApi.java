/*
 * Pages through game keyboards filtered by a list of game ids, sending the page size, page index,
 * ids and a fixed button type with each call.
 */
package com.renrivia.game.net.list;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.net.BaseListRequestApi;

import java.util.List;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class GetGameKeyboardListApi extends BaseListRequestApi {

    /**
     * Stays null under the one-argument constructor and is passed to the request unchanged.
     */
    List<Integer> greenGameIds;
    /**
     * Fixed at 2 for every instance, including copies made by clone.
     */
    int buttonType = 2;

    public GetGameKeyboardListApi(HttpOnNextListener listener) {
        super(listener);
    }

    public GetGameKeyboardListApi(HttpOnNextListener listener, List<Integer> greenGameIds) {
        this(listener);
        this.greenGameIds = greenGameIds;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setPageSize(AppConfig.PAGE_COUNT);
        // The page index comes from the base list class, which is why clone can carry it across.
        request.setCurrent(index);
        request.setGreenGameIds(greenGameIds);
        request.setButtonType(buttonType);
        return getService(retrofit).getGameKeyboardList(request);
    }

    /**
     * The copy keeps the page index but not the game ids.
     */
    @Override
    protected BaseListRequestApi clone() {
        GetGameKeyboardListApi keyboardListApi = new GetGameKeyboardListApi(getListener().get());
        keyboardListApi.index = index;
        return keyboardListApi;
    }

}
