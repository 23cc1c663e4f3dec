/*
 * Declares the Retrofit POST endpoint that takes the shared request body and returns a user bean
 * in the common response wrapper.
 */
package com.renrivia.game.net.comm;

import com.renrivia.game.bean.BaseRequest;
import com.renrivia.game.bean.BaseResponse;
import com.renrivia.game.bean.UserBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SimpleApi {


    @POST("stock/surplusTime")
    Observable<BaseResponse<UserBean>> getUser(@Body BaseRequest body);
}
