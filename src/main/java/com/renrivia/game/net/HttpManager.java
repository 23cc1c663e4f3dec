/*
 * Process-wide singleton that runs a BaseApi request. doHttpDeal builds a new OkHttpClient per
 * call, adding an optional cookie cache, the network, logging and header interceptors, and then
 * the backend interceptor. It creates a Retrofit on the api's base URL and asks the api for its
 * observable. It then adds retry and thread scheduling, passes the observable to the listener, and
 * subscribes with the api's own subscriber or a ProgressSubscriber.
 */
package com.renrivia.game.net;

import com.renrivia.game.bean.UserBean;
import com.renrivia.game.manager.OaidManager;
import com.renrivia.game.net.gson.NetWorkInterceptor;
import com.renrivia.game.net.gson.WeNetGsonConverterFactory;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.LogUtils;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.net.Api.BaseApi;
import org.net.exception.RetryWhenNetworkException;
import org.net.http.cookie.CookieInterceptor;
import org.net.listener.HttpOnNextListener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 处理http请求
 */
public class HttpManager {

    private final static String TAG = "HttpManager-net: ";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static HttpManager INSTANCE = null;
    private static X509Certificate serverCert;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (INSTANCE == null) {
            // The lock is taken only while INSTANCE is still null, and the second check stops two
            // threads from both creating one.
            synchronized (HttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpManager();
                }
            }
        }
        return INSTANCE;
    }

    public void request(BaseApi api) {

    }

    public void doHttpDeal(final BaseApi basePar, boolean needRetry) {
        // Nothing is shared between calls. Every request gets its own client, with the connect
        // timeout taken in seconds from the api.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(basePar.getConnectionTime(), TimeUnit.SECONDS);
        if (basePar.isCache()) {
            builder = builder.addInterceptor(new CookieInterceptor(basePar.isCache(), basePar.getUrl()));
        }
        builder.addInterceptor(new NetWorkInterceptor());
        // Requests flagged isIgnoreLog get a 60 second write timeout. The others keep OkHttp's
        // default.
        if (basePar.isIgnoreLog()) {
            builder.writeTimeout(60, TimeUnit.SECONDS);
        }
        HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor(new httpLogger());
        // Level NONE means the interceptor logs nothing, so httpLogger receives no messages.
        httpLogging.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLogging);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                UserBean userBean = LoginManager.getUser();
                // Without a logged-in user the session header is sent as an empty string.
                String token = userBean != null ? userBean.getToken() : "";
                Request request = chain.request().newBuilder()
                        .addHeader("Accept", "application/json; charset=UTF-8")
                        .addHeader("x-sessionid", token)//服务器添加 token 头
                        .addHeader("client-version", "4.1.9")
                        .addHeader("oaid", OaidManager.getInstance().getOAID())
                        .build();
                // The request with its headers is stored back on the api so it can read what was
                // actually sent.
                basePar.setRequest(request);
                return chain.proceed(request);
            }
        });

        builder.addInterceptor(new org.net.http.BackendInterceptor());
        basePar.getBaseUrl().startsWith("https");

        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(WeNetGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(basePar.getBaseUrl())
                .build();

        /*得到rx的Subscription */
        Subscriber subscription = basePar.getSubscriber();
        // When the api has no subscriber of its own, a ProgressSubscriber is used. It shows a
        // LoadingDialog unless the api hid progress.
        if (subscription == null) subscription = new ProgressSubscriber(basePar);

        /*生成Observable*/
        Observable observable = basePar.getObservable(retrofit)
                /*失败后的retry配置*/
                .retryWhen(new RetryWhenNetworkException(needRetry))
                /*这里通过subscribeOn设置执行在哪个线程里*/
                .subscribeOn(Schedulers.io())
                /*observeOn设置的是观察者所在的线程*/
                .observeOn(basePar.isBackground() ? Schedulers.io() : AndroidSchedulers.mainThread());
        /*http请求数据回调*/
        SoftReference<HttpOnNextListener> httpOnNextListener = basePar.getListener();

        // The listener is held by a SoftReference, so it may already be cleared. It is handed the
        // observable before subscription starts.
        if (httpOnNextListener != null && httpOnNextListener.get() != null)
            httpOnNextListener.get().onNext(observable);

        // The subscriber is stored on the api before subscribing, so it is attached by the time
        // any callback runs.
        basePar.setSubscriber(subscription);
        /*将观察者和被观察者关联起来*/
        observable.subscribe(subscription);
    }


    private static class httpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {

            // Sends every logging-interceptor line to LogUtils under the "httpLog" tag.
            LogUtils.LOGI("httpLog", message);

        }
    }


    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        // Returns null when the TLS context cannot be created or initialised, because the
        // exception is swallowed.
        return ssfFactory;
    }


}
