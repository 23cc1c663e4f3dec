/*
 * Decides, for retryWhen, whether a failed request is subscribed again. Each error is numbered;
 * network failures numbered 1 to COUNT become growing delays, and anything else ends the stream
 * with that error.
 */
package org.net.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * For retryWhen: a request that fails to reach the server (no connection, timeout) is sent again
 * up to COUNT times, waiting DELAY ms more before each new try; any other failure, or any failure
 * when retrying is off, goes straight to the subscriber.
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final int COUNT = 3;
    /**
     * Base delay in ms, multiplied by the attempt number.
     */
    private static final long DELAY = 1000;

    private final boolean needRetry;

    public RetryWhenNetworkException(boolean needRetry) {
        this.needRetry = needRetry;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // Pairs the n-th error with n. The range holds one extra number, so the error after the
        // last retry is still paired and passed on instead of the zip completing without it.
        return errors.zipWith(Observable.range(1, COUNT + 1), new Func2<Throwable, Integer, Attempt>() {
            @Override
            public Attempt call(Throwable throwable, Integer index) {
                return new Attempt(throwable, index);
            }
        }).flatMap(new Func1<Attempt, Observable<?>>() {
            @Override
            public Observable<?> call(Attempt attempt) {
                if (needRetry && attempt.index <= COUNT && isNetworkFailure(attempt.throwable)) {
                    // For example, network failures 1, 2 and 3 wait 1000, 2000 and 3000 ms, and
                    // the timer's item resubscribes the request. A fourth failure gets index 4 and
                    // is passed on.
                    return Observable.timer(DELAY * attempt.index, TimeUnit.MILLISECONDS);
                }
                // The error ends retrying and reaches the subscriber unchanged.
                return Observable.error(attempt.throwable);
            }
        });
    }

    private static boolean isNetworkFailure(Throwable throwable) {
        // Only the throwable's own type is checked, so a network error wrapped in another
        // exception is not retried.
        return throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof TimeoutException
                || throwable instanceof UnknownHostException;
    }

    /**
     * Pairs one error with its 1-based number.
     */
    private static class Attempt {
        final Throwable throwable;
        final int index;

        Attempt(Throwable throwable, int index) {
            this.throwable = throwable;
            this.index = index;
        }
    }
}
