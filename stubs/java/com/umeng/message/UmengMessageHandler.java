// Stand-in for the Umeng push SDK (not served): only the members this app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Receives push messages; the app subclasses it. The base handling does nothing, since the
 * stand-in never shows notifications of its own.
 */
public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage msg) {
    }
}
