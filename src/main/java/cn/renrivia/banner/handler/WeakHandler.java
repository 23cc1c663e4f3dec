package cn.renrivia.banner.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A Handler wrapper whose message queue holds posted runnables only weakly, so a pending delayed
 * runnable does not keep its outer object (a view, a popup window) alive. The WeakHandler itself
 * holds the runnables strongly until they run or are removed, so they live as long as the owner
 * keeps the WeakHandler.
 */
public class WeakHandler {

    private final Handler mHandler;
    private final Map<Runnable, WeakRunnable> mRunnables = new HashMap<>();

    /**
     * A handler on the main thread.
     */
    public WeakHandler() {
        this(Looper.getMainLooper());
    }

    public WeakHandler(Looper looper) {
        mHandler = new Handler(looper);
    }

    public final boolean post(Runnable r) {
        return mHandler.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(wrap(r), delayMillis);
    }

    /**
     * Removes every pending post of r.
     */
    public final void removeCallbacks(Runnable r) {
        WeakRunnable weakRunnable;
        synchronized (mRunnables) {
            weakRunnable = mRunnables.remove(r);
        }
        if (weakRunnable != null) {
            mHandler.removeCallbacks(weakRunnable);
        }
    }

    /**
     * Removes the pending callbacks and messages whose obj is token; a null token removes all of
     * them.
     */
    public final void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (mRunnables) {
                mRunnables.clear();
            }
        }
    }

    /**
     * The same runnable posted again reuses its wrapper, so removeCallbacks removes all of its
     * posts at once.
     */
    private WeakRunnable wrap(Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        synchronized (mRunnables) {
            WeakRunnable weakRunnable = mRunnables.get(r);
            if (weakRunnable == null) {
                weakRunnable = new WeakRunnable(this, r);
                mRunnables.put(r, weakRunnable);
            }
            weakRunnable.pending++;
            return weakRunnable;
        }
    }

    /**
     * Called when a post of r has run: r is released once none of its posts is pending.
     */
    private void onRun(Runnable r, WeakRunnable weakRunnable) {
        synchronized (mRunnables) {
            weakRunnable.pending--;
            if (weakRunnable.pending <= 0 && mRunnables.get(r) == weakRunnable) {
                mRunnables.remove(r);
            }
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> mOwner;
        private final WeakReference<Runnable> mDelegate;
        /**
         * Posts not yet run; guarded by the owner's map.
         */
        int pending;

        WeakRunnable(WeakHandler owner, Runnable delegate) {
            mOwner = new WeakReference<>(owner);
            mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            WeakHandler owner = mOwner.get();
            if (owner != null && delegate != null) {
                owner.onRun(delegate, this);
            }
            if (delegate != null) {
                delegate.run();
            }
        }
    }
}
