/*
 * Persists the pt, aId and aKey strings and a placement map in a private SharedPreferences file
 * and reads them back. The map is flattened into one string of the form key=value&key=value and
 * parsed again on read.
 */
package com.norlevio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class ConfigLocalStorage {

    private static final String SCOPE = "flame_sdk_conf";

    private static final String KEY_APP_ID = "aId";
    private static final String KEY_APP_KEY = "aKey";
    private static final String KEY_PT = "pt";
    private static final String KEY_PLACEMENT_MAP = "pMap";

    private final SharedPreferences sharedPreferences;

    public ConfigLocalStorage(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SCOPE, Context.MODE_PRIVATE);
    }

    public String getPt() {
        return sharedPreferences.getString(KEY_PT, null);
    }

    public String getAId() {
        return sharedPreferences.getString(KEY_APP_ID, null);
    }

    public String getAKey() {
        return sharedPreferences.getString(KEY_APP_KEY, null);
    }

    public Map<String, String> getPMap() {
        String pIdsStr = sharedPreferences.getString(KEY_PLACEMENT_MAP, null);
        // Returns null when no map was ever stored, which ConfigManager treats as having no usable
        // cache.
        if (pIdsStr == null) return null;

        Map<String, String> pIdsMap = new HashMap<>();
        String[] entries = pIdsStr.split("&");
        for (String entry : entries) {
            String[] keyValue = entry.split("=");
            // Entries that do not split into exactly two parts are skipped, so "a=1&b&c=2=3" reads
            // back as {a=1}.
            if (keyValue.length == 2) {
                pIdsMap.put(keyValue[0], keyValue[1]);
            }
        }
        return pIdsMap;
    }

    /**
     * Null or empty arguments are not written, so earlier stored values survive. An empty map
     * joins to "" and leaves the old map in place, and the entry order follows the map's
     * iteration.
     */
    public void put(String pt, String aId, String aKey, Map<String, String> pIds) {
        String placementMapStr = pIds.entrySet()
                .stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue())
                .collect(Collectors.joining("&"));

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (!TextUtils.isEmpty(pt)) editor.putString(KEY_PT, pt);
        if (!TextUtils.isEmpty(aId)) editor.putString(KEY_APP_ID, aId);
        if (!TextUtils.isEmpty(aKey)) editor.putString(KEY_APP_KEY, aKey);
        if (!TextUtils.isEmpty(placementMapStr)) editor.putString(KEY_PLACEMENT_MAP, placementMapStr);

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Removes every key in this preferences file, not only the four written by put.
     */
    public void clear() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
