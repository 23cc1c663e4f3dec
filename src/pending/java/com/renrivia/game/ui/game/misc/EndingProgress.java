/*
 * Shows an end-of-session progress overlay while the stream order is closed on the server.
 * showLoading makes the overlay visible and starts two loops on a main-looper Handler: a tick that
 * adds one percent per message, with a delay picked from the LoadingStep thresholds, and a poll of
 * the order state once a second. When the order reports state 8, or five minutes pass, isFinish
 * switches ticks to 16 ms, so the bar runs to 100 and the listener's onComplite fires. While the
 * order state is 1, the exit-stream request is sent again until two replies have come back.
 */
package com.renrivia.game.ui.game.misc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.ExitStreamApi;
import com.renrivia.game.net.stream.GetStreamOrderApi;
import com.renrivia.game.ui.game.GameView;
import com.renrivia.game.util.LogUtils;

public class EndingProgress {
    private final static String TAG = Class.class.getSimpleName();
    private ProgressBar mProgessBar;
    private int mPercent = 0;
    private View root;
    private boolean isFinish = false;
    private int speed;

    /**
     * 5 × 60 × 1000 = 300,000 ms.
     */
    private final int MAX_WAIT_TIME = 5 * 60 * 1000;
    private long showTime;
    private EndingProgressListener mListener;

    private String dispatchOrderNo;

    private final int HANDLE_MSG_UPDATE_PROGRESS = 0x01;
    private final int HANDLE_MSG_UPDATE_CHECK_ORDER = 0x02;

    /**
     * Counts down on every reply, success or error, to a repeated exit request; the order listener
     * sends another only while it is above 0.
     */
    private int tryCallExitStreamCnt = 2;

    BaseHttpListener exitStreamlistener = new BaseHttpListener() {
        @Override
        public void onSuccess(Object bean) {
            Log.d("jsh", "request exit stream success");
            tryCallExitStreamCnt--;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            tryCallExitStreamCnt--;
        }
    };

    BaseHttpListener<StreamOrderBean> checkOrderlistener = new BaseHttpListener<StreamOrderBean>() {
        @Override
        public void onSuccess(StreamOrderBean orderBean) {
            // A null bean schedules another poll in a second, even after isFinish is set.
            if (orderBean == null) {
                handler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_CHECK_ORDER, 1000);
                return;
            }
            LogUtils.LOGD(TAG, " orderBean.state " + orderBean.getState());
            // State 8 ends loading. State 1 with tries left sends exit again and keeps polling.
            // Any other reply polls again only until isFinish is set.
            if (orderBean.getState() == 8) {
                // 订单已经结束
                LogUtils.LOGD(TAG, " current order state is over.");
                endLoading();
            } else if (orderBean.getState() == 1 && tryCallExitStreamCnt > 0) {
                // 再次请求退出串流
                new ExitStreamApi("结束阶段二次调用", dispatchOrderNo, exitStreamlistener).doAction();
                handler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_CHECK_ORDER, 1000);
            } else {
                if (!isFinish) {
                    // 订单未结束
                    LogUtils.LOGD(TAG, " current order state is not over, waiting...");
                    handler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_CHECK_ORDER, 1000);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (!isFinish) {
                // 订单未结束
                LogUtils.LOGD(TAG, " get Orderstate error, waiting...");
                handler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_CHECK_ORDER, 1000);
            }
        }
    };

    public interface EndingProgressListener {
        void onComplite();
    }

    /**
     * The main looper makes every tick and poll run on the UI thread, whichever thread calls
     * showLoading or endLoading.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    private void onHandleMessage(Message msg) {
        switch (msg.what) {
            case HANDLE_MSG_UPDATE_PROGRESS:
                updateProgress();
                break;

            case HANDLE_MSG_UPDATE_CHECK_ORDER:
                checkOrderState();
                break;
        }
    }

    /**
     * Worked example from showLoading: speed starts at 100, so percent 1–49 wait 100 ms each
     * (about 4.9 s). Percent 50–89 wait 250 ms (10 s), and 90–99 wait 28,700 ms each (about 287
     * s), roughly filling the five-minute cap. Once isFinish is set, the remaining steps take 16
     * ms each, about 160 ms from 90 to 100.
     */
    private void updateProgress() {
        mPercent += 1;
        if (mPercent > 100) {
            mPercent = 100;
        }
        mProgessBar.setProgress(mPercent);

        // The timeout is tested only when a tick runs, so during the 28.7 s steps it can be
        // noticed up to that late.
        if (!isFinish && SystemClock.elapsedRealtime() - showTime >= MAX_WAIT_TIME) {
            isFinish = true;
        }

        if (isFinish) {
            speed = 16;
        } else if (mPercent >= LoadingStep.kAutoProgress2.value[0]) {
            speed = LoadingStep.kAutoProgress3.value[1];
        } else if (mPercent >= LoadingStep.kAutoProgress1.value[0]) {
            speed = LoadingStep.kAutoProgress2.value[1];
        }

        // Reaching 100 stops the tick loop.
        if (mPercent < 100) {
            handler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_PROGRESS, speed);
        } else {
            if (mListener != null) {
                mListener.onComplite();
            } else {
                LogUtils.LOGE(TAG, "why not listener ....");
            }
        }
    }

    /**
     * Takes the overlay root and progress bar from the GameView binding. The touch listener
     * returns true, so the overlay consumes touches and they do not reach views behind it.
     */
    public EndingProgress(GameView context, EndingProgressListener listener, String orderNo) {
        root = context.d.streamEnding.getRoot();
        mProgessBar = context.d.streamEnding.progressBar;
        mListener = listener;
        dispatchOrderNo = orderNo;

        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Counters reset on the calling thread; the views and both loops start on the main thread.
     */
    public void showLoading() {
        showTime = SystemClock.elapsedRealtime();
        mPercent = 0;
        speed = LoadingStep.kAutoProgress1.value[1];
        handler.post(new Runnable() {
            @Override
            public void run() {
                root.setVisibility(View.VISIBLE);
                mProgessBar.setProgress(mPercent);

                // Only pending progress ticks are removed, so a second showLoading restarts the
                // progress loop instead of running two.
                handler.removeMessages(HANDLE_MSG_UPDATE_PROGRESS);
                handler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_PROGRESS, 16);
                handler.sendEmptyMessageDelayed(HANDLE_MSG_UPDATE_CHECK_ORDER, 1000);
            }
        });
    }

    /**
     * Replaces any pending tick with an immediate one, so the 16 ms speed takes effect at once
     * instead of after up to 28.7 s.
     */
    public void endLoading() {
        isFinish = true;
        handler.removeMessages(HANDLE_MSG_UPDATE_PROGRESS);
        handler.sendEmptyMessage(HANDLE_MSG_UPDATE_PROGRESS);
    }

    /**
     * In each entry, value[0] is a percent threshold and value[1] is a tick delay in ms. Only the
     * delay of kAutoProgress3 is read.
     */
    private enum LoadingStep {
        // 进度阈值，刷新间隔
        kAutoProgress1(new int[]{50, 100}),
        kAutoProgress2(new int[]{90, 250}),
        kAutoProgress3(new int[]{100, 28700});

        private final int[] value;

        private LoadingStep(int[] value) {
            this.value = value;
        }

        public int[] getValue() {
            return value;
        }

        public static LoadingStep indexOf(int i) {
            return LoadingStep.values()[i];
        }
    }

    /**
     * The reply goes to checkOrderlistener, which decides whether to schedule the next poll.
     */
    private void checkOrderState() {
        new GetStreamOrderApi(checkOrderlistener, dispatchOrderNo).doAction();
    }
}
