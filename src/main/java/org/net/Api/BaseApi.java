/*
 * Carries the settings of one network request (its address and its progress, cache, log and
 * delivery flags) together with the listener and activity it reports to. The listener and activity
 * are held through soft references, so either may read back as null. The request and subscriber
 * slots are filled in by whoever sends the request.
 */
package org.net.Api;

import android.app.Activity;

import org.net.listener.HttpOnNextListener;

import java.lang.ref.SoftReference;

import okhttp3.Request;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;

/**
 * One request: its address, options and listener. A subclass builds the call in getObservable and
 * sends it in doAction.
 */
public abstract class BaseApi {

    /**
     * Held softly, so a pending request does not keep a listener (and what it refers to) alive.
     */
    private SoftReference<HttpOnNextListener> listener;
    /**
     * Also soft; getRxAppCompatActivity returns null once it has been cleared.
     */
    private SoftReference<Activity> rxAppCompatActivity;
    private String baseUrl;
    /**
     * The path after the base url; with the base url it gives the key of the cached body.
     */
    private String mothed = "";
    private boolean showProgress = true;
    private boolean cache = false;
    private boolean ignoreLog = false;
    private boolean background = false;
    /**
     * Connect timeout in seconds.
     */
    private final int connectionTime = 6;
    private Request request;
    private Subscriber subscriber;

    /**
     * Both references are wrapped at once, even when the arguments are null.
     */
    public BaseApi(HttpOnNextListener listener, Activity rxAppCompatActivity) {
        this.listener = new SoftReference<>(listener);
        setRxAppCompatActivity(rxAppCompatActivity);
    }

    /**
     * Builds the call with the given Retrofit; each subclass picks its service method here.
     */
    public abstract Observable getObservable(Retrofit retrofit);

    /**
     * Sends the request.
     */
    public abstract void doAction();

    /**
     * Hands out the reference itself, so callers must call get() and handle null.
     */
    public SoftReference<HttpOnNextListener> getListener() {
        return listener;
    }

    public Activity getRxAppCompatActivity() {
        return rxAppCompatActivity != null ? rxAppCompatActivity.get() : null;
    }

    /**
     * A null activity is wrapped as well, and the getter then returns null.
     */
    public void setRxAppCompatActivity(Activity rxAppCompatActivity) {
        this.rxAppCompatActivity = new SoftReference<>(rxAppCompatActivity);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setMothed(String mothed) {
        this.mothed = mothed;
    }

    /**
     * The full address, base url plus method path.
     */
    public String getUrl() {
        // Null parts count as empty, e.g. a null base with the path login gives login. No slash is
        // inserted between the two parts.
        return (baseUrl == null ? "" : baseUrl) + (mothed == null ? "" : mothed);
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * No progress dialog for this request.
     */
    public void hideProgress() {
        // Same as setShowProgress(false); requests show progress by default.
        setShowProgress(false);
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isIgnoreLog() {
        return ignoreLog;
    }

    public void setIgnoreLog(boolean ignoreLog) {
        this.ignoreLog = ignoreLog;
    }

    /**
     * True when results are delivered on a background thread instead of the main thread.
     */
    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    /**
     * Always 6, because the field is final and has no setter.
     */
    public int getConnectionTime() {
        return connectionTime;
    }

    /**
     * The request as last sent, or null before it is sent.
     */
    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    /**
     * Holds whatever subscriber is set; nothing in this class clears it.
     */
    public void setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
    }
}
