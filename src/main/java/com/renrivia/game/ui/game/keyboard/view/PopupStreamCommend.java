/*
 * Shows a recommended virtual keyboard in a popup at the top of the game screen and lets the
 * player preview or use it. check() requests a recommendation while no virtual keyboard is
 * showing. A successful response shows the popup, fills its text, registers it with NoticeManager
 * and starts a 7-second countdown that dismisses it. The player can also close it by swiping up
 * more than 50 px or by choosing preview or use. dismiss() clears that registration and cancels
 * the timer; resetCountDown restarts the timer with added time.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.databinding.PopupStreamKeyboardCommendBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.keyboard.GetKeyboardCommendApi;
import com.renrivia.game.ui.game.keyboard.PreviewKeyboardPresenter;
import com.renrivia.game.ui.game.stream.NoticeManager;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.util.LogUtils;

import java.text.MessageFormat;

/**
 * 工具条 推荐键盘
 */
public class PopupStreamCommend extends PopupWindow {
    PopupStreamKeyboardCommendBinding binding;
    GamePresenterDelegate gamePresenter;
    Activity activity;
    /**
     * Set in show() and read by the click handlers; null until a recommendation has been shown.
     */
    UserKeyboardBean userKeyboardBean;

    /**
     * Whole seconds left on the current countdown, written by onTick and read by resetCountDown;
     * volatile, so writes are visible to other threads.
     */
    private volatile int millisInFuture;
    private CountDownTimer countDownTimer;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.preview) {
                SwLog.push(SwLog.Site.VirtualKeyboard.previewCommend);
                PreviewKeyboardPresenter p = new PreviewKeyboardPresenter();
                p.setCommend(true);
                // Opens the preview with the keyboard's current using and collected states, then
                // closes this popup.
                p.start(activity,
                        userKeyboardBean,
                        gamePresenter,
                        VirtualKeyboardManager.isUsing(userKeyboardBean),
                        userKeyboardBean.isCollected(), null);
                dismiss();
            } else if (id == R.id.use) {
                SwLog.push(SwLog.Site.VirtualKeyboard.useCommend(userKeyboardBean.getPublicKeyboardId(), userKeyboardBean.getUserKeyboardId()));
                // Without a presenter, a use click only logs and dismisses.
                if (gamePresenter != null) {
                    VirtualKeyboardManager.useKeyboard(userKeyboardBean);
                    gamePresenter.switchKeyboard(userKeyboardBean);
                }
                dismiss();
            }
        }
    };

    BaseHttpListener<UserKeyboardBean> listener = new BaseHttpListener<UserKeyboardBean>() {
        @Override
        public void onSuccess(UserKeyboardBean data) {
            // The activity's content view supplies the window for showAtLocation.
            show(activity.findViewById(android.R.id.content), data);
        }
    };

    public PopupStreamCommend(Activity activity, GamePresenterDelegate gamePresenter) {
        super(activity, null, 0, org.zalrilor.lib.R.style.dialog_transparent);
        this.activity = activity;
        this.gamePresenter = gamePresenter;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_stream_keyboard_commend, null, false);
        binding.setClick(onClickListener);
        binding.getRoot().setOnTouchListener(onTouchListener);

        setContentView(binding.getRoot());
        setAnimationStyle(R.style.dialogTopAnim);
    }

    public void check(String keyboard) {
        if (!VirtualKeyboardManager.isShowing) {
            // Only the first three characters are sent: "abcdef" is queried as "abc", and shorter
            // strings go unchanged.
            if (keyboard.length() >= 3) keyboard = keyboard.substring(0, 3);
            GetKeyboardCommendApi api = new GetKeyboardCommendApi(listener, keyboard);
            api.doAction();
        }
    }

    private void show(View anchor, UserKeyboardBean userKeyboardBean) {
        // A missing response or a response without a keyboard bean shows nothing.
        if (userKeyboardBean == null || userKeyboardBean.getKeyboardBean() == null) return;
        SwLog.push(SwLog.Site.VirtualKeyboard.showCommend(userKeyboardBean.getPublicKeyboardId(), userKeyboardBean.getUserKeyboardId()));
        this.userKeyboardBean = userKeyboardBean;
        showAtLocation(anchor, Gravity.TOP, 0, 0);
        runCountDown(7);
        setData(userKeyboardBean);
        NoticeManager.getInstance().addStartGamePopupWindow(PopupStreamCommend.this);
    }

    /**
     * 设置推荐键盘文案
     */
    private void setData(UserKeyboardBean userKeyboardBean) {
        binding.title.setText(MessageFormat.format("推荐游戏按键《{0}》", userKeyboardBean.getKeyboardName()));
        // Type 3 shows the use count, and types 1 and 2 name the player's own or collected list;
        // any other type leaves the description unchanged.
        switch (userKeyboardBean.getType()) {
            case 3:
                binding.describe.setText(MessageFormat.format("使用人次：{0}", userKeyboardBean.getUseCounts()));
                break;
            case 1:
                binding.describe.setText("来自“我的按键”");
                break;
            case 2:
                binding.describe.setText("来自“我的收藏”");
                break;
        }
    }

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Y at the last down, compared with the up position to detect an upward swipe.
        float y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    y = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Example: down at y=300 and up at y=240 gives 60 > 50, so the popup closes; a
                    // downward swipe gives a negative difference and never closes it.
                    if (y - event.getY() > 50) {
                        dismiss();
                    }
                    break;
            }
            return false;
        }
    };

    @Override
    public void dismiss() {
        // Clears NoticeManager's reference before closing, whether the close came from a swipe, a
        // button or the timer.
        NoticeManager.getInstance().addStartGamePopupWindow(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    /**
     * 运行倒计时
     *
     * @param count 秒
     */
    private void runCountDown(int count) {
        LogUtils.LOGD("kb.debug", "PopupStreamCommend.runCountDown.count " + count);
        // Reset so that a restart before the first tick counts zero seconds left.
        millisInFuture = 0;
        // Ticks every 100 ms; for example, 6,450 ms left is stored as 6 seconds.
        countDownTimer = new CountDownTimer(count * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisInFuture = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
    }

    /**
     * 重置倒计时
     */
    public void resetCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Example: with 3 seconds left, the new countdown runs 14 - 3 = 11 seconds; with 0 left,
        // it runs 14.
        runCountDown(14 - millisInFuture);
    }
}
