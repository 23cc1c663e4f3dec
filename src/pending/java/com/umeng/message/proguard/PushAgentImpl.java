/*
 * Implements the push API facade from three kinds of state: handlers and callbacks kept in
 * volatile fields for the life of the object, settings persisted through the PrefStore held by the
 * MessageSharedPrefs singleton, and work queued on TaskExecutor. Persisted setters prefix the key
 * with store.prefixKey and call the static PrefStore.put, and each matching getter reads the same
 * key with a built-in default, so it returns that default until its setter has run. Alias calls
 * are forwarded to the UTrack singleton. Identity values such as the appkey, channel and secret
 * fall back through several sources in a fixed order.
 */
package com.umeng.message.proguard;

import android.app.Application;
import android.content.ContentValues;
import android.text.TextUtils;

import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushApi;
import com.umeng.message.api.UPushConnectStateListener;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushInAppMessageHandler;
import com.umeng.message.api.UPushMessageHandler;
import com.umeng.message.api.UPushMessageNotifyApi;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.common.UPLog;
import com.umeng.message.tag.TagManager;

public final class PushAgentImpl implements UPushApi {
   /**
    * When set, this class takes precedence over the stored service_class name in
    * getPushIntentServiceClass.
    */
   public Class pushIntentServiceClass;
   /**
    * A single holder serves both as the listener returned by getConnectStateListener and as the
    * source of the connected flag read by isConnected.
    */
   public final ConnectStateHolder connectState = new ConnectStateHolder();
   /**
    * These handler and callback fields are volatile, so a value written on one thread is seen by
    * reads on another. They are not persisted and must be set again in each process.
    */
   public volatile UPushInAppMessageHandler inAppMessageHandler;
   public volatile UPushInAppMessageCallback inAppMessageCallback;
   public volatile UPushMessageHandler messageHandler;
   public volatile UPushMessageHandler notificationClickHandler;
   public volatile UPushRegisterCallback registerCallback;
   public volatile UPushSettingCallback settingCallback;
   public volatile UPushThirdTokenCallback thirdTokenCallback;
   /**
    * Kept in memory only and false until setPushCheck runs, so the setting does not survive a
    * restart.
    */
   public boolean pushCheckEnabled;

   @Override
   public final void addAlias(String alias, String type, UPushAliasCallback callback) {
      UTrack.getInstance().addAlias(alias, type, callback);
   }

   @Override
   public final void deleteAlias(String alias, String type, UPushAliasCallback callback) {
      UTrack.getInstance().deleteAlias(alias, type, callback);
   }

   @Override
   public final void disable(UPushSettingCallback callback) {
      this.settingCallback = callback;
      TaskExecutor.submit(new DisableSettingTask());
   }

   @Override
   public final void enable(UPushSettingCallback callback) {
      this.settingCallback = callback;
      TaskExecutor.submit(new EnableSettingTask());
   }

   @Override
   public final UPushConnectStateListener getConnectStateListener() {
      return this.connectState;
   }

   @Override
   public final int getDisplayNotificationNumber() {
      // An unset value reads as 5; setDisplayNotificationNumber stores only values from 0 to 10.
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("notification_number", 5);
   }

   @Override
   public final UPushInAppMessageCallback getInAppMessageCallback() {
      return this.inAppMessageCallback;
   }

   @Override
   public final UPushInAppMessageHandler getInAppMessageHandler() {
      return this.inAppMessageHandler;
   }

   @Override
   public final String getMessageAppkey() {
      Application application = AppContextHolder.get();
      String value = UMUtils.getAppkey(application);
      if (!TextUtils.isEmpty(value)) {
         return value;
      } else {
         MessageSharedPrefs instance = MessageSharedPrefs.getInstance(application);
         if (!TextUtils.isEmpty(instance.appkey)) {
            value = instance.appkey;
         } else {
            value = PrefStore.getString(instance.store.prefixKey("appkey"), "");
         }
         return !TextUtils.isEmpty(value) ? value : DeviceIdProvider.getMetaData(application, "UMENG_APPKEY");
      }
   }

   @Override
   public final String getMessageChannel() {
      Application application = AppContextHolder.get();
      String value = UMUtils.getChannel(application);
      if (!TextUtils.isEmpty(value)) {
         return value;
      } else {
         value = PrefStore.getString(MessageSharedPrefs.getInstance(application).store.prefixKey("channel"), "");
         if (!TextUtils.isEmpty(value)) {
            return value;
         } else {
            value = UMUtils.getChannelByXML(application);
            return !TextUtils.isEmpty(value) ? value : "Unknown";
         }
      }
   }

   @Override
   public final UPushMessageHandler getMessageHandler() {
      if (this.messageHandler == null) {
         this.messageHandler = new UmengMessageHandler();
      }

      return this.messageHandler;
   }

   @Override
   public final UPushMessageNotifyApi getMessageNotifyApi() {
      return NotifyApiImpl.INSTANCE;
   }

   @Override
   public final String getMessageSecret() {
      Application application = AppContextHolder.get();
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(application);
      String value;
      if (!TextUtils.isEmpty(instance.messageSecret)) {
         value = instance.messageSecret;
      } else {
         value = PrefStore.getString(instance.store.prefixKey("message_secret"), "");
      }
      return !TextUtils.isEmpty(value) ? value : DeviceIdProvider.getMetaData(application, "UMENG_MESSAGE_SECRET");
   }

   @Override
   public final int getMuteDurationSeconds() {
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("mute_duration", 60);
   }

   @Override
   public final int getNoDisturbEndHour() {
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("end_hour", 7);
   }

   @Override
   public final int getNoDisturbEndMinute() {
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("end_minute", 0);
   }

   @Override
   public final int getNoDisturbStartHour() {
      // With the defaults, the no-disturb window runs from 23:00 to 07:00, crossing midnight.
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("start_hour", 23);
   }

   @Override
   public final int getNoDisturbStartMinute() {
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("start_minute", 0);
   }

   @Override
   public final String getNotificationChannelName() {
      String value = PrefStore.getString(MessageSharedPrefs.getInstance(AppContextHolder.get()).store.prefixKey("notification_channel_default"), "");
      // A missing or empty stored name reads as Default.
      return TextUtils.isEmpty(value) ? "Default" : value;
   }

   @Override
   public final UPushMessageHandler getNotificationClickHandler() {
      if (this.notificationClickHandler == null) {
         this.notificationClickHandler = new UmengNotificationClickHandler();
      }

      return this.notificationClickHandler;
   }

   @Override
   public final boolean getNotificationOnForeground() {
      // Unlike the heartbeat switches, this one defaults to true, so notifications show in the
      // foreground unless the setting is turned off.
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getBoolean(true, "notification_foreground_show");
   }

   @Override
   public final int getNotificationPlayLights() {
      // The light, sound and vibrate settings all read 0 when unset.
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("notification_light", 0);
   }

   @Override
   public final int getNotificationPlaySound() {
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("notification_sound", 0);
   }

   @Override
   public final int getNotificationPlayVibrate() {
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getInt("notification_vibrate", 0);
   }

   @Override
   public final String getNotificationSilenceChannelName() {
      String value = PrefStore.getString(MessageSharedPrefs.getInstance(AppContextHolder.get()).store.prefixKey("notification_channel_silence"), "");
      return TextUtils.isEmpty(value) ? "Silence" : value;
   }

   @Override
   public final String getPushIntentServiceClass() {
      // The in-memory class is checked first; the stored name is consulted only when it is null.
      Class serviceClass = this.pushIntentServiceClass;
      if (serviceClass != null) {
         return serviceClass.getName();
      }
      String value = PrefStore.getString(MessageSharedPrefs.getInstance(AppContextHolder.get()).store.prefixKey("service_class"), "");
      if (!TextUtils.isEmpty(value)) {
         // The stored class may have been removed from the app since it was saved.
         try {
            Class.forName(value);
            return value;
         } catch (Throwable e) {
            UPLog.e("Prefs", "custom service not exist:", value,
                  "if has removed. pls invoke PushAgent.setPushIntentServiceClass(null)");
            // A stored name that no longer loads reads as empty, just like no stored name at all,
            // and the stored entry stays in place.
            return "";
         }
      }
      return "";
   }

   @Override
   public final UPushRegisterCallback getRegisterCallback() {
      return this.registerCallback;
   }

   @Override
   public final String getRegistrationId() {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      return instance.getRegistrationId();
   }

   @Override
   public final String getResourcePackageName() {
      return PrefStore.getString(MessageSharedPrefs.getInstance(AppContextHolder.get()).store.prefixKey("res_pkg"), "");
   }

   @Override
   public final UPushSettingCallback getSettingCallback() {
      return this.settingCallback;
   }

   @Override
   public final TagManager getTagManager() {
      return TagManager.getInstance();
   }

   @Override
   public final UPushThirdTokenCallback getThirdTokenCallback() {
      return this.thirdTokenCallback;
   }

   @Override
   public final boolean isAccsHeartbeatEnable() {
      // The alive_hb, alive_alarm and alive_job switches each default to false.
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getBoolean(false, "alive_hb");
   }

   @Override
   public final boolean isConnected() {
      boolean connected = this.connectState.connected;
      Object[] logArgs = new Object[]{"isConnected:", connected};
      UPLog.i("Mgr", logArgs);
      return connected;
   }

   @Override
   public final boolean isEnableAlarmHeartbeat() {
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getBoolean(false, "alive_alarm");
   }

   @Override
   public final boolean isEnableJobHeartbeat() {
      return MessageSharedPrefs.getInstance(AppContextHolder.get()).store.getBoolean(false, "alive_job");
   }

   @Override
   public final boolean isPushCheck() {
      return this.pushCheckEnabled;
   }

   @Override
   public final void onAppStart() {
      // Queued with submitPriority, whereas the other tasks queued here go through submit.
      TaskExecutor.submitPriority(new AppStartTask());
   }

   @Override
   public final void reconnect() {
      TaskExecutor.submit(new HeartbeatTask(this));
   }

   @Override
   public final void register(UPushRegisterCallback callback) {
      // A null callback, or the one already held, keeps the current callback, so register(null)
      // after setRegisterCallback still reports to that callback; a RegisterTask is queued on
      // every call.
      if (callback != null && callback != this.registerCallback) {
         this.registerCallback = callback;
      }

      TaskExecutor.submit(new RegisterTask(this));
   }

   @Override
   public final void setAccsHeartbeatEnable(boolean enable) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore.put(instance.store.prefixKey("alive_hb"), String.valueOf(enable));
   }

   @Override
   public final void setAlias(String alias, String type, UPushAliasCallback callback) {
      UTrack.getInstance().setAlias(alias, type, callback);
   }

   @Override
   public final void setConnectStateListener(UPushConnectStateListener listener) {
      this.connectState.listener = listener;
   }

   @Override
   public final void setDisplayNotificationNumber(int number) {
      // Values outside 0 to 10 are dropped without a message; for example, 11 leaves the earlier
      // stored value, or the default of 5, in effect.
      if (number >= 0 && number <= 10) {
         MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
         PrefStore.put(instance.store.prefixKey("notification_number"), String.valueOf(number));
      }
   }

   @Override
   public final void setEnableAlarmHeartbeat(boolean enable) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore.put(instance.store.prefixKey("alive_alarm"), String.valueOf(enable));
   }

   @Override
   public final void setEnableJobHeartbeat(boolean enable) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore.put(instance.store.prefixKey("alive_job"), String.valueOf(enable));
   }

   @Override
   public final void setInAppMessageCallback(UPushInAppMessageCallback callback) {
      this.inAppMessageCallback = callback;
   }

   @Override
   public final void setInAppMessageHandler(UPushInAppMessageHandler handler) {
      this.inAppMessageHandler = handler;
   }

   @Override
   public final void setMessageHandler(UPushMessageHandler handler) {
      this.messageHandler = handler;
   }

   @Override
   public final void setMuteDurationSeconds(int seconds) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      // There is no range check here, so any int, negative ones included, is written as text.
      PrefStore.put(instance.store.prefixKey("mute_duration"), String.valueOf(seconds));
   }

   @Override
   public final void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore store = instance.store;
      // The four parts go through putAll, which prefixes each key itself. They are written as one
      // batch in the main process and as four separate inserts in other processes. Hours and
      // minutes are not range-checked.
      ContentValues values = new ContentValues(4);
      values.put("start_hour", String.valueOf(startHour));
      values.put("start_minute", String.valueOf(startMinute));
      values.put("end_hour", String.valueOf(endHour));
      values.put("end_minute", String.valueOf(endMinute));
      store.putAll(values);
   }

   @Override
   public final void setNotificationChannelName(String channelName) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      // String.valueOf stores a null name as the text null, which is non-empty, so
      // getNotificationChannelName then returns that text instead of Default; the silence name
      // behaves the same way.
      PrefStore.put(instance.store.prefixKey("notification_channel_default"), String.valueOf(channelName));
   }

   @Override
   public final void setNotificationClickHandler(UPushMessageHandler handler) {
      this.notificationClickHandler = handler;
   }

   @Override
   public final void setNotificationOnForeground(boolean show) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore.put(instance.store.prefixKey("notification_foreground_show"), String.valueOf(show));
   }

   @Override
   public final void setNotificationPlayLights(int playLights) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore.put(instance.store.prefixKey("notification_light"), String.valueOf(playLights));
   }

   @Override
   public final void setNotificationPlaySound(int playSound) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore.put(instance.store.prefixKey("notification_sound"), String.valueOf(playSound));
   }

   @Override
   public final void setNotificationPlayVibrate(int playVibrate) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore.put(instance.store.prefixKey("notification_vibrate"), String.valueOf(playVibrate));
   }

   @Override
   public final void setNotificationSilenceChannelName(String channelName) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      PrefStore.put(instance.store.prefixKey("notification_channel_silence"), String.valueOf(channelName));
   }

   @Override
   public final void setPushCheck(boolean enable) {
      this.pushCheckEnabled = enable;
   }

   @Override
   public final void setPushIntentServiceClass(Class pushIntentServiceClass) {
      this.pushIntentServiceClass = pushIntentServiceClass;
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      // Null clears both the field and the stored entry. remove prefixes the key itself, whereas
      // the static put below needs prefixKey.
      if (pushIntentServiceClass == null) {
         instance.store.remove("service_class");
         return;
      }
      PrefStore store = instance.store;
      String name = pushIntentServiceClass.getName();
      PrefStore.put(store.prefixKey("service_class"), name);
   }

   @Override
   public final void setRegisterCallback(UPushRegisterCallback callback) {
      this.registerCallback = callback;
   }

   @Override
   public final void setResourcePackageName(String packageName) {
      MessageSharedPrefs instance = MessageSharedPrefs.getInstance(AppContextHolder.get());
      // A null package name is stored as the text null, which getResourcePackageName then returns.
      PrefStore.put(instance.store.prefixKey("res_pkg"), String.valueOf(packageName));
   }

   @Override
   public final void setSettingCallback(UPushSettingCallback callback) {
      this.settingCallback = callback;
   }

   @Override
   public final void setThirdTokenCallback(UPushThirdTokenCallback callback) {
      this.thirdTokenCallback = callback;
   }

   @Override
   public final void keepLowPowerMode(boolean enable) {
   }

   @Override
   public final void setEnableForeground(boolean enable) {
   }
}
