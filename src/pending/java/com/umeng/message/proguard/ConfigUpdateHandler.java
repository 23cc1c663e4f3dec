/*
 * Forwards each config update JSON to TaskExecutor as a ConfigTask tagged "update", bound to the
 * shared ConfigManager2 instance.
 */
package com.umeng.message.proguard;

import com.umeng.ccg.ConfigUpdateListener;

import org.json.JSONObject;

public final class ConfigUpdateHandler implements ConfigUpdateListener {

    @Override
    public final void onConfigUpdate(JSONObject json) {
        ConfigManager2 manager = ConfigManager2.instance;
        TaskExecutor.execute(new ConfigTask(manager, json, "update"));
    }
}
