/*
 * Sends a disable-push request through the owner's tunnel. It uses the stored device token or,
 * when none is stored, the token kept in memory from the last registration. The tunnel reports the
 * outcome through onDisableComplete, which calls onDisableResult.
 */
package com.umeng.message.proguard;

import android.text.TextUtils;

import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.common.UPLog;

public final class DisableTask implements Runnable {

    public final ConnectionManager owner;

    public DisableTask(ConnectionManager connMgr) {
        this.owner = connMgr;
    }

    @Override
    public final void run() {
        try {
            String lastToken = MessageSharedPrefs.getInstance(AppContextHolder.get()).a();
            String deviceToken;
            if (TextUtils.isEmpty(lastToken)) {
                deviceToken = this.owner.deviceToken;
            } else {
                deviceToken = lastToken;
            }

            // With no token from either source, the tunnel is not called and failure code -2 is
            // reported directly.
            if (!TextUtils.isEmpty(deviceToken)) {
                String disableJson = PushRequestBuilder.buildDisablePushJson(deviceToken);
                UPLog.i("ConnMgr", "disable:", disableJson);
                this.owner.tManager.Disable(disableJson, this.owner);

            } else {
                UPLog.e("ConnMgr", "disable skipped,", "deviceToken empty");
                this.owner.onDisableResult(false, -2, "deviceToken empty");
            }
        } catch (Throwable throwable) {
            UPLog.e("ConnMgr", throwable);
        }
    }

}
