/*
 * Wraps the parameterless getUserAvatarList service call; unlike most calls here it sends no
 * request object, and its listener is typed for a List of UserAvatarListBean, so the reply is
 * handled as a list.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.UserAvatarListBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询所有用户头像
 */

public class GetUserAvatarListApi extends BaseRequestApi {
    public GetUserAvatarListApi(BaseHttpListener<List<UserAvatarListBean>> resultOnNextListener) {
        super(resultOnNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getUserAvatarList();
    }
}
