/*
 * Handles a tap on an in-app popup. It passes the message to the agent's notification click
 * handler and then to the optional in-app callback. Then it dismisses the popup from the tapped
 * view's activity and tracks the click.
 */
package com.umeng.message.proguard;

import android.app.Activity;
import android.view.View;

import com.umeng.message.UTrack;
import com.umeng.message.common.UPLog;

public final class PopupClickListener implements View.OnClickListener {
    public final PopupMessage popup;

    public PopupClickListener(PopupMessage popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        try {
            // A context that is not an Activity throws ClassCastException, which the outer catch
            // logs, so nothing else runs.
            Activity activity = (Activity) v.getContext();
            if (activity == null) {
                return;
            }
            UPLog.i("Pop", "click msgId:", popup.message.getMsgId());

            PushAgentImpl pushAgent = ConfigHolder.agent;
            // If the click handler throws, the outer catch skips both the dismissal and the click
            // tracking.
            pushAgent.getNotificationClickHandler().handleMessage(activity, popup.message);

            // Callback errors are caught separately, so the popup is still dismissed and the click
            // still tracked.
            try {
                if (pushAgent.inAppMessageCallback != null) {
                    pushAgent.inAppMessageCallback.onClick(AppContextHolder.getContext(), popup.message);
                }
            } catch (Throwable e) {
                UPLog.e("Pop", "onClick", e);
            }

            PopupDismisser.dismiss(activity);
            UTrack.getInstance().trackInAppNotifyClick(popup.message);
        } catch (Throwable e) {
            UPLog.e("Pop", e);
        }
    }
}
