/*
 * An abstract presenter base that adds app-wide work to each lifecycle hook after calling super.
 * It locks portrait orientation unless the app is landscape, pairs analytics resume and pause,
 * pushes user activity on start, forwards new intents to the stream request helper, and passes
 * activity results to the share SDK before releasing it on destroy.
 */
package com.renrivia.game.comm;

import android.content.Intent;
import android.os.Bundle;

import com.renrivia.game.manager.LogManager;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.ui.DispatcherView;

public abstract class BasePresenter<View extends DispatcherView> extends DispatcherPresenter<View> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced only when the landscape config flag is off.
        if (!AppConfig.IS_LANDSCAPE) {
            ActivityConfiguration.portrait(this.activity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so analytics sees each foreground session.
        MobclickAgent.onResume(activity);
    }


    @Override
    protected void onStart() {
        super.onStart();
        LogManager.getInstance().checkAndPushUserActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent delivered to the activity is handed to the stream helper after super.
        StreamRequestHelper.getInstance().receiveIntent(intent);
    }
    @Override
    protected boolean onBackPressed() {
        return super.onBackPressed();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK result callbacks rely on receiving every activity result.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the share SDK is released last.
        UMShareAPI.get(activity).release();
    }
}
