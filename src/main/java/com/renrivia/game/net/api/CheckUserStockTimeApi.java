/*
 * Fetches the user's stock time as a UserStockTimeBean through checkUserStockTime. The constructor
 * is private, so getInstance is the way in. It falls back to Zalrilor.currentActivity() when no
 * activity is given, builds the request, applies the progress flag and starts the request with
 * doAction before returning it.
 */
package com.renrivia.game.net.api;

import android.app.Activity;

import com.renrivia.game.bean.UserStockTimeBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import org.zalrilor.lib.Zalrilor;

import retrofit2.Retrofit;

import rx.Observable;

public class CheckUserStockTimeApi extends BaseRequestApi {

    private CheckUserStockTimeApi(BaseHttpListener httpListener, Activity rxAppCompatActivity) {
        super(httpListener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getService(retrofit).checkUserStockTime(request);
    }

    public  static CheckUserStockTimeApi getInstance
            (BaseHttpListener<UserStockTimeBean> httpListener, boolean isShowProgressDialog, Activity activity) {
        if (activity == null) {
            activity = Zalrilor.currentActivity();
        }
        CheckUserStockTimeApi api = new CheckUserStockTimeApi(httpListener, activity);
        if (isShowProgressDialog)
            api.hideProgress();
        api.doAction();
        return api;
    }
}
