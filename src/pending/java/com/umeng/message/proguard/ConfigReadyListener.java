/*
 * Handles the config-ready callback by queuing a ConfigTask tagged "init" for the shared
 * ConfigManager2 on TaskExecutor.
 */
package com.umeng.message.proguard;

import com.umeng.ccg.ConfigListener;

import org.json.JSONObject;

public final class ConfigReadyListener implements ConfigListener {

    @Override
    public final void onConfigReady(JSONObject json) {
        ConfigManager2 manager = ConfigManager2.instance;
        TaskExecutor.execute(new ConfigTask(manager, json, "init"));
    }
}
