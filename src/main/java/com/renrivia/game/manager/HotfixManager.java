/*
 * Drives Sophix patch queries, holding them back until a user agreement value is stored in
 * preferences. A lazily created singleton receives a message from start(). Handling that message
 * either queries Sophix for a new patch or re-posts itself 5 seconds later, so the check repeats
 * until an "app_agreement" value appears. init() sets the channel tag and registers the load
 * listener, which updates the patch version and version name when a callback reports code 6. Call
 * init() before start() so the tags and listener are set when the first query runs.
 */
package com.renrivia.game.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.util.LogUtils;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.SPUtil;

public class HotfixManager {
    private static final String TAG = "HotfixManager";
    /**
     * Stays 0 until a load callback with code 6 sets it.
     */
    public static int PatchVersion = 0;//Sophix修复版本
    private static final int QueryAndLoadNewPatch = 1;
    private HandlerThread handlerThread;
    private static HotfixManager manager;
    private Handler handler;
    /**
     * Base name, replaced by "-p" plus the patch number on a code 6 callback; for example, patch 3
     * gives "4.1.9-p3".
     */
    private static String versionName = "4.1.9";

    boolean allowAgreemen;
    /**
     * Milliseconds between agreement re-checks.
     */
    private int QUERY_AND_LOADNEWPATH_TIMEOUT = 5000;

    private HotfixManager() {
        handlerThread = new HandlerThread("hotfix-handler");
        handlerThread.start();
        // The handler is bound to the main looper, not to handlerThread, so hotfixHandleMessage
        // runs on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                hotfixHandleMessage(msg);
            }
        };
        String agreement = SPUtil.get("app_agreement", "");
        // Any non-empty stored value counts as agreement.
        allowAgreemen = !TextUtils.isEmpty(agreement);
    }

    private void hotfixHandleMessage(Message msg) {
        switch (msg.what) {
            case QueryAndLoadNewPatch: {
                // The preference is re-read only while the flag is false, so once agreement is
                // seen it stays granted for the life of the singleton.
                if (!allowAgreemen) {
                    String agreement = SPUtil.get("app_agreement", "");
                    allowAgreemen = !TextUtils.isEmpty(agreement);
                }
                if (allowAgreemen) {
                    LogUtils.LOGD(TAG, "SophixManager queryAndLoadNewPatch");
                    SophixManager.getInstance().queryAndLoadNewPatch();
                } else {
                    // 未同意协议，稍后重试
                    LogUtils.LOGD(TAG, "not allowAgreemen. can't request patch");
                    // Removing pending copies before re-posting keeps at most one retry queued,
                    // even if start() is called again while waiting.
                    handler.removeMessages(QueryAndLoadNewPatch);
                    handler.sendEmptyMessageDelayed(QueryAndLoadNewPatch, QUERY_AND_LOADNEWPATH_TIMEOUT);
                }
            }
            break;
        }
    }

    public static HotfixManager getInstance() {
        if (manager == null) {
            synchronized (HotfixManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance.
                if (manager == null)
                    manager = new HotfixManager();

            }
        }
        return manager;
    }


    public void init() {
        SophixManager instance = SophixManager.getInstance();
        List<String> tags = new ArrayList<>();
        // The tag list holds only the channel that AppConfig reports.
        tags.add(AppConfig.getChannel());
        instance.setTags(tags);
        LogUtils.LOGD(TAG, "SophixManager set tags : " + tags);

        instance.setPatchLoadStatusStub(patchLoadStatusListener);
        String patchStateInfo = instance.getPatchStateInfo();
        LogUtils.LOGD(TAG, "getPatchStateInfo : " + patchStateInfo);
    }

    public void start() {
        handler.sendEmptyMessage(QueryAndLoadNewPatch);
    }

    /**
     * 修复回调监听
     */
    private PatchLoadStatusListener patchLoadStatusListener = new PatchLoadStatusListener() {
        @Override
        public void onLoad(int mode, int code, String info, int handlePatchVersion) {
            LogUtils.LOGD(TAG, String.format("1PatchLoadStatus mode:%d code:%d info:%s patchVersion:%d", mode, code, info, handlePatchVersion));

            // 补丁加载回调通知
            if (code == 1) {
                LogUtils.LOGD(TAG, "sophix load patch success!");
            } else if (code == 12) {
                LogUtils.LOGD(TAG, "sophix preload patch success. restart app to make effect.");
            } else if (code == 6) {
                LogUtils.LOGD(TAG, "update local patchVersion " + handlePatchVersion);
                // Only code 6 changes state; codes 1 and 12 and every other code are only logged.
                PatchVersion = handlePatchVersion;
                versionName = "4.1.9-p" + handlePatchVersion;
                LogUtils.LOGD(TAG, "versionName " + versionName);
            }
        }
    };


    public int getPatchVersion() {
        return PatchVersion;
    }

    public String getVersionName() {
        return versionName;
    }
}
