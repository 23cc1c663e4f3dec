/*
 * Checks RetryWhenNetworkException as the retryWhen handler of an Observable that fails the first
 * time it is subscribed and emits "answer" after that. With retrying on, a ConnectException is
 * sent again once and succeeds, while an IllegalStateException reaches the subscriber unchanged
 * after a single send. With retrying off, even the ConnectException ends the stream after one
 * send. The shared counter is reset to 0 between the three cases so each count covers only its own
 * run.
 */
package org.net.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.observers.TestSubscriber;

/** Only a request that did not reach the server is sent again, and only when retrying is on. */
@RunWith(RobolectricTestRunner.class)
public class RetryWhenNetworkExceptionTest {

    @Test
    public void retriesNetworkFailuresOnly() {
        AtomicInteger sent = new AtomicInteger();
        TestSubscriber<String> reached = run(sent, new ConnectException("refused"), true);
        reached.assertValue("answer");
        assertEquals(2, sent.get());

        sent.set(0);
        IllegalStateException answered = new IllegalStateException("bad answer");
        TestSubscriber<String> rejected = run(sent, answered, true);
        // The very same exception instance must come out, not a wrapped one, and only once.
        assertEquals(Collections.singletonList(answered), rejected.getOnErrorEvents());
        assertEquals(1, sent.get());

        sent.set(0);
        TestSubscriber<String> noRetry = run(sent, new ConnectException("refused"), false);
        assertEquals(1, noRetry.getOnErrorEvents().size());
        assertEquals(1, sent.get());
    }

    /** A request failing with the given error the first time it is sent and answered after. */
    private static TestSubscriber<String> run(AtomicInteger sent, Throwable firstFailure, boolean needRetry) {
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        // defer makes each resubscription by retryWhen a new send: the first gives sent 1 and the
        // error, a retry gives 2 and "answer", so sent counts attempts.
        Observable.defer(() -> sent.incrementAndGet() == 1 ? Observable.<String>error(firstFailure) : Observable.just("answer"))
                .retryWhen(new RetryWhenNetworkException(needRetry))
                .subscribe(subscriber);
        // Blocks up to 10 seconds for completion or error before the counts are read, since a
        // retry need not finish on the calling thread.
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        return subscriber;
    }
}
