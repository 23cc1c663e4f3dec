package com.umeng.message.proguard;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.common.UPLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class PrefStore {
   /**
    * Holds the constructor argument with an underscore appended when it is non-empty, so a prefix
    * of push turns key tags into push_tags; an empty argument is kept as is and adds nothing.
    */
   public final String keyPrefix;

   public PrefStore(String keyPrefix) {
      this.keyPrefix = !TextUtils.isEmpty(keyPrefix) ? keyPrefix.concat("_") : keyPrefix;
   }

   /**
    * The prefixed form is the key PushPrefs and the provider actually see, so a caller of the
    * static put or getString must call this first or it will address a different entry.
    */
   public final String prefixKey(String key) {
      return this.keyPrefix + key;
   }

   public final void remove(String key) {
      String key2 = this.prefixKey(key);

      try {
         Context context = AppContextHolder.get();
         if (FileUtil.isMainProcess(context)) {
            PushPrefs.getInstance().removeKey(key2);
         } else {
            // The provider call carries no selection string; the prefixed key travels alone in
            // selectionArgs.
            String[] selectionArgs = new String[]{key2};
            ContentResolver resolver = context.getContentResolver();
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme("content");
            uriBuilder.authority(ProviderAuthority.authorityFor(context));
            uriBuilder.path("sp");
            resolver.delete(uriBuilder.build(), null, selectionArgs);
         }
      } catch (Throwable e) {
         UPLog.e("KV", e);
      }
   }

   /**
    * Writes the set as a JSON array string under the prefixed tags key; a null set is written as
    * [] rather than removing the entry.
    */
   public final void saveTags(Set value) {
      try {
         JSONArray jsonArray = new JSONArray();
         if (value != null) {
            Iterator<String> it = value.iterator();

            while (it.hasNext()) {
               jsonArray.put(it.next());
            }
         }

         String key2 = this.prefixKey("tags");
         String content = jsonArray.toString();
         put(key2, content);
      } catch (Throwable e) {
         UPLog.e("KV", e);
      }
   }

   public final void putAll(ContentValues values) {
      // An empty ContentValues writes nothing and never touches the context.
      if (values.size() > 0) {
         try {
            Context context = AppContextHolder.get();
            if (FileUtil.isMainProcess(context)) {
               ContentValues values2 = new ContentValues(values.size());
               Iterator<Map.Entry<String, Object>> it = values.valueSet().iterator();

               while (it.hasNext()) {
                  Map.Entry<String, Object> entry = it.next();
                  String key2 = this.prefixKey(entry.getKey());
                  // String.valueOf turns each value into text, so an Integer 7 is stored as "7"
                  // and a null value as the text null.
                  String value2 = String.valueOf(entry.getValue());
                  values2.put(key2, value2);
               }

               PushPrefs.getInstance().saveValues(values2);
            } else {
               // Outside the main process each entry is its own provider insert, so an exception
               // partway through keeps the entries already written and skips the rest.
               Iterator<Map.Entry<String, Object>> it = values.valueSet().iterator();

               while (it.hasNext()) {
                  Map.Entry<String, Object> entry = it.next();
                  String key2 = this.prefixKey(entry.getKey());
                  String value2 = String.valueOf(entry.getValue());
                  put(key2, value2);
               }
            }
         } catch (Throwable e) {
            UPLog.e("KV", e);
         }
      }
   }

   /**
    * Takes an already prefixed key; outside the main process the pair goes out as columns k and v
    * in a single insert.
    */
   public static void put(String key, String value) {
      try {
         Context context = AppContextHolder.get();
         if (FileUtil.isMainProcess(context)) {
            PushPrefs.getInstance().saveString(key, value);
         } else {
            ContentValues values = new ContentValues();
            values.put("k", key);
            values.put("v", value);
            ContentResolver resolver = context.getContentResolver();
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme("content");
            uriBuilder.authority(ProviderAuthority.authorityFor(context));
            uriBuilder.path("sp");
            resolver.insert(uriBuilder.build(), values);
         }
      } catch (Exception e) {
         UPLog.e("KV", e);
      }
   }

   /**
    * Returns the parsed tags, or the given fallback when the stored text is missing or empty or
    * parsing throws. A stored [] is non-empty text, so it yields a new empty set, not the
    * fallback; a stored ["a","b"] yields {a, b}.
    */
   public final Set getTags(HashSet value) {
      try {
         String key = this.prefixKey("tags");
         String emptyValue = "";
         String content = getString(key, emptyValue);
         if (!TextUtils.isEmpty(content)) {
            Set<String> set = new HashSet<>();
            JSONArray jsonArray = new JSONArray(content);
            int size = jsonArray.length();
            if(size > 0) {
               for (int i = 0; i < size; i++) {
                  set.add(jsonArray.optString(i));
               }
            }
            return set;
         }

         return value;
      } catch (Throwable e) {
         UPLog.e("KV", e);
         return value;
      }
   }

   public final int getInt(String key, int defaultValue) {
      key = this.prefixKey(key);
      // The default is passed down as text, so a missing entry parses back to the same number.
      // Stored "12" gives 12, while empty text or text like abc ends at defaultValue, the latter
      // after logging.
      String defaultValueStr = String.valueOf(defaultValue);
      String tmp = getString(key, defaultValueStr);
      if (!TextUtils.isEmpty(tmp)) {
         int result = defaultValue;
         try {
            result = Integer.parseInt(tmp);
            return result;
         } catch (Exception e) {
            UPLog.e("KV", e);
            return defaultValue;
         }
      } else {
         return defaultValue;
      }
   }

   /**
    * Follows the same flow as getInt but uses Long.parseLong, so a stored 3000000000 parses here
    * even though getInt would fall back on it.
    */
   public final long getLong(String key, long defaultValue) {
      key = this.prefixKey(key);
      String defaultValueStr = String.valueOf(defaultValue);
      String tmp = getString(key, defaultValueStr);
      if (!TextUtils.isEmpty(tmp)) {
         long result = defaultValue;
         try {
            result = Long.parseLong(tmp);
            return result;
         } catch (Exception e) {
            UPLog.e("KV", e);
            return defaultValue;
         }
      } else {
         return defaultValue;
      }
   }

   /**
    * Takes the default first and the key second. Boolean.parseBoolean does not throw and is true
    * only for true in any letter case, so a stored yes reads as false even when defaultValue is
    * true.
    */
   public final boolean getBoolean(boolean defaultValue, String key) {
      key = this.prefixKey(key);
      String defaultValueStr = String.valueOf(defaultValue);
      String tmp = getString(key, defaultValueStr);
      if (!TextUtils.isEmpty(tmp)) {
         boolean result = defaultValue;
         try {
            result = Boolean.parseBoolean(tmp);
            return result;
         } catch (Exception e) {
            UPLog.e("KV", e);
            return defaultValue;
         }
      } else {
         return defaultValue;
      }
   }

   /**
    * Reads an already prefixed key. Outside the main process it takes column v from the first row;
    * a null cursor or no row leaves defaultValue, and an exception returns whatever defaultValue
    * holds at that moment.
    */
   public static String getString(String key, String defaultValue) {
      Cursor cursor = null;
      try {
         Context context = AppContextHolder.get();
         // The main process reads the preferences directly; other processes query the content provider.
         if (FileUtil.isMainProcess(context)) {
            return PushPrefs.getInstance().prefs.getString(key, defaultValue);
         } else {
            String[] selectionArgs = new String[]{key};
            ContentResolver resolver = context.getContentResolver();
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme("content");
            uriBuilder.authority(ProviderAuthority.authorityFor(context));
            uriBuilder.path("sp");
            cursor = resolver.query(uriBuilder.build(), null, null, selectionArgs, null);
            if (null != cursor) {
               if (cursor.moveToFirst()) {
                  defaultValue = cursor.getString(cursor.getColumnIndex("v"));
               }
            }
         }
      } catch (Exception e) {
         UPLog.e("KV", e);
      } finally {
         // The cursor is closed on every path, including after an exception, and an error while
         // closing is swallowed.
         if (null != cursor) {
            try {
               cursor.close();
            } catch (Throwable ignored) {
            }
         }
      }
      return defaultValue;
   }
}
