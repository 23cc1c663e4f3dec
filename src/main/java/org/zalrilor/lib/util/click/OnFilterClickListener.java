/*
 * Debounces view clicks. onClick compares the wall-clock time with the last accepted click and
 * forwards to mFilterClick only when at least the interval has passed, recording that time.
 */
package org.zalrilor.lib.util.click;

import android.view.View;

/**
 * Click listener that drops clicks coming within the interval (500 ms by default) after the last
 * accepted one.
 */
public abstract class OnFilterClickListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL = 500;
    private final long interval;
    private long lastClickTime;

    public OnFilterClickListener() {
        this(DEFAULT_INTERVAL);
    }

    public OnFilterClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // With the default 500: a click at 1000 ms passes, since 1000 - 0 is not below 500. A
        // click at 1300 ms is dropped (300 < 500) and leaves lastClickTime at 1000, so a click at
        // 1500 ms passes.
        if (now - lastClickTime < interval) return;
        lastClickTime = now;
        mFilterClick(v);
    }

    protected abstract void mFilterClick(View v);
}
