/*
 * Keeps one CacheManager per name in a static map guarded by the map's own lock. The matching
 * private SharedPreferences file is opened lazily on the first read or write. Values are strings,
 * and put writes them with apply.
 */
package com.dorvavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Named key/value cache kept in SharedPreferences (one preferences file per name), reached through
 * AppContext2's context.
 */
public class CacheManager {
    private static final Map<String, CacheManager> instances = new HashMap<>();

    private final String name;
    private SharedPreferences preferences;

    public static CacheManager getInstance(String name) {
        // Locking the map makes concurrent callers that ask for the same name share one instance.
        synchronized (instances) {
            CacheManager manager = instances.get(name);
            if (manager == null) {
                manager = new CacheManager(name);
                instances.put(name, manager);
            }
            return manager;
        }
    }

    private CacheManager(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        // The file is opened on first use rather than in the constructor, so getInstance itself
        // needs no context.
        if (preferences == null) {
            preferences = AppContext2.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply returns before the write reaches disk, but an immediate getString already sees the
        // new value in memory.
        prefs().edit().putString(key, value).apply();
    }
}
