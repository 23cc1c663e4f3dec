package com.renrivia.game.ui.webview.kt

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.renrivia.game.bean.GameToPcBean
import com.renrivia.game.ui.stream.activity.StreamActivity
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface

/**
 * Web 云游流管理器
 * 职责：
 * 1. 保存全局 Web 云游实例 (使用Volatile + synchronized 双重校验锁的线程安全单例)
 * 2. 持有全局 PC 端游戏配置
 * 3. 将原生层的调用转发给 ViewModel 及其 JS 接口
 */
class WebStreamManager {

    // 使用 Volatile + synchronized 双重校验锁的线程安全单例
    companion object {
        @Volatile
        private var instance: WebStreamManager? = null

        @JvmStatic
        fun getInstance(): WebStreamManager {
            // Double-checked locking: the unsynchronized read is the fast path once set; the
            // second null check inside the lock stops two threads that both saw null from each
            // building an instance. @Volatile makes the published reference visible to other
            // threads.
            return instance ?: synchronized(this) {
                instance ?: WebStreamManager().also { instance = it }
            }
        }
    }

    // 全局共享的 ViewModel 实例，负责桥接并发送数据给使用 WebView 的页面
    private var viewModel: MainViewModel? = null
    /**
     * Every forwarding call below is a no-op returning null or a default until this runs, and
     * again after destroy().
     */
    fun init(viewModel: MainViewModel) {
        this.viewModel = viewModel
    }

    // 用于保存游戏的配置信息
    var gameToPcBean: GameToPcBean? = null

    /**
     * 启动 Web 云游主容器页面
     * @param context 上下文
     * @param pushExtra 可选参数，推送消息的附加数据 JSON 字符串，若不为 null 则作为 extra 传递给首页
     */
    @JvmOverloads
    fun start(context: Context, pushExtra: String? = null) {
        val intent = Intent(context, MainActivity::class.java).apply {
            // Without a push payload the intent carries neither key, so the receiver sees no
            // from_push flag at all.
            if (pushExtra != null) {
                putExtra("from_push", true)
                putExtra("extra", pushExtra)
            }
        }
        // With MainActivity already in the stack, REORDER_TO_FRONT brings that instance forward
        // instead of stacking a second one, and SINGLE_TOP delivers the intent to it when it is on
        // top.
        if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
        }
        ActivityUtils.startActivity(intent)
    }

    /**
     * 通过 JS 接口下发用户状态
     */
    fun sendUserStatus(state: Int, kedouId: String?, token: String?) {
        viewModel?.jsInterface?.sendUserStatus(state, kedouId, token)
    }

    /**
     * 获取包 ID
     */
    fun getPkgID(): Int = viewModel?.jsInterface?.getPkgID() ?: 0

    /**
     * 供 Kotlin 层页面直接读取统一的入口标识
     */
    fun getEnterCode(): Int = viewModel?.jsInterface?.enterCode ?: 1

    /**
     * 统一设置 enterCode
     */
    fun setEnterCode(code: Int) {
        viewModel?.jsInterface?.enterCode = code
    }

    /**
     * 供 Kotlin 层页面直接读取当前的算力资源地区配置标识
     */
    fun getComputingRegionConfigId(): Int =
        viewModel?.jsInterface?.computingRegionConfigId ?: 1

    /**
     * 统一设置 computingRegionConfigId
     */
    fun setComputingRegionConfigId(id: Int) {
        viewModel?.jsInterface?.computingRegionConfigId = id
    }

    /**
     * 供 Kotlin 层页面直接读取当前的派单支付单号
     */
    fun getDispatchOrderNo(): String = viewModel?.jsInterface?.dispatchOrderNo ?: ""

    /**
     * 统一设置派单支付单号
     */
    fun setDispatchOrderNo(no: String) {
        viewModel?.jsInterface?.dispatchOrderNo = no
    }

    /**
     * 设置一次性禁止返回
     */
    fun setOnceForbidGoBack(isForbid: Boolean = true): Unit? =
        viewModel?.setOnceForbidGoBack(isForbid)

    /**
     * 透传 DataChannel 消息给 JS 接口
     */
    fun receiveFromDataChannel(str: String): Unit? =
        viewModel?.jsInterface?.receiveFromDataChannel(str)

    /**
     * 通知 H5 启动某个特定的视图页面
     */
    fun startH5Page(page: Int): Unit? =
        viewModel?.jsInterface?.startH5Page(page)

    /**
     * 引导购买活动商品
     */
    fun openActivityGiftPurchase(coinPackageId: Int?, sceneKey: String): Unit? =
        viewModel?.jsInterface?.openActivityGiftPurchase(coinPackageId ?: 0, sceneKey)

    fun pressBack(): Unit? =
        viewModel?.pressBack()

    /**
     * 通过 JS 接口发送停止串流
     */
    fun sendStopStream(reason: Int): Unit? =
        viewModel?.jsInterface?.sendStopStream(reason)

    /**
     * 是否处于 Web 游戏模式：
     * orderType == 2 且存在 StreamActivity
     */
    fun isGameModel(): Boolean {
        val orderType = gameToPcBean?.data?.orderType
        val isH5GameActivityExist = ActivityUtils.isActivityExistsInStack(StreamActivity::class.java)

        // Both conditions must hold: a leftover gameToPcBean with orderType 2 does not count once
        // StreamActivity has left the stack.
        return (orderType == 2) && isH5GameActivityExist
    }

    /**
     * 是否处于 Web 游戏模式且非快捷启动：
     * orderType == 2 且 gameStartType != 1 且存在 StreamActivity
     */
    fun isRealGameModel(): Boolean {
        val orderType = gameToPcBean?.data?.orderType
        val gameStartType = gameToPcBean?.data?.gameStartType
        val isH5GameActivityExist = ActivityUtils.isActivityExistsInStack(StreamActivity::class.java)

        // A null gameStartType passes the != 1 check, so a bean without that field counts as a
        // non-quick start.
        return (orderType == 2) && (gameStartType != 1) && isH5GameActivityExist
    }

    /**
     * 释放 ViewModel 引用
     */
    fun destroy() {
        // Only drops the reference; gameToPcBean and the singleton itself stay alive.
        viewModel = null
    }
}
