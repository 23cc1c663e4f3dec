/*
 * Exposes the process-wide CloudService singleton as an Android bound service: the singleton gets
 * the application context on creation, its binder goes to every client, and it is stopped when the
 * service is destroyed.
 */
package com.dorvavik.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.input2.CloudService;

import com.dorvavik.utils.LogUtils;

/**
 * The service SwManager binds (action shunwang.intent.action.SERVICE_ACTION, category
 * shunwang.intent.category.SERVICE_CATEGORY, declared in the manifest to run in ":sdkService").
 * It hands out CloudService's ICloudServer binder; the IEventServer is reached through
 * ICloudServer.getEventServer(), so one binder serves both.
 */
public class SdkService extends Service {

    private static final String TAG = "SdkService";

    @Override
    public void onCreate() {
        super.onCreate();
        // The framework calls onCreate before onBind, so the singleton already has a context when
        // its binder goes out.
        CloudService.getInstance().attachContext(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.LOGD2File(TAG, "onBind " + intent);
        return CloudService.getInstance().getBinder();
    }

    @Override
    public void onDestroy() {
        // The last client is gone: stop the session and release the native side.
        CloudService.getInstance().stopService();
        super.onDestroy();
    }
}
