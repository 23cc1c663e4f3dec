/*
 * Sends an enable-push request through the owner's tunnel, preferring the token in
 * MessageSharedPrefs over the in-memory deviceToken. The outcome comes back via onEnableComplete
 * and then onEnableResult.
 */
package com.umeng.message.proguard;

import android.text.TextUtils;

import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.common.UPLog;

public final class EnableTask implements Runnable {

    public final ConnectionManager owner;

    public EnableTask(ConnectionManager connMgr) {
        this.owner = connMgr;
    }

    @Override
    public final void run() {
        try {
            String lastToken = MessageSharedPrefs.getInstance(AppContextHolder.get()).a();
            String execToken;
            if (TextUtils.isEmpty(lastToken)) {
                execToken = this.owner.deviceToken;
            } else {
                execToken = lastToken;
            }

            // If both token sources are empty, onEnableResult is called at once with code -2 and
            // the tunnel is skipped.
            if (!TextUtils.isEmpty(execToken)) {
                String enableJson = PushRequestBuilder.buildEnablePushJson(execToken);
                UPLog.i("ConnMgr", "enable:", enableJson);
                this.owner.tManager.Enable(enableJson, this.owner);

            } else {
                UPLog.e("ConnMgr", "enable skipped,", "deviceToken empty");
                this.owner.onEnableResult(false, -2, "deviceToken empty");
            }
        } catch (Throwable throwable) {
            UPLog.e("ConnMgr", throwable);
        }
    }

}
