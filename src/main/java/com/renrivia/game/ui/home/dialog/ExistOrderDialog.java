/*
 * A dialog telling the user an earlier order is still open, optionally with a countdown that
 * declines automatically. Callers set the service name or content, the app-order flag and the
 * callback, then call setBuilder, which builds the text and buttons through DialogFactory.
 * setCount starts a CountDownHandler that ticks once a second and rewrites the "( n s)" suffix.
 * When the count runs out, it calls the callback with false and -1 and closes the dialog.
 * Dismissal stops the ticks. onCreate removes pending entry 11, the value priority() returns, from
 * DialogPriorityManager.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.util.dialogmanager.DialogPriorityManager;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.TextViewUtil;

public class ExistOrderDialog extends CusViewDialog {
    private String content;
    /**
     * When true, a cancel button is added. When false, the cancel text passed to DialogFactory is
     * null.
     */
    private boolean isAppOrder = true;

    private TextView mContentTextView;
    private CountDownHandler handler;

    /**
     * The coloured text is kept so updateTime can edit the suffix in place without losing the
     * colour span.
     */
    private SpannableStringBuilder forground;

    private int count;
    private DialogConfirmCallback clickCallback;
    private String serviceName;

    public ExistOrderDialog(Context context) {
        super(context);
    }

    public ExistOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ExistOrderDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAppOrder(boolean isAppOrder) {
        this.isAppOrder = isAppOrder;
    }

    /**
     * Subtracts 10: passing 30 starts the countdown at 20. Call it before setBuilder when a
     * service name is set, because the initial suffix uses this.count. Only the first call creates
     * the handler; later calls change only the dialog's count, but each one queues another tick.
     */
    public void setCount(int count) {
        this.count = count - 10;

        if (handler == null) {
            handler = new CountDownHandler();
            handler.setCount(this.count);
            handler.setDialogWeakReference(this);
        }

        sendMessage();
    }

    /**
     * @param serviceName 服务名称
     * @param serviceType 服务类型，0-免费；1-付费；2-SVIP
     */
    public void setServiceName(String serviceName, int serviceType) {
        // Any type other than 1 or 0 gets the SVIP prefix.
        String preStr;
        if (serviceType == 1) {
            preStr = "付费-";
        } else if (serviceType == 0) {
            preStr = "免费-";
        } else {
            preStr = "SVIP-";
        }

        this.serviceName = TextUtils.concat(preStr, serviceName).toString();
    }

    public void setClickCallback(DialogConfirmCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void setBuilder(Builder builder) {
        String bodyContent;
        String sureBtnTxt;
        // Without a service name, the plain content and confirm label are used. With one, the
        // reconnect text ends in the seconds suffix, for example "( 20 s)" for a count of 20.
        if (TextUtils.isEmpty(serviceName)) {
            bodyContent = content;
            sureBtnTxt = "确定";
        } else {
            final String settingTimeStr = MessageFormat.format("( {0} s)", count);
            bodyContent =  TextUtils.concat("上次", this.serviceName, "的订单仍未结束\n是否重新进入？", settingTimeStr).toString();
            sureBtnTxt = "重连";
        }

        Builder builder1 = DialogFactory.createBuilder(builder,
                1,
                "",
                bodyContent,
                isAppOrder ? "取消" : null,
                sureBtnTxt,
                this.clickCallback);

        builder1.autoCancel(true);

        super.setBuilder(builder1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogPriorityManager.getInstance().removeDialogNeedShow(11);
        mContentTextView = findViewById(R.id.dialog_content);

        // Only the countdown variant is coloured. Otherwise forground stays null and updateTime
        // does nothing.
        if (!TextUtils.isEmpty(serviceName)) {
            changeColor(mContentTextView.getText().toString(), serviceName);
        }

        // Dismissal cancels pending ticks and releases the text view.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopMessage();
                mContentTextView = null;
            }
        });
    }

    private void sendMessage() {
        // Queues one tick, message 100, after one second. It does nothing once stopMessage has
        // cleared the handler.
        if (this.handler != null)
            this.handler.sendEmptyMessageDelayed(100, 1000L);
    }

    private void stopMessage() {
        if (this.handler != null) {
            this.handler.removeMessages(100);
            this.handler = null;
        }
    }

    /**
     * Replaces everything from the last "(" to the end. For example, "…( 20 s)" with newCount 19
     * becomes "…( 19 s)". The spanned text is reused so the colour stays.
     */
    private void updateTime(int newCount) {
        if (mContentTextView != null && forground != null) {
            String forgroundStr = forground.toString();

            int start = forgroundStr.lastIndexOf("(");
            final String settingTimeStr = MessageFormat.format("( {0} s)", newCount);

            if (start >= 0) {
                forground.replace(start, forgroundStr.length(), settingTimeStr);
                mContentTextView.setText(forground);
            }
        }
    }

    private void changeColor(String allStr, String colorStrs) {
        if (mContentTextView == null) return;
        forground = TextViewUtil.setForeground(allStr,
                RsUtil.getColor(R.color.cFCA71C),
                colorStrs);
        mContentTextView.setText(forground);
    }

    /**
     * Declines automatically: the callback gets false and -1. Since the countdown can finish
     * before the dialog is ever shown, an unshown dialog removes its pending priority entry
     * instead of dismissing.
     */
    private void stopCountDown() {
        if (clickCallback != null) {
            clickCallback.confirmCallback(false, -1);
        }

        if (isShowing()) {
            dismiss();
        } else {
            DialogPriorityManager.getInstance().removeDialogNeedShow(11);
        }
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep the dialog alive. The
     * no-argument Handler constructor uses the looper of the calling thread.
     */
    public static class CountDownHandler extends Handler {
        private int count = -1;
        private WeakReference<ExistOrderDialog> dialogWeakReference;

        public void setCount(int count) {
            this.count = count;
        }

        public void setDialogWeakReference(ExistOrderDialog dialog) {
            dialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogWeakReference == null || dialogWeakReference.get() == null) return;

            // Starting from 2: the first tick shows 1, the second shows 0, and the third stops. A
            // start of n therefore ends after n+1 seconds, and a start of 0 or below stops on the
            // first tick.
            if (count > 0) {
                count -= 1;
                dialogWeakReference.get().updateTime(count);
                dialogWeakReference.get().sendMessage();
            } else {
                dialogWeakReference.get().stopCountDown();
            }
        }
    }

    @Override
    public int priority() {
        return 11;
    }
}
