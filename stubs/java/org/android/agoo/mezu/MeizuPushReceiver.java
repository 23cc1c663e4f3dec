// Stand-in for the Umeng/agoo vendor push channel SDK (not served): only the members this app calls.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the Meizu (Flyme) push channel; the app subclasses it without changes. No Meizu push
 * service delivers to this build, so a broadcast that reaches it is ignored.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
