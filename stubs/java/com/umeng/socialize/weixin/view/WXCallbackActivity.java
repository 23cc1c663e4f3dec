// Stand-in for the Umeng share SDK's WeChat callback screen (not served): only what this app uses.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat calls back into (the app's WXEntryActivity extends it). The stand-in sends
 * nothing to WeChat, so there is no answer to handle: it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
