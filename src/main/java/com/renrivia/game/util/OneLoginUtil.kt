/*
 * Prepares the one-login SDK by cancelling any OneLoginHelper work, turning off SDK logging, and
 * then starting init with a listener. That listener requests number prefetch only when init
 * succeeds, and logs the failure message otherwise. Exceptions thrown during setup are printed and
 * not rethrown.
 */
package com.renrivia.game.util

import android.content.Context
import com.geetest.onelogin.OneLoginHelper
import com.sw.onelogin.SWOneLoginSDK
import com.sw.onelogin.bean.Code
import com.sw.onelogin.bean.Result
import com.sw.onelogin.iinterface.listener.LoginListener

object OneLoginUtil {
    const val TAG = "OnLoginUtil"

    @JvmStatic
    fun initSWOneLoginSDK(context: Context?) {
        try {
            // The cancel comes before init, so earlier helper work does not overlap the new
            // session.
            OneLoginHelper.with().cancel()
            SWOneLoginSDK.getInstance().setLogEnable(false)
            SWOneLoginSDK.getInstance().init(context, "swcpc_new", object : LoginListener() {
                override fun onResult(result: Result) {
                    if (result.code === Code.SUCCESS) {
                        LogUtils.i(TAG, "OneLogin init Success")
                        // Prefetch runs from the success callback, so it never starts before init
                        // has finished.
                        SWOneLoginSDK.getInstance().prefetchNumber(8000)
                    } else {
                        LogUtils.LOGD(TAG, "OneLogin init Failed:" + result.code.msg)
                    }
                }
            }, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
