/*
 * Keeps one SettingCacheBean in memory, loads it as JSON from the "setting_sp" preference, and
 * writes it back on request. initCache must run first: until then settingCacheBean is null, and
 * the cache and save methods return without doing anything. onDestroy drops the in-memory bean
 * without saving, so saveCacheData must be called before it to keep changes.
 */
package com.renrivia.game.ui.game.settings.cache;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.renrivia.game.ui.home.cloudpc.helper.methods.ComponentLifeCircle;
import com.renrivia.game.util.LogUtils;

import org.zalrilor.lib.util.SPUtil;

public class SettingCacheHelper implements ComponentLifeCircle {

    private final String TAG = "SettingCacheHelper";

    private SettingCacheBean settingCacheBean;

    /**
     * A stored bean is copied to its Game fields only while KEY_HAS_COPIED_SETTING is still false.
     * The flag is set true on every call, so the copy happens at most once across runs that share
     * these preferences.
     */
    public SettingCacheBean initCache() {
        settingCacheBean = getCacheData();
        if (settingCacheBean == null) {
            settingCacheBean = new SettingCacheBean();
        } else {
            if (!SPUtil.get("KEY_HAS_COPIED_SETTING", false)) {
                settingCacheBean = settingCacheBean.copySettingToGame();
            }
        }
        SPUtil.put("KEY_HAS_COPIED_SETTING", true);
        return settingCacheBean;
    }

    public void cacheFloat(String key, float move) {
        if (settingCacheBean == null) return;
        settingCacheBean.cache(key, move);
    }

    public void cacheString(String key, String content) {
        if (settingCacheBean == null) return;
        settingCacheBean.cache(key, content);
    }

    public void cacheBoolean(String key, boolean enable) {
        if (settingCacheBean == null) return;
        settingCacheBean.cache(key, enable);
    }

    public void saveProgressCache(int progress) {
        if (settingCacheBean == null) return;
        settingCacheBean.cacheProgress(progress);
    }


    /**
     * Returns the in-memory bean when present, otherwise parses the stored JSON. An empty
     * preference or a parse exception gives null, and the parsed bean is not kept by this method.
     */
    public SettingCacheBean getCacheData() {
        if (settingCacheBean != null) {
            return settingCacheBean;
        }
        String cache = SPUtil.get("setting_sp", "");
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        try {
            return GsonUtils.fromJson(cache, SettingCacheBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs the full JSON, stores it with applyPut, and prints and ignores serialization errors.
     */
    public void saveCacheData() {
        if (settingCacheBean == null) return;
        try {
            String json = GsonUtils.toJson(settingCacheBean);
            LogUtils.LOGI(TAG, "SettingCacheHelper.saveCacheData." + json);
            SPUtil.applyPut("setting_sp", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (settingCacheBean != null) {
            settingCacheBean = null;
        }
    }
}
