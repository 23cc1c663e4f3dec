/*
 * Handles taps on push notifications. It records the open through PushAnalytics and takes the
 * "extra" JSON object from the raw message. It then starts SplashActivity with a from_push flag
 * and the extra as a string, and closes itself without any transition animation.
 */
package com.renrivia.game.upush

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.renrivia.game.ui.main.SplashActivity
import com.renrivia.game.util.statusbar.AppStatusBarUtils
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage

class UpushActivity : UmengNotifyClickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStatusBarUtils.setImmersiveStatusBar(this, null)
        super.onCreate(savedInstanceState)
    }

    override fun onMessage(msg: UMessage?) {
        super.onMessage(msg)
        PushAnalytics.opened(msg)

        var extraJson: String? = null
        try {
            val extraObj = msg?.raw?.optJSONObject("extra")
            // A missing extra and an empty extra object are handled the same way, so the intent
            // then carries from_push with no "extra" entry.
            if (extraObj != null && extraObj.length() != 0) {
                extraJson = extraObj.toString()
            } else {
                Log.w(TAG, "推送 extra 缺失、为空或不是 JSON 对象，跳过发送")
            }
        } catch (e: Exception) {
            Log.e(TAG, "解析推送 extra 失败，跳过发送", e)
        }

        Log.i(TAG, "extra: $extraJson")

        val intent = Intent(this, SplashActivity::class.java).apply {
            // CLEAR_TOP removes any activities that sit above an existing SplashActivity in its
            // task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            putExtra("from_push", true)
            extraJson?.let { putExtra("extra", it) }
        }
        // Zero animation resources here, together with overridePendingTransition(0, 0) after
        // finish, remove the transition both on launch and on close.
        startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
        )
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val TAG = "UmengNotifyClick"
    }
}
