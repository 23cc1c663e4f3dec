// Stand-in for the Umeng push SDK (not served): only the members this app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Handles a click on a push notification; the app subclasses it and overrides launchApp.
 */
public class UmengNotificationClickHandler {

    /**
     * Empty in this stub, so a tap opens nothing; the library's default launchApp starts the app's
     * launch activity.
     */
    public void launchApp(Context context, UMessage msg) {
    }
}
