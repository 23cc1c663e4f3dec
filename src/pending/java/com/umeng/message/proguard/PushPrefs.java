/*
 * Wraps the "umeng_push" SharedPreferences file in a lazily created singleton for string writes
 * and key removal. Each write goes through an Editor and is committed with apply, so changes take
 * effect in memory at once and reach disk asynchronously.
 */
package com.umeng.message.proguard;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public final class PushPrefs {
    public static volatile PushPrefs instance;
    /**
     * Read when the singleton is built, so AppContextHolder must already hold a context before the
     * first getInstance call; mode 0 is private.
     */
    public final SharedPreferences prefs = AppContextHolder.get().getSharedPreferences("umeng_push", 0);

    public static PushPrefs getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized(PushPrefs.class) {
                if (instance == null) {
                    instance = new PushPrefs();
                }
            }
        }

        return instance;
    }

    public final void saveString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            this.prefs.edit().putString(key, value).apply();
        }
    }

    public final void saveValues(ContentValues values) {
        int size = values.size();
        if (size > 0) {
            boolean modified = false;
            SharedPreferences.Editor editor = this.prefs.edit();

            for (Map.Entry<String, Object> entry : values.valueSet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    // Every value is stored as text, so an Integer 5 becomes "5" and a null value
                    // becomes "null".
                    editor.putString(key, String.valueOf(entry.getValue()));
                    modified = true;
                }
            }

            if (modified) {
                editor.apply();
            }
        }

    }

    public final int removeKeys(String[] keys) {
        int len = keys.length;
        if (len == 0) {
            return 0;
        } else {
            int count = 0;
            SharedPreferences.Editor editor = this.prefs.edit();

            for (String key : keys) {
                // Presence is checked against stored data, not the pending editor, so {"a","a"}
                // with "a" stored counts 2.
                if (this.prefs.contains(key)) {
                    editor.remove(key);
                    ++count;
                }
            }

            if (count > 0) {
                editor.apply();
            }

            return count;
        }
    }

    public final void removeKey(String key) {
        if (this.prefs.contains(key)) {
            this.prefs.edit().remove(key).apply();
        }

    }
}
