/*
 * Process-wide singleton with two jobs: a one-shot handoff of the keyboard bean chosen for use
 * plus a show flag, and an inactivity timer. initCheck arms a 24-hour timer on a Handler, and each
 * checkOperate call restarts it with the same delay, so every reported operation pushes the
 * deadline back. When the timer fires, check opens a transparent web page over the current
 * activity and the timer is re-armed. dealCheckResult then acts on that page's answer. Both timer
 * methods do nothing while LoginManager has no infinite-info bean.
 */
package com.renrivia.game.ui.game.stream;

import android.app.Activity;
import android.os.Handler;

import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.game.GamePresenter;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.WebPresenter;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.ui.DispatcherPresenter;

public class CheckManager {
    private static CheckManager instance = new CheckManager();
    private boolean mIsShowKeyBoard;
    private UserKeyboardBean mCurrentUseKeyBoardBean;

    public static CheckManager getInstance() {
        return instance;
    }

    public void setShowKeyBoard(boolean isShow) {
        this.mIsShowKeyBoard = isShow;
    }

    /**
     * A null bean also clears the show flag, so canShowKeyBoard returns false until
     * setShowKeyBoard(true) is called again.
     */
    public void setCurrentUseKeyBoardBean(UserKeyboardBean userKeyboardBean) {
        if (null == userKeyboardBean) {
            mIsShowKeyBoard = false;
        }
        this.mCurrentUseKeyBoardBean = userKeyboardBean;
    }

    public boolean canShowKeyBoard() {
        return mIsShowKeyBoard;
    }

    /**
     * One-shot read: returns the stored bean and clears it, so a second call returns null until a
     * bean is set again.
     */
    public UserKeyboardBean getCurrentUseKeyBoardBean() {
        UserKeyboardBean temp = mCurrentUseKeyBoardBean;
        mCurrentUseKeyBoardBean = null;
        return temp;
    }

    /**
     * Set only by initCheck and reused by checkOperate; before any initCheck it is 0, so the
     * runnable would be posted with no delay.
     */
    int noOperateDelay;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class,
     * because the instance is built in the static initializer.
     */
    Handler handler = new Handler();
    Runnable noOperateRunnable = new Runnable() {
        @Override
        public void run() {
            check();
            // Re-arming makes the check repeat every 24 hours while no operation is reported.
            initCheck();
        }
    };

    public void initCheck() {
        if (LoginManager.getInfiniteInfoBean() == null) {
            return;
        }
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
        noOperateDelay = 24 * 60 * 60 * 1000;
        // Removing before posting keeps at most one pending run.
        handler.removeCallbacks(noOperateRunnable);
        handler.postDelayed(noOperateRunnable, noOperateDelay);
    }

    public void checkOperate() {
        if (LoginManager.getInfiniteInfoBean() == null) {
            return;
        }
        handler.removeCallbacks(noOperateRunnable);
        handler.postDelayed(noOperateRunnable, noOperateDelay);
    }

    public void cancel() {
        handler.removeCallbacks(noOperateRunnable);
    }

    private void check() {
        Activity activity = Zalrilor.currentActivity();
        if (activity == null) {
            return;
        }
        WebPresenter.startTransparent(activity, "https://static.example/app/#/suspectedHangupPage?dispatchOrderNo=");
        SwLog.push(SwLog.Site.Check.check);
    }

    /**
     * "1" confirms: the current activity is finished and success is logged. "2" ends the game: it
     * finishes the activity, exits the stream, finishes the current presenter if it is a
     * GamePresenter, and after 888 ms opens a result page over whatever activity is current then.
     * Other strings do nothing, and a null string throws NullPointerException at the switch.
     */
    public void dealCheckResult(String data) {
        switch (data) {
            case "1":
                // 确认
                Zalrilor.currentActivity().finish();
                SwLog.push(SwLog.Site.Check.success);
                break;
            case "2":
                // 结束游戏
                Zalrilor.currentActivity().finish();
                StreamManager.getInstance().exit();
                DispatcherPresenter presenter = DispatcherPresenter.currentPresenter();
                if (presenter instanceof GamePresenter) {
                    presenter.finish();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebPresenter.startTransparent(Zalrilor.currentActivity(), "https://static.example/app/#/breakSuccessPage");
                    }
                }, 888);
                SwLog.push(SwLog.Site.Check.failure);
                break;
        }
    }
}
