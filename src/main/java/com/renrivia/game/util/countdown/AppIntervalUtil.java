/*
 * Runs a repeating timer on the Android main thread and reports each tick to a CountDownCallback
 * until a tick count is reached or the timer is stopped. startLoop subscribes an Rx interval, and
 * stopLoop cancels it together with any subscribers registered through join, so those share the
 * timer's lifetime. destroy also drops the callback, so later events reach nobody.
 */
package com.renrivia.game.util.countdown;

import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AppIntervalUtil {
    private int mDelayTime = 2;
    private volatile boolean mIsLoop = false;
    private Subscription mLoop;
    private CountDownCallback mCallback;
    private SparseArray<Subscriber> mCache;
    private int mCount;//倒计时总数

    public AppIntervalUtil(int delayTime, int count, CountDownCallback callback) {
        this.mCallback = callback;
        this.mDelayTime = delayTime;
        this.mCount = count;
    }

    public boolean isLoop() {
        return mIsLoop;
    }

    /**
     * 缓存需要停止的订阅者
     *
     * @param key
     */
    public void join(int key, Subscriber subscriber) {
        if (mCache == null) {
            mCache = new SparseArray<>();
        }
        mCache.put(key, subscriber);
    }

    public void remove(int key) {
        if (mCache != null) {
            mCache.remove(key);
        }
    }

    public void startLoop() {
        mIsLoop = true;
        // The first tick fires after mDelayTime seconds, ticks are numbered from 0, and results
        // are delivered on the main thread.
        mLoop = Observable.interval(mDelayTime, TimeUnit.SECONDS) //每隔 mDelayTime 秒执行的循环事件
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        stopLoop();
                        if (mCallback != null) {
                            mCallback.finishLoop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoop();
                        if (mCallback != null) {
                            mCallback.finishLoop();
                        }
                    }

                    @Override
                    public void onNext(Long integer) {
                        if (mCallback != null) {
                            mCallback.loop(integer);
                        }
                        // Ticks start at 0, so loop is called count+1 times: with delayTime 2 and
                        // count 3, loop gets 0 to 3 at 2, 4, 6 and 8 seconds, then finishLoop
                        // runs. A count of -1 never matches, so only stopLoop ends the timer.
                        if (mCount != -1 && mCount == integer) {
                            stopLoop();
                            if (mCallback != null) {
                                mCallback.finishLoop();
                            }
                        }
                    }
                });
    }

    public void stopLoop() {
        mIsLoop = false;
        if (mCache != null) {
            for (int i = 0; i < mCache.size(); i++) {
                int key = mCache.keyAt(i);
                Subscriber subscriber = mCache.get(key);
                unSubscribed(subscriber);
            }
            // Clearing after cancelling means joined subscribers are stopped only once, and they
            // must be joined again for the next loop.
            mCache.clear();
        }
        unSubscribed(mLoop);
        mLoop = null;
    }

    private void unSubscribed(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void destroy() {
        mIsLoop = false;
        stopLoop();
        // Once the callback is null, a later startLoop still ticks but reports nothing.
        mCallback = null;
    }
}
