/*
 * Keeps one WebView loading the default page in the background so a screen can take it ready to
 * show. initPreload checks the process and posts startPreload to the main looper; the
 * WebViewClient then reports the first page finish or an error, moving the state from idle to
 * preloading to completed, or back to idle. getPreloadedWebView hands a completed view to the
 * caller with a WebViewJsInterface attached and returns the manager to idle. startNextPreload,
 * forceReload and destroy queue further work on the same main-thread Handler, and an optional
 * PreloadCallback is told of start, completion and error.
 */
package com.renrivia.game.ui.webview.preload;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;
import com.renrivia.game.ui.webview.module.WebViewModule;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.SystemUtil;

import java.lang.ref.WeakReference;

/**
 * WebView预加载管理器
 * 单例模式，预加载WebView页面数据
 * 确保预加载只在主进程中运行，子进程中不进行预加载初始化
 */
public class WebViewPreloadManager {
    private static final String TAG = "WebViewPreloadManager";
    
    /**
     * volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    private static volatile WebViewPreloadManager sInstance;
    /**
     * Owned by the manager only until getPreloadedWebView returns it; after that the field is null
     * and the caller owns the view.
     */
    private WebView mPreloadedWebView;
    private WebViewJsInterface mPreloadedJsInterface;
    /**
     * Holds the application context weakly; startPreload, forceReload and startNextPreload do
     * nothing once it is cleared or collected.
     */
    private WeakReference<Context> mContextRef;
    
    /**
     * The two flags form the state: both false is idle, mIsPreloading is loading,
     * mIsPreloadCompleted means a view is ready to hand out. They are read and written without
     * locks.
     */
    private boolean mIsPreloading = false;
    private boolean mIsPreloadCompleted = false;
    /**
     * onPageFinished can fire more than once for one load, so only the first call while preloading
     * marks completion.
     */
    private boolean mPageFinishedProcessed = false; // 防止onPageFinished重复调用
    private String mPreloadedUrl;
    
    /**
     * All deferred work (startPreload, destroy, reload) runs on this main-looper Handler, in
     * posting order.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private PreloadCallback mPreloadCallback;
    
    private WebViewPreloadManager() {
        // 私有构造函数，防止外部实例化
    }
    
    /**
     * 获取单例实例
     */
    public static WebViewPreloadManager getInstance() {
        // The first null check skips locking once the instance exists; the second, inside the
        // lock, stops two threads racing past the first from each creating one.
        if (sInstance == null) {
            synchronized (WebViewPreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new WebViewPreloadManager();
                }
            }
        }
        return sInstance;
    }
    
    /**
     * 初始化预加载
     * 确保只在主进程中进行预加载初始化
     * @param context 应用上下文
     */
    public void initPreload(Context context) {
        if (context == null) {
            LogUtils.LOGE(TAG, "initPreload: context is null");
            return;
        }
        
        // 检查当前进程是否为主进程
        String processName = SystemUtil.getProcessName(context);
        // A null process name also fails this check, so preload is skipped whenever the name
        // cannot be read.
        boolean isMainProcess = context.getPackageName().equals(processName);
        
        if (!isMainProcess) {
            LogUtils.LOGW(TAG, "initPreload: Not in main process (" + processName + "), skipping preload");
            return;
        }
        
        LogUtils.LOGD(TAG, "initPreload: Main process confirmed, starting preload initialization");
        
        // The application context is stored instead of the one passed in, so an Activity is never
        // kept alive by this singleton.
        mContextRef = new WeakReference<>(context.getApplicationContext());
        
        // 在主线程中执行预加载
        mMainHandler.post(() -> {
            try {
                startPreload();
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "initPreload error: " + e.getMessage());
            }
        });
    }
    
    /**
     * 开始预加载WebView
     * 只在主进程中执行
     */
    private void startPreload() {
        // Repeated initPreload calls are no-ops while loading or once complete; after an error
        // both flags are false again, so a later call retries.
        if (mIsPreloading || mIsPreloadCompleted) {
            LogUtils.LOGD(TAG, "Preload already in progress or completed");
            return;
        }
        
        Context context = mContextRef != null ? mContextRef.get() : null;
        if (context == null) {
            LogUtils.LOGE(TAG, "Context is null, cannot start preload");
            return;
        }
        
        mIsPreloading = true;
        mPageFinishedProcessed = false; // 重置标志
        
        if (mPreloadCallback != null) {
            // onPreloadStart fires before the WebView is created, so if creation throws, the
            // callback sees start followed by onPreloadError.
            mPreloadCallback.onPreloadStart();
        }
        
        try {
            // 创建预加载WebView
            mPreloadedWebView = createPreloadWebView(context);
            
            // 设置预加载URL
            mPreloadedUrl = new WebViewModule().getDefaultUrl();
            
            LogUtils.LOGD(TAG, "Starting preload for URL: " + mPreloadedUrl);
            
            // 开始加载URL
            if (mPreloadedUrl != null && !mPreloadedUrl.isEmpty()) {
                mPreloadedWebView.loadUrl(mPreloadedUrl);
            } else {
                LogUtils.LOGE(TAG, "Preload URL is empty");
                onPreloadError("Preload URL is empty");
            }
            
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "startPreload error: " + e.getMessage());
            onPreloadError(e.getMessage());
        }
    }
    
    /**
     * 创建预加载WebView
     * @param context 上下文
     * @return WebView实例
     */
    private WebView createPreloadWebView(Context context) {
        // The view is created on the application context, not on the Activity that later receives
        // it.
        WebView webView = new WebView(context);
        
        // 配置WebView设置
        WebSettings settings = webView.getSettings();
        // A fixed text zoom of 100 keeps page text at its own size whatever the system font scale
        // is.
        settings.setTextZoom(100);
        //设置不支持缩放
        settings.setSupportZoom(false);
        //设置不显示缩放工具
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);

        // 允许cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        
        // 设置WebViewClient来监听加载状态
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.LOGD(TAG, "Preload page finished: " + url);
                
                // 防止重复调用onPageFinished
                if (!mPageFinishedProcessed && mIsPreloading) {
                    mPageFinishedProcessed = true;
                    onPreloadCompleted();
                } else {
                    LogUtils.LOGD(TAG, "onPageFinished already processed or not preloading, skipping");
                }
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.LOGE(TAG, "Preload error: " + errorCode + " - " + description);
                // Also runs after completion, in which case it clears mIsPreloadCompleted and
                // getPreloadedWebView then returns null.
                onPreloadError("Error code: " + errorCode + ", Description: " + description);
            }
            
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super keeps WebViewClient's default handling, which cancels the request; the
                // event is only logged here.
                super.onReceivedSslError(view, handler, error);
                SwLog.push(SwLog.Site.WebLoadState.loadErrorStr("onReceivedSslError"));
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                // As with the SSL case, super's default cancels the certificate request, which is
                // then logged.
                super.onReceivedClientCertRequest(view, request);
                SwLog.push(SwLog.Site.WebLoadState.loadErrorStr("onReceivedClientCertRequest"));
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                // super cancels the authentication request by default; this override adds only a
                // log entry.
                SwLog.push(SwLog.Site.WebLoadState.loadErrorStr("onReceivedHttpAuthRequest"));
            }
        });
        
        return webView;
    }
    
    /**
     * 预加载完成
     */
    private void onPreloadCompleted() {
        mIsPreloading = false;
        mIsPreloadCompleted = true;
        
        LogUtils.LOGD(TAG, "WebView preload completed successfully");
        
        if (mPreloadCallback != null) {
            // Success is reported only through this path and always as true; failures go through
            // onPreloadError instead.
            mPreloadCallback.onPreloadCompleted(true);
        }
    }
    
    /**
     * 预加载错误
     * @param error 错误信息
     */
    private void onPreloadError(String error) {
        // Both flags end false, so the startPreload guard allows a retry; mPreloadedWebView is
        // left as it was.
        mIsPreloading = false;
        mIsPreloadCompleted = false;
        
        LogUtils.LOGE(TAG, "WebView preload failed: " + error);
        
        if (mPreloadCallback != null) {
            mPreloadCallback.onPreloadError(error);
        }
    }
    
    /**
     * 获取预加载的WebView
     * 注意：获取后预加载管理器将不再持有此WebView
     * @param activity Activity上下文
     * @return 预加载的WebView，如果预加载未完成则返回null
     */
    public WebView getPreloadedWebView(Activity activity) {
        // Only a completed load is handed out; while loading, or after an error, callers get null
        // and must load their own page.
        if (mPreloadedWebView == null || !mIsPreloadCompleted) {
            LogUtils.LOGD(TAG, "No preloaded WebView available, isCompleted: " + mIsPreloadCompleted);
            return null;
        }
        
        try {
            // 从原来的父容器中移除
            ViewGroup parent = (ViewGroup) mPreloadedWebView.getParent();
            if (parent != null) {
                parent.removeView(mPreloadedWebView);
            }
            
            // 如果JsInterface还没有创建，创建它
            if (mPreloadedJsInterface == null) {
                // The bridge object is bound to the receiving activity and registered under the
                // name "jsInterface" for page scripts.
                mPreloadedJsInterface = new WebViewJsInterface(activity, mPreloadedWebView.getContext(), mPreloadedWebView);
                mPreloadedWebView.addJavascriptInterface(mPreloadedJsInterface, "jsInterface");
            }
            
            WebView result = mPreloadedWebView;
            
            // 清空引用，让调用者拥有所有权
            mPreloadedWebView = null;
            mPreloadedJsInterface = null;
            mIsPreloadCompleted = false;
            mPageFinishedProcessed = false; // 重置标志，为下一次预加载做准备
            
            LogUtils.LOGD(TAG, "Preloaded WebView transferred successfully");
            return result;
            
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "getPreloadedWebView error: " + e.getMessage());
            return null;
        }
    }
    
    /**
     * 获取预加载的JsInterface
     * @return JsInterface实例，如果不存在则返回null
     */
    public WebViewJsInterface getPreloadedJsInterface() {
        // The field is cleared when getPreloadedWebView hands the view over, so this only returns
        // the interface still held by the manager.
        return mPreloadedJsInterface;
    }
    
    /**
     * 检查预加载是否完成且可用
     * @return true表示有可用的预加载WebView
     */
    public boolean hasPreloadedWebView() {
        // Uses the same condition as getPreloadedWebView, so true here means the next call to it
        // returns a view, unless state changes in between.
        return mPreloadedWebView != null && mIsPreloadCompleted;
    }
    
    /**
     * 设置预加载回调
     * @param callback 回调接口
     */
    public void setPreloadCallback(PreloadCallback callback) {
        mPreloadCallback = callback;
    }
    
    /**
     * 销毁预加载管理器
     * 释放资源
     */
    public void destroy() {
        // Cleanup is posted, so it runs after work already queued on the handler and not at once;
        // until then the old state is still visible.
        mMainHandler.post(() -> {
            try {
                if (mPreloadedWebView != null) {
                    mPreloadedWebView.stopLoading();
                    mPreloadedWebView.clearHistory();
                    mPreloadedWebView.clearCache(true);
                    mPreloadedWebView.destroy();
                    mPreloadedWebView = null;
                }
                
                mPreloadedJsInterface = null;
                
                mIsPreloading = false;
                mIsPreloadCompleted = false;
                mPageFinishedProcessed = false; // 重置标志
                
                // The callback is dropped, so after destroy or forceReload nothing is reported
                // until setPreloadCallback is called again.
                mPreloadCallback = null;
                
                // With the context reference gone, startNextPreload does nothing until initPreload
                // or forceReload supplies a context again.
                if (mContextRef != null) {
                    mContextRef.clear();
                    mContextRef = null;
                }
                
                LogUtils.LOGD(TAG, "WebView preload manager destroyed");
                
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "destroy error: " + e.getMessage());
            }
        });
    }
    
    /**
     * 强制重新加载预加载WebView
     */
    public void forceReload() {
        // destroy()会清空上下文引用，先保存以便重新预加载
        Context context = mContextRef != null ? mContextRef.get() : null;
        // destroy only posts its cleanup, so the context captured above is still available here.
        destroy();
        // The 500 ms delay puts this after destroy's already-posted cleanup, which would otherwise
        // clear the restored context reference again.
        mMainHandler.postDelayed(() -> {
            if (context != null) {
                mContextRef = new WeakReference<>(context);
                startPreload();
            }
        }, 500);
    }
    
    /**
     * 手动触发下一次预加载
     */
    public void startNextPreload() {
        // The conditions are checked when the runnable runs, 1000 ms later, not at call time, so
        // an in-progress load or a destroy in that window cancels the trigger.
        mMainHandler.postDelayed(() -> {
            Context context = mContextRef != null ? mContextRef.get() : null;
            if (context != null && !mIsPreloading && !mIsPreloadCompleted) {
                LogUtils.LOGD(TAG, "Manual preload triggered");
                startPreload();
            }
        }, 1000);
    }
    
    /**
     * 获取预加载状态信息
     * @return 状态描述字符串
     */
    public String getPreloadStatus() {
        // Reports the flags and whether a view is held; the URL shown is the one from the last
        // startPreload, even after a handoff.
        return "Preloading: " + mIsPreloading + 
               ", Completed: " + mIsPreloadCompleted + 
               ", HasWebView: " + (mPreloadedWebView != null) + 
               ", URL: " + mPreloadedUrl;
    }
    
    /**
     * 预加载回调接口
     */
    public interface PreloadCallback {
        void onPreloadStart();
        /**
         * In the shown calls success is always true; failures arrive through onPreloadError.
         */
        void onPreloadCompleted(boolean success);
        void onPreloadError(String error);
    }
}
