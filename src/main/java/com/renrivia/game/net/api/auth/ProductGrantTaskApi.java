/*
 * Asks for a grant task by wrapping the integer task id in a TaskIdBean at construction and
 * sending that bean to getGrantTask. hideProgress is called before the bean is created.
 */
package com.renrivia.game.net.api.auth;

import com.renrivia.game.bean.requests.TaskIdBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class ProductGrantTaskApi extends BaseRequestApi {

    private TaskIdBean taskIdBean;

    public ProductGrantTaskApi(int taskId, BaseHttpListener<Object> listener) {
        super(listener);
        hideProgress();
        taskIdBean = new TaskIdBean(taskId);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).getGrantTask(taskIdBean);
    }
}
