/*
 * Fetches the user's binding accounts as a list of BindingAccountInfoBean. getUserBindingAccounts
 * takes no body, so the inherited request goes unused, and progress is hidden.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.BindingAccountInfoBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class GetBindingAccountsApi extends BaseRequestApi {

    public GetBindingAccountsApi(BaseHttpListener<List<BindingAccountInfoBean>> onNextListener) {
        super(onNextListener);
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getUserBindingAccounts();
    }
}
