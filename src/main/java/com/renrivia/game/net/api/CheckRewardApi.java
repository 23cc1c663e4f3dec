/*
 * Checks a task reward by sending the task id, user task id and transaction id to checkReward,
 * with no progress indicator. All three values are set once in the constructor.
 */
package com.renrivia.game.net.api;

import com.renrivia.game.net.BaseRequestApi;

import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class CheckRewardApi extends BaseRequestApi {

    public CheckRewardApi(Integer taskId, Integer userTaskId, String transId, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener);
        hideProgress();
        request.setTaskId(taskId);
        request.setUserTaskId(userTaskId);
        request.setTransId(transId);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).checkReward(request);
    }
}
