/*
 * Collects the callbacks a request's subscriber calls: a parsed result, a saved body when a cached
 * request fails, or an error split between HTTP status errors and the rest.
 */
package org.net.listener;

import rx.Observable;

/**
 * Callbacks of one request made through BaseApi; only onNext(T) must be written, the others do
 * nothing unless overridden.
 */
public abstract class HttpOnNextListener<T> {

    /**
     * The parsed result of a successful request.
     */
    public abstract void onNext(T t);

    /**
     * The body saved by the last successful request to the same url; delivered instead of onError
     * when a cached request fails and a saved body exists.
     */
    public void onCacheNext(String string) {

    }

    /**
     * The observable of the request, handed over before it is subscribed, so a listener can chain
     * onto it.
     */
    public void onNext(Observable observable) {

    }

    /**
     * Any failure of the request.
     */
    public void onError(Throwable e) {

    }

    /**
     * A reply with an HTTP error status; handled as onError unless overridden.
     */
    public void onWebError(Throwable e) {
        // Overriding only onError therefore also receives HTTP status failures; overriding this
        // takes them out of onError.
        onError(e);
    }
}
