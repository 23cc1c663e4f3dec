/*
 * Common base for the app's Retrofit requests. Each constructor creates an empty BaseRequest body
 * and sets the base URL. If the listener is a BaseHttpListener, it is also given this api and the
 * body so it can log the URL. Subclasses implement getObservable by calling a method on
 * getService's proxy. doAction hands the whole object to HttpManager, which builds the client and
 * subscribes.
 */
package com.renrivia.game.net;

import android.app.Activity;
import android.text.TextUtils;

import com.renrivia.game.bean.BaseRequest;

import org.zalrilor.lib.Zalrilor;
import org.net.Api.BaseApi;
import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;

public abstract class BaseRequestApi extends BaseApi {

    /**
     * Shared request body that most subclasses pass as the Retrofit payload.
     */
    protected BaseRequest request;

    protected boolean ignoreLog = false;
    /**
     * Passed to HttpManager, which wraps the observable in RetryWhenNetworkException with this
     * flag.
     */
    protected boolean needRetryWhenTimeOut = true;

    public BaseRequestApi(HttpOnNextListener listener) {
        // Binds the request to the activity in front at construction time.
        this(listener, Zalrilor.currentActivity());
    }

    public BaseRequestApi(HttpOnNextListener listener, Activity activity) {
        super(listener, activity);
        request = new BaseRequest();
        // Default host, which subclasses such as RequestStreamApi replace after super() returns.
        setBaseUrl("https://service.example/api/");
        if (listener instanceof BaseHttpListener) {
            ((BaseHttpListener) listener).setApi(this);
            ((BaseHttpListener) listener).setRequest(request);
        }
    }

    /**
     * Same setup as the default constructor, but with a caller-chosen base URL.
     */
    public BaseRequestApi(HttpOnNextListener listener, Activity activity, String baseUrl) {
        super(listener, activity);
        request = new BaseRequest();
        setBaseUrl(baseUrl);
        if (listener instanceof BaseHttpListener) {
            ((BaseHttpListener) listener).setApi(this);
            ((BaseHttpListener) listener).setRequest(request);
        }
    }

    protected Api getService(Retrofit retrofit) {
        // A new Api proxy is created on each call against the Retrofit instance HttpManager built
        // for this request.
        return retrofit.create(Api.class);
    }

    @Override
    public void doAction() {
        // Returns silently with no callback when the base URL is empty or the activity is gone, so
        // the listener hears nothing.
        if (TextUtils.isEmpty(getBaseUrl())) return;
        if (getRxAppCompatActivity() == null) return;
        HttpManager.getInstance().doHttpDeal(this, needRetryWhenTimeOut);
    }


    /**
     * 忽略LifeCircle
     */
    public void doActionIgnoreActivity() {
        // Unlike doAction this skips the activity check, so it can run when no activity is
        // attached.
        if (TextUtils.isEmpty(getBaseUrl())) return;
        HttpManager.getInstance().doHttpDeal(this, needRetryWhenTimeOut);
    }

}
