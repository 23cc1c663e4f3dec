/*
 * A background work service that turns intents carrying the action
 * "com.umeng.message.action.notify" into push-connection work, choosing the work by the
 * "um_command" extra. onHandleWork filters by action and passes the command to handleCommand,
 * which uses the shared ConnectionManager singleton for each branch. Enable, disable and
 * third-party token reports run at once only when that manager is both authed and connected;
 * otherwise they are cached under a key for later. Click, dismiss and "msg_tx" commands build
 * MsgDO status reports, and "reconnect" reschedules a reconnect task. Incoming messages ("msg_rx")
 * go through onMessageReceived, which decrypts, stores, deduplicates and tracks them, then
 * forwards the JSON to a handler service. onCreate stores the application context that the
 * "msg_rx" path later reads back.
 */
package com.umeng.message.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UTrack;
import com.umeng.message.common.UPLog;
import com.umeng.message.entity.UMessage;
import com.umeng.message.proguard.AppContextHolder;
import com.umeng.message.proguard.MessageRecorder;
import com.umeng.message.proguard.ServiceHelper;
import com.umeng.message.proguard.WorkService;
import com.umeng.message.proguard.TaskExecutor;
import com.umeng.message.proguard.ReconnectTask;
import com.umeng.message.proguard.EnableTask;
import com.umeng.message.proguard.DisableTask;
import com.umeng.message.proguard.ReportTokenTask;
import com.umeng.message.proguard.ConnectionManager;
import com.umeng.message.proguard.HmacSigner;
import com.umeng.message.proguard.DeviceIdProvider;
import com.umeng.message.proguard.FileUtil;
import com.umeng.message.proguard.ConfigHolder;
import com.umeng.message.proguard.PushAgentImpl;
import com.umeng.ut.device.UTDevice;

import java.lang.reflect.Method;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.android.agoo.common.MsgDO;
import org.android.agoo.control.AgooFactory;
import org.android.agoo.message.MessageService;
import org.json.JSONObject;

public final class UmengMessageReceiverService extends WorkService {

    /**
     * Runs one command; a null or unrecognised command matches no branch and does nothing.
     */
    private void handleCommand(String command, Intent srcIntent) {
        // Silent mode is checked before any branch, so while it is on every command, including
        // incoming messages, is dropped.
        if (FileUtil.isSilentMode()) {
            UPLog.e(UmengMessageReceiverService.TAG, "silent mode!");
            return;
        }

        if ("register".equals(command)) {
            ConnectionManager.instance.register(true);
        } else if ("enable".equals(command)) {
            ConnectionManager manager = ConnectionManager.instance;
            try {
                // Enable needs a prior registration; without one, the failure is reported through
                // notifyEnableResult with code -1 and no task is built.
                if (!manager.registered) {
                    UPLog.e("ConnMgr", "enable failed:", "please first call PushAgent#register().");
                    manager.notifyEnableResult(false, -1, "please first call PushAgent#register().");
                } else {
                    EnableTask task = new EnableTask(manager);
                    // Both flags must be true to run now. Otherwise the task is cached under the
                    // fixed key "enable".
                    if (manager.authed && manager.connected) {
                        task.run();
                    } else {
                        UPLog.i("ConnMgr", "enable task cached auth:", manager.authed, "connect:", manager.connected);
                        manager.cacheTask(task, "enable");
                        // A connection check is started only when already authed; when not authed,
                        // this branch leaves the cached task waiting.
                        if (manager.authed) {
                            manager.checkConnect();
                        }
                    }
                }
            } catch (Throwable e) {
                // Throwable is caught so a failing task or manager call cannot escape the worker
                // thread.
                UPLog.e("ConnMgr", e);
            }
        } else if ("disable".equals(command)) {
            ConnectionManager manager = ConnectionManager.instance;
            try {
                // Mirrors the enable branch, reporting failure through notifyDisableResult and
                // caching under the key "disable".
                if (!manager.registered) {
                    UPLog.e("ConnMgr", "disable failed:", "please first call PushAgent#register().");
                    manager.notifyDisableResult(false, -1, "please first call PushAgent#register().");
                } else {
                    DisableTask task = new DisableTask(manager);
                    if (manager.authed && manager.connected) {
                        task.run();
                    } else {
                        UPLog.i("ConnMgr", "disable task cached auth:", manager.authed, "connect:", manager.connected);
                        manager.cacheTask(task, "disable");
                        if (manager.authed) {
                            manager.checkConnect();
                        }
                    }
                }
            } catch (Throwable e) {
                UPLog.e("ConnMgr", e);
            }
        } else if ("msg_tx".equals(command)) {
            MsgDO msg = MsgDO.fromIntent(srcIntent);
            // A rebuilt message with no ids is not reported.
            if (!TextUtils.isEmpty(msg.msgIds)) {
                ConnectionManager.instance.report(MsgDO.toJson(msg));
            }
        } else if ("click".equals(command)) {
            String msgId = srcIntent.getStringExtra("msg_id");
            String source = srcIntent.getStringExtra("source");
            UPLog.i(TAG, "click msgId:", msgId, "source", source);

            // A click without a msg_id is ignored. Otherwise status "8" is written locally through
            // AgooFactory and then reported with the given source.
            if (!TextUtils.isEmpty(msgId)) {
                MsgDO msg = new MsgDO();
                msg.evokeAppStatus = 1;
                msg.msgIds = msgId;
                msg.messageSource = source;
                msg.msgStatus = "8";
                AgooFactory.updateMsgStatus(msgId, "8");
                ConnectionManager.instance.report(MsgDO.toJson(msg));
            }
        } else if ("dismiss".equals(command)) {
            String msgId = srcIntent.getStringExtra("msg_id");
            UPLog.i(TAG, "dismiss msgId:", msgId);
            // Same as click, but with status "9" and the source fixed to "accs" instead of read
            // from the intent.
            if (!TextUtils.isEmpty(msgId)) {
                MsgDO msg = new MsgDO();
                msg.evokeAppStatus = 1;
                msg.msgIds = msgId;
                msg.messageSource = "accs";
                msg.msgStatus = "9";
                AgooFactory.updateMsgStatus(msgId, "9");
                ConnectionManager.instance.report(MsgDO.toJson(msg));
            }
        } else if ("msg_rx".equals(command)) {
            onMessageReceived(AppContextHolder.getContext(), srcIntent);
        } else if ("third_token".equals(command)) {
            String token = srcIntent.getStringExtra("third_token");
            // An empty or missing token is skipped before any task is built.
            if (TextUtils.isEmpty(token)) {
                UPLog.i(UmengMessageReceiverService.TAG, "third token report skipped, data empty!");
                return;
            }

            ConnectionManager manager = ConnectionManager.instance;
            try {
                ReportTokenTask task = new ReportTokenTask(manager, token);
                if (manager.authed && manager.connected) {
                    task.run();
                } else {
                    UPLog.i("ConnMgr", "report token task cached, auth:", manager.authed, "connect:", manager.connected);
                    // The cache key includes the token's hash, so repeats of one token share a key
                    // while different tokens get separate entries.
                    manager.cacheTask(task, "report_" + token.hashCode());
                    if (manager.authed) {
                        manager.checkConnect();
                    }
                }
            } catch (Throwable e) {
                UPLog.e("ConnMgr", e);
            }
        } else if ("reconnect".equals(command)) {
            ConnectionManager manager = ConnectionManager.instance;
            boolean connected = manager.connected;
            // tell the handler service when the caller's view of the connection state is stale
            if (srcIntent.getBooleanExtra("cur_conn_status", connected) != connected) {
                Intent stateIntent = new Intent("com.umeng.message.action.handle");
                stateIntent.putExtra("um_command", "connect_state");
                stateIntent.putExtra("connect_state", connected);
                ServiceHelper.enqueueIntent(stateIntent, UmengMessageHandlerService.class);
            }
            // A new reconnect is scheduled only when checkConnect returns true. A still-pending
            // earlier future is cancelled without interrupting it, so this path keeps at most one
            // reconnect waiting, due 10 seconds later.
            if (manager.checkConnect()) {
                Future<?> future = manager.reconnectFuture;
                if (future != null && !future.isDone() && !future.isCancelled()) {
                    future.cancel(false);
                }
                manager.reconnectFuture = TaskExecutor.schedule(new ReconnectTask(manager), 10L, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Processes one pushed message in a fixed order: decrypt the body, optionally report arrival,
     * store the raw and decrypted forms, drop duplicates, record and track, then either apply an
     * "ad" id reset or forward the JSON. Any exception, such as malformed JSON, is caught by the
     * outer catch and only logged.
     */
    private void onMessageReceived(Context context, Intent intent) {
        try {
            UPLog.i(TAG, "onMessage");

            String msgText = intent.getStringExtra("body");
            String msgId = intent.getStringExtra("msg_id");
            String taskId = intent.getStringExtra("task_id");

            if (msgText == null) {
                return;
            }

            // Only bodies whose "encrypted" extra equals "4" go on; any other value, or none, is
            // logged and skipped.
            boolean encrypted = TextUtils.equals("4", intent.getStringExtra("encrypted"));
            if (!encrypted) {
                UPLog.e(TAG, "body: no encrypt, skipped.");
                return;
            }

            PushAgentImpl pushAgent = ConfigHolder.agent;
            // The body is decrypted with the agent's message appkey and secret plus this device's
            // id.
            String message = HmacSigner.decrypt(pushAgent.getMessageAppkey(), pushAgent.getMessageSecret(), DeviceIdProvider.getDeviceId(context), msgText, true);

            UPLog.i(TAG, "body:", message);

            MsgDO uMengMsg = new MsgDO();
            uMengMsg.msgIds = msgId;
            uMengMsg.extData = intent.getStringExtra("extData");
            uMengMsg.messageSource = intent.getStringExtra("message_source");
            uMengMsg.msgStatus = "4";
            uMengMsg.reportStr = intent.getStringExtra("report");
            uMengMsg.fromPkg = intent.getStringExtra("source");
            uMengMsg.notifyEnable = DeviceIdProvider.getNotifyEnable(context);
            // The arrival report is sent only when "report" parses as an int of at least -1. For
            // example "0" is sent, "-2" is not, and "abc" throws NumberFormatException, which is
            // logged.
            if (!TextUtils.isEmpty(uMengMsg.reportStr)) {
                try {
                    if (Integer.parseInt(uMengMsg.reportStr) >= -1) {
                        ConnectionManager.instance.report(MsgDO.toJson(uMengMsg));
                    }
                } catch (Throwable e) {
                    UPLog.e(TAG, e);
                }
            }

            String oriData = intent.getStringExtra("oriData");

            MessageService messageService = MessageService.getInstance();
            // The original data is stored under the message id before the duplicate check, so this
            // write happens for duplicates too.
            messageService.addMessage(msgId, oriData, "0");

            String type = intent.getStringExtra("type");
            // notify stays -1 when the extra is missing or is not an integer.
            int notify = -1;
            try {
                String notifyStr = intent.getStringExtra("notify");
                if (!TextUtils.isEmpty(notifyStr)) {
                    notify = Integer.parseInt(notifyStr);
                }
            } catch (Throwable ignored) {
            }
            // A duplicate id stops processing here, before the decrypted message is stored,
            // recorded or forwarded.
            if (messageService.hasMessageDuplicate(msgId)) {
                UPLog.w(TAG, "hasMessageDuplicate, messageId:", msgId);
                return;
            }

            messageService.addMessage(msgId, message, type, 1, notify);

            // A decryption that gives null ends processing after the message has been stored, with
            // nothing recorded or forwarded.
            if (message == null) {
                return;
            }

            JSONObject jsonObject = new JSONObject(message);
            // The transport message and task ids are merged into the payload before it is wrapped
            // in a UMessage.
            jsonObject.put("agoo_msg_id", msgId);
            jsonObject.put("agoo_task_id", taskId);
            UMessage uMessage = new UMessage(jsonObject);
            // The recorder singleton is created lazily on first use from this context.
            if (MessageRecorder.instance == null) {
                MessageRecorder.instance = new MessageRecorder(context);
            }
            MessageRecorder.instance.record(uMessage.getMsgId(), 0, System.currentTimeMillis());

            UTrack.getInstance().trackMsgArrival(uMessage);

            // Messages with display type "ad" are not forwarded to the handler service. Instead,
            // an "id_res" object in their custom JSON supplies an id and a "d_ts" value (0 when
            // absent) for UTDevice.resetDid.
            if (TextUtils.equals("ad", uMessage.getDisplayType())) {
                try {
                    String custom = uMessage.getCustom();
                    if (custom == null || custom.isEmpty()) {
                        return;
                    }
                    JSONObject config = new JSONObject(custom);
                    UPLog.i(UmengMessageReceiverService.TAG, "cfg:[", config, "]");
                    JSONObject idRes = config.optJSONObject("id_res");
                    if (idRes == null) {
                        return;
                    }

                    String newDid = idRes.optString("id");
                    long expiredTs = idRes.optLong("d_ts", 0);

                    String methodName = "resetDid";

                    Class[] paramTypes = {Context.class, String.class, Long.TYPE};
                    Object[] params = {context, newDid, expiredTs};
                    try {
                        // resetDid is looked up by its exact signature (Context, String, long) and
                        // invoked statically with a null receiver; lookup or call failures are
                        // only logged.
                        Method method = UTDevice.class.getDeclaredMethod(methodName, paramTypes);
                        method.setAccessible(true);
                        method.invoke(null, params);
                    } catch (Throwable e) {
                        UPLog.e("Helper", e);
                    }
                } catch (Throwable e) {
                    UPLog.e(TAG, e);
                }
                return;
            }
            Intent handleIntent = new Intent("com.umeng.message.action.handle");
            handleIntent.putExtra("um_command", "handle");
            handleIntent.putExtra("body", jsonObject.toString());
            // All other messages are forwarded as JSON text to the service class that
            // ServiceHelper.getServiceClass picks for this context.
            ServiceHelper.enqueueIntent(handleIntent, ServiceHelper.getServiceClass(context));

        } catch (Throwable e) {
            UPLog.e(TAG, e);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is stored before any work is handled, because onMessageReceived
        // reads it back through AppContextHolder.
        AppContextHolder.setContext(getApplicationContext());
    }

    @Override
    public void onHandleWork(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            String action = intent.getAction();
            String command = null;
            if (intent.getStringExtra("um_command") != null) {
                command = intent.getStringExtra("um_command");
            }

            UPLog.i(TAG, "cmd:", command);
            // Intents with any other action are logged but not handled.
            if (TextUtils.equals("com.umeng.message.action.notify", action)) {
                handleCommand(command, intent);
            }
        }
    }

    private static final String TAG = "MsgConnSvc";
}
