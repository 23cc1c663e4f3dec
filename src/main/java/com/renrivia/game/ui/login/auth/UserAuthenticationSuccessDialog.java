/*
 * Shows a success notice whose button runs the caller's listener, and runs that listener by itself
 * after a five-second countdown. onCreate loads the layout, and initListener binds the button and
 * points the DelayHandler at the dialog. The handler then ticks once a second and updates the
 * button text. The button and the final tick both go through notifyCallBack, which detaches the
 * handler first so that a late tick cannot run the listener again.
 */
package com.renrivia.game.ui.login.auth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class UserAuthenticationSuccessDialog extends Dialog {
    public static final int WHAT = 100;
    private TextView successBtn;
    private View.OnClickListener clickListener;
    private DelayHandler handle = new DelayHandler();

    private UserAuthenticationSuccessDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public static UserAuthenticationSuccessDialog getInstance(Context context, View.OnClickListener origin) {
        UserAuthenticationSuccessDialog dialog = new UserAuthenticationSuccessDialog(context);
        dialog.clickListener = origin;
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(com.renrivia.game.R.layout.user_dialog_auth_success);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        initListener();
        // The first tick comes after one second. With count starting at 5, the ticks show 4, 3, 2
        // and 1 seconds, and the fifth tick, about five seconds in, calls notifyCallBack.
        handle.sendEmptyMessageDelayed(WHAT, 1000);
    }

    private void initListener() {
        Window window = getWindow();
        successBtn = (TextView) window.findViewById(com.renrivia.game.R.id.success);
        successBtn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                notifyCallBack();
            }
        });
        // Set after successBtn is found, because every tick writes to that button.
        handle.setTarget(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void notifyCallBack(){
        handle.clear();
        if (null != clickListener) {
            // The listener receives null as its view.
            clickListener.onClick(null);
        }
        dismiss();
    }

    private static class DelayHandler extends Handler {
        /**
         * A weak reference held by a static class keeps a queued message from holding the dialog
         * in memory.
         */
        private WeakReference<UserAuthenticationSuccessDialog> target;
        private int count = 5;

        public void setTarget(UserAuthenticationSuccessDialog target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A cleared or collected target ends the countdown here, and this is how clear stops a
            // tick still in the queue.
            if (target == null || target.get() == null) {
                return;
            }
            count--;
            UserAuthenticationSuccessDialog dialog = target.get();
            if(count<=0){
                dialog.notifyCallBack();
            }else{
                dialog.successBtn.setText("立即使用（"+count+"s）");
                sendEmptyMessageDelayed(WHAT,1000);
            }
        }

        /**
         * Nulling target is what stops later ticks, through the early return in handleMessage.
         */
        public void clear() {
            removeCallbacksAndMessages(WHAT);
            if (null != target) {
                target.clear();
                target = null;
            }
        }
    }
}
