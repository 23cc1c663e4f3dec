/*
 * Dismisses an in-app popup from the tapped view's activity and logs its message id, catching any
 * error.
 */
package com.umeng.message.proguard;

import android.app.Activity;
import android.view.View;

import com.umeng.message.common.UPLog;

public final class PopupCloseListener implements View.OnClickListener {

    public final PopupMessage popup;

    public PopupCloseListener(PopupMessage popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        try {
            // A non-Activity context throws ClassCastException here, which the catch below logs.
            Activity activity = (Activity) v.getContext();
            if (activity == null) {
                return;
            }
            UPLog.i("Pop", "close msgId:", popup.message.getMsgId());
            PopupDismisser.dismiss(activity);
        } catch (Throwable e) {
            UPLog.e("Pop", "onDismiss", e);
        }
    }
}
