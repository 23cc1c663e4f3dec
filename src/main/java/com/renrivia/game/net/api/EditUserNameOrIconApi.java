/*
 * Submits an avatar image URL and a user name. Both are packed into a UserEditNameOrIconBean at
 * construction, and that bean is sent as the body of editUserNameOrIcon in place of the inherited
 * request.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.bean.requests.UserEditNameOrIconBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class EditUserNameOrIconApi extends BaseRequestApi {

    private UserEditNameOrIconBean iconBean;
    /**
     * Shared default listener used by the two-argument constructor; its onSuccess ignores the
     * result.
     */
    private static BaseHttpListener<Object> getUserInfoListener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object result) {

        }
    };

    public EditUserNameOrIconApi(String imageUrl, String userName) {
        this(imageUrl, userName, getUserInfoListener);
    }

    public EditUserNameOrIconApi(String imageUrl, String userName, BaseHttpListener<Object> onNextListener) {
        super(onNextListener);
        iconBean = new UserEditNameOrIconBean(imageUrl,userName);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).editUserNameOrIcon(iconBean);
    }
}
