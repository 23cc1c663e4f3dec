/*
 * Sends the exitStream call with a dispatch order number and a free-text remark, both copied onto
 * the inherited request in getObservable. Both constructors hide progress; they differ only in
 * where the listener comes from.
 */
package com.renrivia.game.net.api;

import android.util.Log;

import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.BaseRequestApi;

import retrofit2.Retrofit;

import rx.Observable;

public class ExitStreamApi extends BaseRequestApi {

    String dispatchOrderNo;
    String remark;

    public ExitStreamApi(String remark, String dispatchOrderNo, BaseHttpListener onNextListener) {
        super(onNextListener);
        this.dispatchOrderNo = dispatchOrderNo;
        this.remark = remark;
        hideProgress();
    }

    /**
     * Static default listener for the two-argument constructor: a success only writes a debug log
     * line, and nothing else reacts to the result.
     */
    static BaseHttpListener listener = new BaseHttpListener() {
        @Override
        public void onSuccess(Object result) {
            Log.d("jsh", "request exit stream success");
        }
    };

    public ExitStreamApi(String remark, String dispatchOrderNo) {
        super(listener);
        this.dispatchOrderNo = dispatchOrderNo;
        this.remark = remark;
        hideProgress();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        request.setDispatchOrderNo(dispatchOrderNo);
        request.setRemark(remark);
        return getService(retrofit).exitStream(request);
    }
}
