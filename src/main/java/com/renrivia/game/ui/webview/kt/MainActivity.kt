/*
 * Hosts the H5 home page in a WebView and connects it to native code. onCreate takes a preloaded
 * WebView from WebViewPreloadManager or builds one, attaches a WebViewClient and registers a
 * WebViewJsInterface bridge, which it also hands to MainViewModel and WebStreamManager; it then
 * reloads or loads the default page. Each page start resets the bridge's init state, and each
 * finish that is not the error page sends initRequest with the navigation bar height. A successful
 * init attaches the bridge to PushMessageManager, which then delivers queued push payloads. Back
 * presses from the dispatcher and from MainViewModel events both go through handleBack.
 */
package com.renrivia.game.ui.webview.kt

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renrivia.game.R
import com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface
import com.renrivia.game.ui.webview.module.WebViewModule
import com.renrivia.game.ui.webview.preload.WebViewPreloadManager
import com.renrivia.game.upush.PushMessageManager
import com.renrivia.game.util.LogUtils
import kotlinx.coroutines.launch

/**
 * Web 云游主容器页面
 * 承载 H5 首页：优先使用 WebViewPreloadManager 预加载好的 WebView，注册 "jsInterface" 桥接，
 * 完成 init 握手后把推送消息交给 H5。由 WebStreamManager.start 打开（extra: from_push, extra）。
 */
class MainActivity : AppCompatActivity() {

    companion object {
        const val TAG = "MainActivity"
        const val EXTRA_FROM_PUSH = "from_push"
        const val EXTRA_PUSH = "extra"
        /**
         * Local error page. onReceivedError loads it with the failed URL appended as an encoded
         * lastUrl query, and onPageStarted recognises it by prefix so it never overwrites lastUrl.
         */
        private const val ERROR_PAGE = "file:///android_asset/web_errors/404.html"
    }

    val viewModel by viewModels<MainViewModel>()

    private var webView: WebView? = null
    private var jsInterface: WebViewJsInterface? = null
    /**
     * Bottom system bar inset in pixels, updated by the insets listener. It stays 0 until the
     * first insets arrive, and it is the value initRequest passes to H5 on each page finish.
     */
    private var navBarHeight = 0
    /**
     * Last non-error URL that started loading, passed to the error page as lastUrl. It is null
     * until the first page starts.
     */
    private var lastUrl: String? = null
    /**
     * True from a main-frame error until a non-error page starts. While it is set, no init is sent
     * and back leaves the app instead of walking history.
     */
    private var isErrorPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.WHITE, Color.WHITE)
        )
        setContentView(R.layout.activity_main_web)
        val container = findViewById<FrameLayout>(R.id.web_container)
        // The page draws under the transparent status bar (H5 gets its height in init), so only
        // the side and bottom insets are applied as padding.
        ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            navBarHeight = bars.bottom
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }

        // A preloaded WebView has already loaded the default page; otherwise a new one loads it.
        val preloaded = WebViewPreloadManager.getInstance().getPreloadedWebView(this)
        val web = preloaded ?: createWebView()
        setupWebViewClient(web)
        container.addView(
            web,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView = web

        val bridge = WebViewJsInterface(this, this, web)
        // Registered under the same name as the preload manager's bridge, so this instance takes
        // its place and native calls and page calls share one state.
        web.addJavascriptInterface(bridge, "jsInterface")
        // PushMessageManager only gets the bridge after H5 reports init success; attach then
        // flushes any payloads that handlePushIntent queued below.
        bridge.setOnInitSuccessListener { PushMessageManager.getInstance().attach(bridge) }
        bridge.setOnCheckAppVersionListener {
            VersionUpdateManager.getInstance(this).checkVersion(true)
        }
        jsInterface = bridge
        viewModel.jsInterface = bridge
        WebStreamManager.getInstance().init(viewModel)

        // Runs after the bridge exists but before the page loads, so the payload is only queued
        // here: no bridge is attached to PushMessageManager until init succeeds.
        handlePushIntent(intent)

        // A preloaded WebView without a URL has nothing to reload, so it loads the default URL
        // like a new one.
        if (preloaded != null && preloaded.url != null) {
            LogUtils.i(TAG, "use preloaded WebView: ${preloaded.url}")
            // The page only sees a newly added interface after it loads again.
            web.reload()
        } else {
            web.loadUrl(WebViewModule().defaultUrl)
        }

        // Enabled for the whole activity lifetime, so system back never finishes the activity
        // directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
        onEvent()
        LogUtils.i(TAG, "onCreate")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The stored intent is replaced so that getIntent reflects the latest launch;
        // handlePushIntent then strips its push extras.
        setIntent(intent)
        handlePushIntent(intent)
    }

    /**
     * A push payload is queued; it reaches the page at once when H5 is initialised, or right
     * after the init handshake otherwise.
     */
    private fun handlePushIntent(intent: Intent?) {
        // Only intents flagged from_push carry a payload. A null or missing extra is still passed
        // on, and enqueue rejects it.
        if (intent == null || !intent.getBooleanExtra(EXTRA_FROM_PUSH, false)) {
            return
        }
        val extra = intent.getStringExtra(EXTRA_PUSH)
        LogUtils.i(TAG, "push extra: $extra")
        PushMessageManager.getInstance().enqueue(extra)
        // Handled once: a recreated activity must not deliver the same payload again.
        intent.removeExtra(EXTRA_PUSH)
        intent.removeExtra(EXTRA_FROM_PUSH)
    }

    private fun onEvent() {
        lifecycleScope.launch {
            // Events are collected only while the activity is at least STARTED, so handleBack
            // never runs on a stopped activity.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mainActivityEvent.collect {
                    when (it) {
                        is MainActivityEvent.PressBack -> handleBack()
                    }
                }
            }
        }
    }

    /**
     * Back walks the web history unless native code opened the current H5 page (one-time
     * forbid); with nothing to go back to, the app goes to the background instead of closing
     * the home page.
     */
    private fun handleBack() {
        val web = webView
        // The flag is consumed on every back press, even one that then leaves the app, so a forbid
        // covers exactly one press.
        val forbid = viewModel.consumeOnceForbidGoBack()
        // Example: no forbid, a history to go back to and not on the error page gives goBack; if
        // any one of these four conditions fails, the task moves to the back.
        if (!forbid && web != null && web.canGoBack() && !isErrorPage) {
            web.goBack()
        } else {
            // Passing true moves the task back even when this is not its root activity; the
            // activity and its WebView stay alive.
            moveTaskToBack(true)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(): WebView {
        val web = WebView(this)
        web.settings.apply {
            // A fixed 100% text zoom keeps the H5 layout independent of the system font size.
            textZoom = 100
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true
            blockNetworkImage = false
        }
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(web, true)
        return web
    }

    private fun setupWebViewClient(web: WebView) {
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // When the error page itself starts, lastUrl keeps pointing at the failed page and
                // isErrorPage stays set.
                if (!url.startsWith(ERROR_PAGE)) {
                    lastUrl = url
                    isErrorPage = false
                }
                // A new page needs a new init handshake.
                jsInterface?.resetH5Initialization()
                LogUtils.i(TAG, "onPageStarted: $url")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // No handshake runs on the error page, so PushMessageManager keeps holding
                // payloads until a real page initialises.
                if (!isErrorPage) {
                    jsInterface?.initRequest(navBarHeight)
                }
                LogUtils.i(TAG, "onPageFinished: $url")
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only a failing main frame replaces the page; sub-resource errors are logged.
                LogUtils.LOGE(TAG, "onReceivedError: ${error.errorCode} main: ${request.isForMainFrame}")
                // The isErrorPage check stops a failing error page load from starting yet another
                // error page load.
                if (request.isForMainFrame && !isErrorPage) {
                    isErrorPage = true
                    view.stopLoading()
                    view.loadUrl(ERROR_PAGE + (lastUrl?.let { "?lastUrl=" + Uri.encode(it) } ?: ""))
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Returning false lets the WebView load web and file URLs itself.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                    return false
                }
                // browser://https//host/... opens the target in the system browser.
                val target = when {
                    url.startsWith("browser://") -> url.substring("browser://".length)
                        .replaceFirst("https//", "https://").replaceFirst("http//", "http://")
                    else -> url
                }
                // Other schemes (weixin://, alipays://, tel: ...) go to the app that handles them;
                // with none installed the URL is dropped.
                return try {
                    // Any other scheme goes to an ACTION_VIEW intent. Both branches return true,
                    // so the WebView never tries to load such a URL.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
                    true
                } catch (e: Exception) {
                    LogUtils.LOGE(TAG, "no app for $url: ${e.message}")
                    true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        jsInterface?.onResume()
    }

    override fun onDestroy() {
        // Detached first so PushMessageManager stops delivering to a bridge about to be destroyed;
        // queued payloads wait for the next page.
        PushMessageManager.getInstance().detach(jsInterface)
        jsInterface?.onDestroy()
        jsInterface = null
        viewModel.jsInterface = null
        WebStreamManager.getInstance().destroy()
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.stopLoading()
            it.destroy()
        }
        webView = null
        // The next home page can take a freshly preloaded WebView again.
        WebViewPreloadManager.getInstance().startNextPreload()
        super.onDestroy()
        LogUtils.i(TAG, "onDestroy")
    }
}
