/*
 * Acts as a pass-through launch screen with no layout of its own. It sets orientation and the
 * status bar, records an entry event, starts one-click login, configures file logging, and queues
 * any push payload. It then routes to either the guide or the main stream and finishes itself.
 * Push extras are also read in onNewIntent, and each one is removed after queuing so the same
 * Intent cannot queue it twice.
 */
package com.renrivia.game.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.renrivia.game.comm.AppConfig
import com.renrivia.game.comm.BaseApplication
import com.renrivia.game.manager.OaidManager
import com.renrivia.game.manager.SwLog
import com.renrivia.game.ui.home.presenter.GuidePresenter
import com.renrivia.game.ui.login.manager.LoginManager
import com.renrivia.game.ui.webview.kt.WebStreamManager
import com.renrivia.game.upush.PushMessageManager
import com.renrivia.game.util.LogUtils
import com.renrivia.game.util.OneLoginUtil
import com.renrivia.game.util.SystemUtil
import com.renrivia.game.util.statusbar.AppStatusBarUtils
import com.dorvavik.sdk.SwManager

import java.io.File

import org.zalrilor.lib.util.SPUtil

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation =
            if (AppConfig.IS_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        handlePushIntent(intent)
        AppStatusBarUtils.setImmersiveStatusBar(this, null)
        // Device-ID access is allowed only when a user is already logged in.
        SystemUtil.setIsAllowGetDeviceId(LoginManager.isLogin())
        SwLog.push(SwLog.Site.Enter.start)
        OneLoginUtil.initSWOneLoginSDK(this) // 初始化一键登录
        try {
            // getExternalFilesDir can return null when storage is unavailable; the !! then throws,
            // and the catch skips log setup without stopping startup.
            val logsPath =
                BaseApplication.getInstance()
                    .applicationContext
                    .getExternalFilesDir(null)!!
                    .absolutePath + File.separator + "logs"
            SwManager.getInstance()
                .configLog(logsPath, true, 1, true)
        } catch (ignore: Throwable) {
        }
        LogUtils.i(TAG, "onCreate")
        // next() calls finish(), so it must stay the last step of onCreate.
        next()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handlePushIntent(intent)
    }

    private fun handlePushIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val pushManager = PushMessageManager.getInstance()
        val pushStr = intent.getStringExtra("extra")
        Log.d(TAG, "onCreate: pushStr -$pushStr")
        val enqueued = pushManager.enqueue(pushStr)
        // Warns only when an extra was present but rejected; a missing extra is ignored silently.
        if (!enqueued && pushStr != null) {
            Log.w(TAG, "推送 extra 为空或 JSON 格式无效，跳过发送")
        }
        intent.removeExtra("extra")
    }


    private fun next() {
        // The guide shows only while the stored "guide_show_new_v1" value is empty and the device
        // is not a TV; any stored value skips it.
        if (TextUtils.isEmpty(SPUtil.get("guide_show_new_v1", "") as CharSequence?) && !AppConfig.IS_TV) {
            LogUtils.i(TAG, "跳转到引导页")
            GuidePresenter().start(this)
        } else {
            LogUtils.i(TAG, "跳转到首页")
            // Only this branch runs SDK init and OAID setup before starting the stream manager;
            // the guide path skips both here.
            BaseApplication.getInstance().initSdkAfterAgreement()
            OaidManager.getInstance().init(BaseApplication.getInstance())
            WebStreamManager.getInstance()
                .start(this)
        }
        // Zero enter and exit animations make the handoff to the next screen appear without a
        // transition.
        overridePendingTransition(0, 0)
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, "onDestroy")
    }

    companion object {
        private const val TAG = "SplashActivity"
    }
}
