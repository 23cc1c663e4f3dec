/*
 * Connects an Rx request to its BaseApi listener and a progress dialog: onStart shows the dialog,
 * onCompleted and onError close it, and results and failures reach the listener. Listener and
 * activity are held softly, so once one is collected the matching callbacks do nothing, and all
 * dialog work goes through runOnMain.
 */
package org.net.subscribers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.net.Api.BaseApi;
import org.net.http.cookie.CookieInterceptor;
import org.net.listener.HttpOnNextListener;

import java.lang.ref.SoftReference;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber of one BaseApi request: shows a progress dialog while it runs (unless the API hides
 * it) and hands the outcome to the API's listener.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BaseApi api;
    private final SoftReference<HttpOnNextListener> listener;
    private final SoftReference<Activity> activity;
    /**
     * Created on first show and reused afterwards; touched only on the main thread.
     */
    private Dialog dialog;

    public ProgressSubscriber(BaseApi api) {
        this.api = api;
        this.listener = api.getListener();
        this.activity = new SoftReference<>(api.getRxAppCompatActivity());
    }

    /**
     * The dialog shown while the request runs; subclasses give their own.
     */
    protected Dialog generateDialog(Context context) {
        return new ProgressDialog(context);
    }

    @Override
    public void onStart() {
        // onStart runs on the subscribing thread, which need not be the main one.
        if (api.isShowProgress()) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
        }
    }

    @Override
    public void onCompleted() {
        dismissOnMain();
    }

    @Override
    public void onError(Throwable e) {
        dismissOnMain();
        HttpOnNextListener l = listener != null ? listener.get() : null;
        if (l == null) return;
        // A cached request that fails is answered from the body saved by its last success.
        if (api.isCache()) {
            String cached = CookieInterceptor.getCache(api.getUrl());
            if (cached != null) {
                l.onCacheNext(cached);
                return;
            }
        }
        // HttpException marks a reply with an error status; any other failure, such as no
        // connection, goes to onError.
        if (e instanceof HttpException) {
            l.onWebError(e);
        } else {
            l.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        HttpOnNextListener l = listener != null ? listener.get() : null;
        if (l != null) {
            l.onNext(t);
        }
    }

    private void showProgressDialog() {
        Activity context = activity.get();
        // A dialog cannot be shown over a finishing or destroyed activity on Android, so nothing
        // is shown then.
        if (context == null || context.isFinishing() || context.isDestroyed()) return;
        if (dialog == null) {
            dialog = generateDialog(context);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissOnMain() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    Activity context = activity.get();
                    if (context != null && !context.isDestroyed()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once and keeps its order with the caller; from any
        // other thread it is queued on MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
