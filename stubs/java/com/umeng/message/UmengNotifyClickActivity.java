// Stand-in for the Umeng push SDK (not served): only the members this app calls.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that a vendor push channel opens when its notification is tapped. If the starting
 * intent carries the message JSON (string extra "body"), it is handed to onMessage; an intent
 * without one leaves the activity to the subclass.
 */
public class UmengNotifyClickActivity extends Activity {

    private static final String TAG = "UmengNotifyClick";
    private static final String EXTRA_BODY = "body";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    /**
     * Called with the tapped message; subclasses override it.
     */
    public void onMessage(UMessage msg) {
    }

    private void deliver(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(EXTRA_BODY);
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            Log.w(TAG, "push message body is not JSON", e);
        }
    }
}
