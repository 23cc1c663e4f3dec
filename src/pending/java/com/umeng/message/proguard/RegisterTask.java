/*
 * Runs push registration as a Runnable. It checks silent mode, the manifest (only when the agent's
 * check flag is set), the app key and the message secret, and returns early if any of them fails.
 * It then enables the two message services and queues a "register" command intent to the receiver
 * service. Next it marks the shared state as registered and optionally uploads logs. Finally it
 * starts config loading and push initialization.
 */
package com.umeng.message.proguard;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.common.UPLog;
import com.umeng.message.component.UmengMessageHandlerService;
import com.umeng.message.component.UmengMessageReceiverService;

public final class RegisterTask implements Runnable {
    public final PushAgentImpl pushAgent;

    public RegisterTask(final PushAgentImpl pushAgent) {
        this.pushAgent = pushAgent;
    }

    @Override
    public final void run() {
        // The failure callback runs on every exit except a completed registration.
        boolean succeeded = false;
        try {
            if (FileUtil.isSilentMode()) {
                UPLog.e("Mgr", "init failed. silent mode!");
                return;
            }
            final Application application = AppContextHolder.getApplication();
            // When pushCheckEnabled is false the manifest is not inspected at all, so registration
            // proceeds regardless of its contents.
            if (pushAgent.pushCheckEnabled && !ManifestChecker.checkManifest(application)) {
                UPLog.e("Mgr", "AndroidManifest config error!");
                return;
            }
            final String appKey = pushAgent.getMessageAppkey();
            if (TextUtils.isEmpty(appKey)) {
                UPLog.e("Mgr", "Appkey empty!");
                return;
            }
            final String messageSecret = pushAgent.getMessageSecret();
            if (TextUtils.isEmpty(messageSecret)) {
                UPLog.e("Mgr", "MessageSecret empty!");
                return;
            }

            ServiceHelper.enableService(
                    application,
                    UmengMessageHandlerService.class
            );
            ServiceHelper.enableService(
                    application,
                    UmengMessageReceiverService.class
            );

            // The secret is deliberately logged as a mask; only the app key appears in clear text.
            UPLog.i("Mgr", "version:", "7.0.4", "appkey:", appKey, "appSecret:", "******");

            final Intent intent = new Intent("com.umeng.message.action.notify");
            intent.putExtra("um_command", "register");
            ServiceHelper.enqueueIntent(intent, UmengMessageReceiverService.class);
            StateHolder.instance.isRegistered = true;
            if (FileUtil.shouldUploadLog(application)) {
                NetworkChangeHandler.registerReceiver();
                UPLog.upload();
            }

            final ConfigManager2 configManager = ConfigManager2.instance;
            TaskRunner.execute(new ConfigLoadTask(configManager, application));
            PushInitializer.start(application);
            // Set last, so a throw from any earlier step, including config loading or
            // initialization, still reaches the failure branch.
            succeeded = true;
        } catch (Throwable e) {
            UPLog.e("Mgr", e);
        } finally {
            if (!succeeded) {
                UPLog.e("Mgr", "register failed! code: -1");
                // A nested try keeps an exception thrown by the app's callback from escaping run;
                // it is only logged.
                try {
                    UPushRegisterCallback registerCallback = pushAgent.registerCallback;
                    if (registerCallback != null) {
                        registerCallback.onFailure("-1", "register failed.");
                    }
                } catch (Throwable e) {
                    UPLog.e("Mgr", e);
                }
            }
        }
    }
}
