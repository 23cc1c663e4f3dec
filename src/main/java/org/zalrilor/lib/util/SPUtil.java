/*
 * put and applyPut share edit, which picks the Editor call from the value's class; get picks the
 * getter from the default's class, so writes and reads must use matching types.
 */
package org.zalrilor.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper; the type of the default value picks the stored type
 * (String, Integer, Boolean, Long, Float). Call init once from the application first.
 */
public class SPUtil {

    private static final String FILE_NAME = "sp_data";
    /**
     * Null until init; get and contains then return defaults, while writes, remove and clear fail.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes synchronously (commit).
     */
    public static void put(String key, Object value) {
        edit(key, value).commit();
    }

    /**
     * Writes asynchronously (apply).
     */
    public static void applyPut(String key, Object value) {
        edit(key, value).apply();
    }

    private static SharedPreferences.Editor edit(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            // A null value removes the key instead of storing anything.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is saved as its toString, so a Double 1.5 is stored as the String
            // "1.5" and must be read with a String default.
            editor.putString(key, value.toString());
        }
        return editor;
    }

    /**
     * Returns the stored value, or defaultValue when the key is absent or stored with another type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        if (sp == null || !sp.contains(key)) return defaultValue;
        try {
            Object result;
            if (defaultValue instanceof Integer) {
                result = sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                result = sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                result = sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                result = sp.getFloat(key, (Float) defaultValue);
            } else {
                // A null or String default lands here; a default of another type, such as a
                // Double, fails the String cast and is returned unchanged.
                result = sp.getString(key, (String) defaultValue);
            }
            return (T) result;
        } catch (ClassCastException e) {
            // A stored type that differs ends here: after put("n", 3), get("n", "x") calls
            // getString on an int and returns "x".
            return defaultValue;
        }
    }

    public static boolean contains(String key) {
        return sp != null && sp.contains(key);
    }

    public static void remove(String key) {
        // remove and clear write asynchronously with apply, unlike put.
        sp.edit().remove(key).apply();
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
