/*
 * Receives config info as JSON and queues a ConfigTask tagged "get" for the shared ConfigManager2
 * on TaskExecutor.
 */
package com.umeng.message.proguard;

import com.umeng.ccg.ConfigResult;

import org.json.JSONObject;

public final class ConfigInfoListener implements ConfigResult {

    @Override
    public final void onConfigInfo(JSONObject json) {
        ConfigManager2 manager = ConfigManager2.instance;
        TaskExecutor.execute(new ConfigTask(manager, json, "get"));
    }
}
