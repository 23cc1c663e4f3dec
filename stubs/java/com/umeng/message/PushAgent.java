// Stand-in for the Umeng push SDK (not served): only the members this app calls.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

/**
 * Push entry point. The stand-in has no push server: register hands out a device token made on
 * this device (kept in the app's preferences so it stays the same across launches), and no
 * message ever arrives on its own: the handlers are stored and given back by their getters, through
 * which a caller (a test) delivers a message as the SDK would.
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static volatile PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private boolean notificationOnForeground = true;
    private String notificationChannelName;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (PushAgent.class) {
                if (instance == null) {
                    instance = new PushAgent(context);
                }
            }
        }
        return instance;
    }

    public void setNotificationOnForeground(boolean onForeground) {
        // Only stored: this stub never shows a notification, so the flag changes nothing, while
        // the SDK uses it to decide whether to show notifications when the app is in the
        // foreground.
        notificationOnForeground = onForeground;
    }

    public void setNotificationChannelName(String name) {
        // Only stored: no notification channel is created here.
        notificationChannelName = name;
    }

    /**
     * Reports the device token through the callback on the calling thread.
     */
    public void register(UPushRegisterCallback callback) {
        String token;
        try {
            token = getOrCreateToken();
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFailure("-1", "device token unavailable: " + e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public String getRegistrationId() {
        return getOrCreateToken();
    }

    /**
     * Without a push server an alias is only kept on this device: it replaces the alias of the
     * same type and reports success.
     */
    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias_" + type, alias).apply();
        if (callback != null) {
            callback.onMessage(true, "");
        }
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean bound = alias != null && alias.equals(prefs.getString("alias_" + type, null));
        if (bound) {
            prefs.edit().remove("alias_" + type).apply();
        }
        if (callback != null) {
            callback.onMessage(bound, bound ? "" : "alias not bound");
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    private synchronized String getOrCreateToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            // A random UUID without dashes, so 32 hex characters, kept until the app's data is
            // cleared; an SDK token comes from the push server.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }
}
