/*
 * Counts down to two moments of a stock window with delayed Handler messages and forwards each to
 * one registered StockTimeListener. startCountDown schedules the messages, CountDownHandler
 * delivers them to notifyListener, and a timeout that fires with no listener is stored in
 * mCountDownState and replayed once by registerListener. Because reset() unregisters the listener,
 * register after startCountDown; the instance also carries the package-time flag and the
 * timeout-tip value.
 */
package com.renrivia.game.ui.home.cloudpc.helper.timing;

import android.os.Handler;
import android.os.Message;

public class StockTimeCountHelper {
    public static final int END_STATE = -1;
    public static final int APPOINT_STATE = 2;
    public static final int ENABLE_STATE = 3;
    public static final int APPOINT_TIME_WHAT = 100;
    public static final int BEGIN_TIME_WHAT = 200;
    public static final int USING_WHAT = 99;
    public static final int PACKAGE_TIME_OUT_WHAT = 201;

    /**
     * Holds at most one pending timeout; if both fire unheard, the later overwrites the earlier
     * and only it is replayed.
     */
    private volatile int mCountDownState = END_STATE;
    private static StockTimeCountHelper instance;
    private CountDownHandler countDownHandler;
    private long mAppointmentTime = 0;

    private boolean mIsInPackageTime = false;

    /**
     * -1 after reset, 1 after a package timeout, or any value given to updateNeedShowTimeOutTps;
     * isNeedShowTimeOutTps is true only while negative and needCancelStream only at 2.
     */
    private int mNeedShowTimeOutTps = -1;

    private StockTimeListener timeListener;

    public static StockTimeCountHelper getInstance() {
        if (instance == null) {
            instance = new StockTimeCountHelper();
        }
        return instance;
    }

    private StockTimeCountHelper() {
    }

    public void updateNeedShowTimeOutTps(int tps) {
        this.mNeedShowTimeOutTps = tps;
    }

    public void setInPackageTimeState(boolean inPackageTime){
        this.mIsInPackageTime = inPackageTime;
    }

    public boolean isInPackageTime(){
        return mIsInPackageTime;
    }

    public boolean isNeedShowTimeOutTps() {
        return mNeedShowTimeOutTps < 0;
    }

    public boolean needCancelStream() {
        return mNeedShowTimeOutTps == 2;
    }

    private void resetState(int countDownState) {
        this.mCountDownState = countDownState;
    }

    public long getAppointmentTime() {
        // Positive values are milliseconds turned into whole minutes by integer division, e.g.
        // 150000 becomes 2; zero or negative values come back unchanged.
        return mAppointmentTime > 0 ? mAppointmentTime / 60000 : mAppointmentTime;
    }

    public void registerListener(StockTimeListener listener) {
        this.timeListener = listener;
        // Replaying clears the pending state, so a second registration does not fire the same
        // timeout again.
        if (mCountDownState == APPOINT_STATE) {
            timeListener.appointTimeOut();
            resetState(END_STATE);
        } else if (mCountDownState == ENABLE_STATE) {
            timeListener.beginTimeOut();
            resetState(END_STATE);
        }
    }

    public void unRegister() {
        this.timeListener = null;
    }

    public boolean isRegister() {
        return timeListener != null;
    }

    public void notifyListener(int what) {
        switch (what) {
            case BEGIN_TIME_WHAT:
                if (timeListener != null) {
                    resetState(END_STATE);
                    timeListener.beginTimeOut();
                } else {
                    resetState(ENABLE_STATE);
                }
                break;
            case APPOINT_TIME_WHAT:
                if (timeListener != null) {
                    resetState(END_STATE);
                    timeListener.appointTimeOut();
                } else {
                    resetState(APPOINT_STATE);
                }
                break;
            case USING_WHAT:
                if (timeListener != null) {
                    timeListener.stockTimeInUse();
                }
                break;
            case PACKAGE_TIME_OUT_WHAT:
                if (timeListener != null) {
                    timeListener.packageTimeOutOf();
                }
                // Set even with no listener, which makes isNeedShowTimeOutTps false until the next
                // reset.
                mNeedShowTimeOutTps = 1;
                break;

        }
    }

    public void startCountDown(long time, long buyStockTime, long stockTime) {
        if ((countDownHandler) == null) {
            // Built without a Looper argument, the Handler binds to the calling thread's Looper,
            // so messages are handled on that thread.
            countDownHandler = new CountDownHandler();
            countDownHandler.setInstance(this);
        }
        reset();

        long delay = 0;
        long stockDelay = 0;
        // Example: time 1000, stockTime 5000, buyStockTime 8000 give an APPOINT message after 4000
        // ms, a BEGIN message after 7000 ms and mAppointmentTime 3000. Between stockTime and
        // buyStockTime only BEGIN is sent and mAppointmentTime keeps its previous value; at or
        // past buyStockTime nothing is sent.
        if (time < stockTime) {
            delay = stockTime - time;
            stockDelay = buyStockTime - time;
            mAppointmentTime = stockDelay - delay;
        } else if (time < buyStockTime) {
            delay = 0;
            stockDelay = buyStockTime - time;
        }
        if (delay > 0) {
            countDownHandler.sendEmptyMessageDelayed(APPOINT_TIME_WHAT, delay);
        }
        if (stockDelay > 0) {
            countDownHandler.sendEmptyMessageDelayed(BEGIN_TIME_WHAT, stockDelay);
        }
    }

    public void destroy() {
        reset();
        countDownHandler = null;
        // Clearing the static field makes the next getInstance() create a fresh helper.
        instance = null;
    }

    public void reset() {
        if (countDownHandler != null) {
            countDownHandler.removeMessages(APPOINT_TIME_WHAT);
            countDownHandler.removeMessages(BEGIN_TIME_WHAT);
        }
        mNeedShowTimeOutTps = -1;
        mIsInPackageTime = false;
        resetState(END_STATE);
        unRegister();
    }

    public static class CountDownHandler extends Handler {
        /**
         * Plain reference to the helper; messages arriving after destroy() cleared it are dropped.
         */
        private StockTimeCountHelper weakReference;

        public void setInstance(StockTimeCountHelper instance) {
            this.weakReference = instance;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference != null) {
                weakReference.notifyListener(msg.what);
            }
        }

        public void destroy() {
            weakReference = null;
        }

    }

}
