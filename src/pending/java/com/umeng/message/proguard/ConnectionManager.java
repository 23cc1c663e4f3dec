/*
 * Drives the push tunnel connection through the shared INSTANCE. It initializes the tunnel once,
 * reconnects it, decides when to register again, and turns tunnel results into intents queued for
 * UmengMessageHandlerService. connect, ping and sendAck are the entry points. The inherited
 * callback handlers set authed and connected, then call back into needRegister and the result
 * methods here. The registering flag links both sides: onFailed reports only while it is set,
 * onRegisterResult reports when it is set or the token changed, and both clear it.
 */
package com.umeng.message.proguard;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.common.UPLog;
import com.umeng.message.component.UmengMessageHandlerService;
import com.umeng.utunnel.TManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ConnectionManager extends ConnectionCallback {

    public static final ConnectionManager INSTANCE = new ConnectionManager();

    public volatile boolean registering;

    public final TManager tManager;

    public volatile boolean initCalled;
    public volatile String deviceToken;
    /**
     * Sentinel head of a singly linked task list. It holds no task, and addTask never compares its
     * name.
     */
    public final TaskNode taskHead;
    public ScheduledFuture scheduledFuture;


    public ConnectionManager() {
        this.tManager = TManager.getInstance();
        this.taskHead = new TaskNode(null, "rt");
    }

    // appends the task unless one with the same name is already queued
    public final void addTask(Runnable task, String name) {
        TaskNode current = this.taskHead;

        // Walks to the tail, comparing each real node's name, and appends after the last node. A
        // second ack arriving while one is queued is therefore dropped.
        while (null != current.next) {
            current = current.next;
            if (TextUtils.equals(current.name, name)) {
                return;
            }
        }

        current.next = new TaskNode(task, name);
    }

    public final boolean ping() {
        try {
            // Before init, ping only starts initialization and returns false.
            if (!this.initCalled) {
                this.connect(false);
            } else {
                if (!this.initSucceeded) {
                    return false;
                }

                boolean connected = this.connected;

                if (!connected) {
                    long curTime = SystemClock.elapsedRealtime();
                    long interval = curTime - this.lastPingTime;
                    // Reconnects are throttled to one per 2000 ms. With lastPingTime 10000 and now
                    // 11500, the interval of 1500 is skipped, yet lastPingTime still moves to
                    // 11500, so frequent pings keep postponing the reconnect.
                    if (interval > 2000L) {
                        this.tManager.Reconnect();
                    } else {
                        UPLog.i("ConnMgr", "ping interval < 2s, current:", interval);
                    }

                    this.lastPingTime = SystemClock.elapsedRealtime();
                } else {
                    UPLog.i("ConnMgr", "ping current already connected");
                }

                // Uses the connected value read above, not a fresh read of the field.
                if (connected && this.authed) {
                    this.needRegister();
                    Heartbeat.getInstance().restart();
                }

                return true;
            }
        } catch (Throwable e) {
            UPLog.e("ConnMgr", e);
        }

        return false;
    }

    public final void connect(boolean withRegister) {
        try {
            // Set before any branch so that a failure or result from this attempt is reported to
            // the handler service.
            this.registering = withRegister;
            if (this.authed) {
                if (!this.connected) {
                    this.tManager.Reconnect();
                } else if (!this.needRegister()) {
                    this.onRegisterResult(false, MessageSharedPrefs.getInstance(AppContextHolder.get()).a());
                }

            } else {
                // Init runs at most once per instance. While init is pending and auth has not
                // arrived, later calls do nothing.
                if (!this.initCalled) {
                    this.initCalled = true;
                    String cfg = PushRequestBuilder.buildAuthUrl(AppContextHolder.get());
                    UPLog.i("ConnMgr", "u-tunnel ver:", this.tManager.getVersion(), "cfg:", cfg);
                    this.tManager.Init(cfg, "", this);
                    this.lastPingTime = SystemClock.elapsedRealtime();
                }
            }
        } catch (Throwable throwable) {
            UPLog.e("ConnMgr", throwable);
            // Any exception, including one from building the config, is reported as code -1. It
            // reaches the handler service only if registering is set.
            this.onFailed("init failed: " + throwable.getMessage(), -1);
        }
    }

    @Override
    public final void onEnableResult(boolean success, int errCode, String reason) {
        Intent intent = new Intent("com.umeng.message.action.handle");
        intent.putExtra("um_command", "enable");
        intent.putExtra("status", success);
        if (!success) {
            intent.putExtra("code", String.valueOf(errCode));
            intent.putExtra("desc", reason);
        }

        ServiceHelper.enqueueIntent(intent, UmengMessageHandlerService.class);
    }

    @Override
    public final void onFailed(String reason, int errCode) {
        if (this.registering) {
            Intent intent = new Intent("com.umeng.message.action.handle");
            intent.putExtra("um_command", "register");
            intent.putExtra("status", false);
            intent.putExtra("code", String.valueOf(errCode));
            intent.putExtra("desc", reason);
            ServiceHelper.enqueueIntent(intent, UmengMessageHandlerService.class);
            this.registering = false;
        }
    }

    @Override
    public final void onRegisterResult(boolean tokenChanged, String token) {
        // A result is broadcast when the caller asked to register or the token changed. Otherwise
        // nothing is broadcast, but the steps below still run.
        if (this.registering || tokenChanged) {
            Intent intent = new Intent("com.umeng.message.action.handle");
            intent.putExtra("um_command", "register");
            intent.putExtra("status", true);
            intent.putExtra("registration_id", token);
            ServiceHelper.enqueueIntent(intent, UmengMessageHandlerService.class);
        }

        this.registering = false;
        this.deviceToken = token;
        Heartbeat.getInstance().restart();
        TaskExecutor.execute(new SyncTask(this));
        // SyncTask runs at once and DelayedSyncTask runs 1500 ms later on the shared executor.
        TaskExecutor.schedule(new DelayedSyncTask(this), 1500L, TimeUnit.MILLISECONDS);
    }

    // registers again when anything recorded at the last registration has changed or is older than a day
    public final boolean needRegister() {
        Application app = AppContextHolder.get();
        MessageSharedPrefs ms = MessageSharedPrefs.getInstance(app);
        boolean regIdNull = TextUtils.isEmpty(ms.a());
        String lastAppKey = PrefStore.getString(ms.b.prefixKey("last_reg_ak"), "");
        boolean akDiff = !TextUtils.equals(lastAppKey, UMUtils.getAppkey(ms.a));
        String lastAppVer = PrefStore.getString(ms.b.prefixKey("last_reg_app_ver"), "");
        boolean verDiff = !TextUtils.equals(lastAppVer, UMUtils.getAppVersionName(ms.a));
        long lastRegTime = ms.b.getLong("last_reg_ts", 0L);
        // 86400000 ms is 24 hours. abs makes a clock set backwards count as expired, and 0 or less
        // means no registration was recorded. A registration 25 hours old therefore triggers a new
        // one.
        boolean regTimeExpired = lastRegTime <= 0L || Math.abs(System.currentTimeMillis() - lastRegTime) > 86400000L;
        String lastDeviceId = PrefStore.getString(ms.b.prefixKey("last_reg_did"), "");
        boolean didDiff = !TextUtils.equals(lastDeviceId, DeviceIdProvider.getDeviceId(ms.a));
        int lastNtfStatus = ms.b.getInt("last_reg_ntf", -1);
        boolean ntfDiff = lastNtfStatus != DeviceIdProvider.getNotificationStatus(ms.a);
        UPLog.d("Prefs", "isNeedRegister regId:" + regIdNull + ", ak:" + akDiff + ", appVer:" + verDiff + ", regTime:" + regTimeExpired + ", did:" + didDiff + ", ntfStatus:" + ntfDiff);

        // Any one of the six checks being true leads to sending a Register request here. So
        // calling this method has that side effect whenever it returns true.
        if (!regIdNull && !akDiff && !verDiff && !regTimeExpired && !didDiff && !ntfDiff) {
            return false;
        } else {
            try {
                String regJson = PushRequestBuilder.buildRegisterJson(app);
                UPLog.i("ConnMgr", "register:", regJson);
                this.tManager.Register(regJson, this);
            } catch (Throwable throwable) {
                UPLog.e("ConnMgr", throwable);
            }

            // Returns true even when building or sending the request threw, so callers skip the
            // cached-token report.
            return true;
        }
    }

    @Override
    public final void onDisableResult(boolean success, int errCode, String reason) {
        Intent intent = new Intent("com.umeng.message.action.handle");
        intent.putExtra("um_command", "disable");
        intent.putExtra("status", success);
        if (!success) {
            intent.putExtra("code", String.valueOf(errCode));
            intent.putExtra("desc", reason);
        }

        ServiceHelper.enqueueIntent(intent, UmengMessageHandlerService.class);
    }

    public final void sendAck(String ackJson) {
        try {
            AckTask task = new AckTask(this, ackJson);
            // The ack runs immediately only when both authed and connected. Otherwise it is queued
            // under the name ack, and a ping is attempted only if auth has already succeeded.
            if (this.authed && this.connected) {
                task.run();
            } else {
                UPLog.i("ConnMgr", "ack task cached auth:", this.authed, "connect:", this.connected);
                this.addTask(task, "ack");
                if (this.authed) {
                    this.ping();
                }
            }
        } catch (Throwable e) {
            UPLog.e("ConnMgr", e);
        }
    }
}
