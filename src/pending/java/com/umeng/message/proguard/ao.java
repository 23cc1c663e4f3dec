/*
 * Reacts to a broadcast intent: a user-present action is logged and posts a z3 built from z5.a
 * through o0.b, a connectivity change calls aq.a(true), and any other action does nothing.
 */
package com.umeng.message.proguard;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.common.UPLog;

public final class ao implements Runnable {
    public final Intent intent;

    public ao(Intent intent) {
        this.intent = intent;
    }

    @Override
	public final void run() {
        if (TextUtils.equals("android.intent.action.USER_PRESENT", this.intent.getAction())) {
            UPLog.i("ConnHb", "reconnect action", this.intent.getAction());
            z6 impl = z5.a;
            o0.b(new z3(impl));
        } else if (TextUtils.equals("android.net.conn.CONNECTIVITY_CHANGE", this.intent.getAction())) {
            aq.a(true);
        }
    }
}
