/*
 * Hosts a page in a WebView inside the activity's data-bound layout and turns its callbacks into
 * presenter calls, monitoring reports and a local error-page fallback. onCreateView inflates the
 * layout and sets up edge-to-edge insets, initWebViewSettings then takes a preloaded WebView or
 * builds one and adds it to the container, and onDestroy tears both down. The WebView callbacks
 * share load state through mLastUrl, mIsErrorPage and one pending error Runnable on a single
 * Handler. A failed main-frame load therefore shows the error page at once or after a delay,
 * unless another load cancels it first.
 */
package com.renrivia.game.ui.webview.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityWebviewBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.webview.Contract.WebViewContract;
import com.renrivia.game.ui.webview.preload.WebViewPreloadManager;
import com.renrivia.game.ui.webview.presenter.WebViewPresenter;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.TimeStatisticsUtils;
import com.renrivia.game.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The presenter is supplied through register, which returns this for chaining; onCreateView
 * attaches the view only if register ran before it.
 */
public class WebViewView extends BaseView<WebViewPresenter> implements WebViewContract.View {
    final String TAG = "WebViewView";

    /**
     * Used without a null check in onPageStarted and onPageFinished, so register must be called
     * before any page loads.
     */
    protected WebViewPresenter mPresenter;
    public  ActivityWebviewBinding mBinding;
    /**
     * Null until initWebViewSettings runs and again after onDestroy; loadUrl, canGoBack and goBack
     * check it before use.
     */
    private WebView mCurrentWebView;


    /**
     * showErrorPage loads this local asset with the failed URL appended as a lastUrl query;
     * onPageStarted and onPageFinished compare URLs against it to tell error-page loads apart from
     * real pages.
     */
    public String mErrorPage = "file:///android_asset/web_errors/404.html";
    /**
     * Set once the error page has been requested, so showErrorPage never loads it twice and
     * shouldOverrideUrlLoading can treat navigation from it specially; onPageStarted clears it for
     * any URL not exactly equal to mErrorPage.
     */
    private boolean mIsErrorPage = false;


    /**
     * Created without a Looper argument, so it posts to the looper of the thread that built this
     * view; both the delayed error Runnable and the timing Runnable run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Milliseconds to wait before showing the error page for main-frame errors other than host
     * lookup, connect and IO failures, and for main-frame 404 responses.
     */
    private static final long ERROR_PAGE_DELAY = 1000; // 1秒延迟显示错误页面
    /**
     * At most one error display is pending: each new error removes the previous Runnable before
     * replacing it, and null means none is pending.
     */
    private Runnable mShowErrorPageRunnable;
    /**
     * Holds the last URL whose load started and was not exactly mErrorPage; it is both the lastUrl
     * query parameter and the retry target.
     */
    private String mLastUrl; // 添加变量存储URL


    public WebViewView register(WebViewPresenter presenter) {
        mPresenter = presenter;
        return this;
    }

    @Override
    protected void onCreateView(FragmentActivity activity) {
        // setContentView replaces the activity content and creates mBinding, which
        // initWebViewSettings needs; it returns early while mBinding is null.
        mBinding = DataBindingUtil.setContentView(activity, R.layout.activity_webview);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        
        // 设置自适应导航栏处理
        setupAdaptiveNavigation(activity);
    }
    
    /**
     * 设置自适应导航栏处理，自动适应不同导航栏模式。
     */
    private void setupAdaptiveNavigation(FragmentActivity activity) {
        // 设置边到边显示，让内容延伸到系统栏区域
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // On API 30 and later this lets content draw behind the system bars; older versions
            // get the same layout through the decor flags below, where the light-status-bar flag
            // requests dark status icons.
            activity.getWindow().setDecorFitsSystemWindows(false);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
        
        // 设置状态栏透明，让状态栏颜色与页面融合
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        
        // 设置导航栏为白色
        activity.getWindow().setNavigationBarColor(Color.WHITE);
        
        // Only the sides and bottom are padded, never the top, so the page stays under the
        // transparent status bar. For example, insets of top 80 and bottom 126 give padding (left,
        // 0, right, 126), while a bottom inset of 0 is treated as gesture navigation and gives
        // (left, 0, right, 0).
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, insets) -> {
            // 检查键盘是否打开
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                // While the soft keyboard is visible, the padding from the last pass is kept, so
                // the keyboard's bottom inset is never applied as padding.
                return insets;
            }
            
            int statusBarHeight = insets.getSystemWindowInsetTop(); // 状态栏高度
            int navigationBarHeight = insets.getSystemWindowInsetBottom(); // 底部导航栏高度（包含手势导航区域）
            int leftInset = insets.getSystemWindowInsetLeft();
            int rightInset = insets.getSystemWindowInsetRight();
            
            // 底部有导航栏高度时视为传统导航栏
            boolean isTraditionalNavBar = navigationBarHeight > 0;
            
            LogUtils.LOGD(TAG, "自适应导航栏 - 模式: " + (isTraditionalNavBar ? "传统导航栏" : "手势导航") + 
                              ", 导航栏高度: " + navigationBarHeight + "px, 状态栏高度: " + statusBarHeight + "px");
            
            if (isTraditionalNavBar) {
                // 传统导航栏模式：为底部添加padding，避免导航栏遮挡底部内容
                mBinding.getRoot().setPadding(leftInset, 0, rightInset, navigationBarHeight);
                LogUtils.LOGD(TAG, "传统导航栏模式 - 状态栏透明，避开导航栏: left=" + leftInset + ", top=0" + 
                                  ", right=" + rightInset + ", bottom=" + navigationBarHeight);
            } else {
                // 手势导航模式：状态栏透明，内容全屏显示
                mBinding.getRoot().setPadding(leftInset, 0, rightInset, 0);
                LogUtils.LOGD(TAG, "手势导航模式 - 状态栏透明，全屏显示: left=" + leftInset + 
                                  ", top=0, right=" + rightInset + ", bottom=0");
            }

            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
        
        LogUtils.LOGI(TAG, "自适应导航栏设置完成 - 支持传统导航栏和手势导航自动切换");
    }

    /**
     * The WebView is stopped, stripped of history and cache (true also removes disk cache files)
     * and destroyed before the container is emptied and the presenter detached; a preloaded
     * WebView is destroyed the same way.
     */
    public void onDestroy() {
        if (mCurrentWebView != null) {
            mCurrentWebView.stopLoading();
            mCurrentWebView.clearHistory();
            mCurrentWebView.clearCache(true);
            mCurrentWebView.destroy();
            mCurrentWebView = null;
        }
        if (mBinding != null && mBinding.webViewContainer != null) {
            mBinding.webViewContainer.removeAllViews();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Must run after onCreateView. A preloaded WebView only gets new clients here and keeps
     * whatever WebSettings the preload manager gave it, while a new one is fully configured by
     * createNewWebView.
     */
    @Override
    public void initWebViewSettings() {
        if (mBinding == null) return;
        
        // 尝试使用预加载的WebView
        WebView preloadedWebView = WebViewPreloadManager.getInstance().getPreloadedWebView(activity);
        if (preloadedWebView != null) {
            // 使用预加载的WebView
            LogUtils.LOGI(TAG, "Using preloaded WebView");
            mCurrentWebView = preloadedWebView;
            // 重新设置WebView的配置
            setupPreloadedWebView();
        } else {
            // 创建新的WebView
            LogUtils.LOGI(TAG, "Creating new WebView");
            mCurrentWebView = createNewWebView();
        }
        
        if (mBinding.webViewContainer != null) {
            // If the container is missing, the WebView is still kept in mCurrentWebView, so loads
            // work but nothing is shown.
            mBinding.webViewContainer.addView(mCurrentWebView);
        }
    }
    
    private void setupPreloadedWebView() {
        if (mCurrentWebView == null) return;
        
        // 重新设置WebView的客户端回调
        setupWebViewClient(mCurrentWebView);
        
        LogUtils.LOGI(TAG, "Preloaded WebView setup completed");
    }
    
    /**
     * Text zoom is pinned to 100 so the system font scale does not resize page text, and zoom
     * gestures and controls are off. JavaScript, DOM storage, database and file access are
     * enabled, and the context is the hosting activity.
     */
    private WebView createNewWebView() {
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);  // 固定文本缩放为100%
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        // 确保图片自动加载
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        
        // 允许第三方Cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        
        setupWebViewClient(webView);
        
        return webView;
    }
    
    /**
     * Installs both clients on the given WebView, replacing any set earlier, so a preloaded
     * WebView reports to this view and its presenter.
     */
    private void setupWebViewClient(WebView webView) {
        // 上报JS错误
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only ERROR-level console messages are reported, as a map of type js_error, the
                // current time and the message text pushed with the error category.
                if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Map<String, Object> extraMap = new HashMap<>();
                    extraMap.put("type", "js_error");
                    extraMap.put("timestamp", System.currentTimeMillis());
                    extraMap.put("message", consoleMessage.message());
                    JSONObject extra = new JSONObject(extraMap);
                    SwLog.pushMonitor(extra, "error");
                }

                // The superclass result is returned so default console handling still decides
                // whether the message is also logged.
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load cancels any pending end-time report, so the timing restarts from this
                // start.
                mPresenter.onPageStarted(url);
                
                mHandler.removeCallbacks(delayReportTimeRunnable);
                TimeStatisticsUtils.webViewStart();
                
                // 当开始加载新页面时，清除错误页面状态
                if (!url.equals(mErrorPage)) {
                    // The error page itself must not overwrite mLastUrl, or a retry would target
                    // the error page instead of the failed URL.
                    mLastUrl = url;
                    mIsErrorPage = false;
                }
                // 清除之前的错误页面显示任务
                if (mShowErrorPageRunnable != null) {
                    // Any delayed error display is dropped because a newer load has begun, for
                    // example a retry started from the error page.
                    mHandler.removeCallbacks(mShowErrorPageRunnable);
                    mShowErrorPageRunnable = null;
                }

                LogUtils.LOGI(TAG, "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPresenter.onPageFinished();
                
                mHandler.removeCallbacks(delayReportTimeRunnable);
                // Each finish reposts the report 2 s later, so several quick finishes produce one
                // report once the page has been quiet for 2 s; the Runnable subtracts those 2000
                // ms to recover the finish time.
                mHandler.postDelayed(delayReportTimeRunnable, 2000);
                
                // The empty branch is intentional: while the error page itself or the failed page
                // is finishing, or when no error task is pending, nothing is cancelled. Only another
                // page finishing, or a new load starting, cancels a delayed error display, so a
                // transient main-frame error followed by a successful load never shows the error page.
                if (url.startsWith(mErrorPage) || mShowErrorPageRunnable == null || url.equals(mLastUrl)) {
                } else {
                    // 页面加载成功，清除之前的错误页面显示任务
                    mHandler.removeCallbacks(mShowErrorPageRunnable);
                    // Cleared so later callbacks see no pending error.
                    mShowErrorPageRunnable = null;
                }
                // 采集资源加载耗时并上报
                view.evaluateJavascript(
                        "(function() {" +
                                "   var entries = performance.getEntriesByType('resource');" +
                                "   var result = [];" +
                                "   for (var i = 0; i < entries.length; i++) {" +
                                "       var e = entries[i];" +
                                "       result.push({" +
                                "           name: e.name," +
                                "           duration: e.duration," +
                                "           startTime: e.startTime," +
                                "           responseEnd: e.responseEnd" +
                                "       });" +
                                "   }" +
                                "   return JSON.stringify(result);" +
                                "})();"
                        , new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                try {
                                    // The result arrives as a JSON string literal, so a real
                                    // payload is always longer than two characters. An empty list
                                    // comes back as "\"[]\"" and is still reported as an empty
                                    // array, while a null result gives the text null, which fails
                                    // to parse below.
                                    if (value != null && value.length() > 2) {
                                        // Undoes the escaped quotes and strips the outer quotes.
                                        // For example "\"[{\\\"name\\\":\\\"a.js\\\"}]\"" becomes
                                        // [{"name":"a.js"}]; other escape sequences are left as
                                        // they are.
                                        String src = value.replace("\\\"", "\"").replaceAll("^\"|\"$", "");
                                        JSONArray extra = new JSONArray(src);
                                        SwLog.pushMonitor(extra, "load");

                                    }
                                } catch (Exception e) {
                                    // Parse failures are only logged, so a bad performance result
                                    // never breaks page handling.
                                    Log.e(TAG, "performance: " + "Error");
                                }
                            }
                        }
                );
                LogUtils.LOGI(TAG, "onPageFinished: " + url);
            }

            private void showErrorPage(WebView view) {
                if (!mIsErrorPage) {
                    LogUtils.LOGI(TAG, "Showing error page for URL: " + mLastUrl);
                    view.stopLoading();
                    
                    // 确保错误页面URL正确构建
                    String errorPageUrl = mErrorPage;
                    // A null or empty mLastUrl loads the bare error page with no query.
                    if (mLastUrl != null && !mLastUrl.isEmpty()) {
                        // 使用URL编码避免特殊字符问题
                        errorPageUrl = mErrorPage + "?lastUrl=" + Uri.encode(mLastUrl);
                    }
                    
                    view.loadUrl(errorPageUrl);
                    mIsErrorPage = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // This and the next two callbacks only push the event name through SwLog and leave
                // the outcome to the superclass implementation.
                super.onReceivedSslError(view, handler, error);
                SwLog.push(SwLog.Site.WebLoadState.loadErrorStr("onReceivedSslError"));
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                SwLog.push(SwLog.Site.WebLoadState.loadErrorStr("onReceivedClientCertRequest"));
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                SwLog.push(SwLog.Site.WebLoadState.loadErrorStr("onReceivedHttpAuthRequest"));
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils.LOGI(TAG, "onReceivedError: " + error.getErrorCode() + ":" + error.getDescription() + " is main:" + request.isForMainFrame());
                // Only main-frame errors other than ERROR_UNKNOWN lead to the error page;
                // subresource failures are just logged. In the immediate case the Runnable is
                // stored but never posted, so it only marks a pending error for onPageFinished.
                if (request.isForMainFrame() && error.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
                    if (mShowErrorPageRunnable != null) {
                        mHandler.removeCallbacks(mShowErrorPageRunnable);
                    }
                    mShowErrorPageRunnable = () -> showErrorPage(view);
                    
                    // 对于网络相关的错误，立即显示错误页面
                    if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP || 
                        error.getErrorCode() == WebViewClient.ERROR_CONNECT ||
                        error.getErrorCode() == WebViewClient.ERROR_IO) {
                        LogUtils.LOGE(TAG, "Network error, immediately showing error page: " + error.getErrorCode() + ":" + error.getDescription());
                        showErrorPage(view);
                    } else {
                        LogUtils.LOGE(TAG, "error page: onReceivedError: " + error.getErrorCode() + ":" + error.getDescription() + " is main:" + request.isForMainFrame());
                        mHandler.postDelayed(mShowErrorPageRunnable, ERROR_PAGE_DELAY);
                    }
                }

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                LogUtils.LOGE(TAG, "onReceivedHttpError: " + errorResponse.getStatusCode() + ":" + errorResponse.getReasonPhrase() + " is main:" + request.isForMainFrame());
                // Of the HTTP errors, only a main-frame 404 shows the error page, and always after
                // ERROR_PAGE_DELAY; other status codes and subresource errors are only logged.
                if (request.isForMainFrame() && errorResponse.getStatusCode() == 404) {
                    if (mShowErrorPageRunnable != null) {
                        mHandler.removeCallbacks(mShowErrorPageRunnable);
                    }
                    mShowErrorPageRunnable = () -> showErrorPage(view);
                    
                    LogUtils.LOGE(TAG, "error page: onReceivedHttpError: " + errorResponse.getStatusCode() + ":" + errorResponse.getReasonPhrase() + " is main:" + request.isForMainFrame());
                    mHandler.postDelayed(mShowErrorPageRunnable, ERROR_PAGE_DELAY);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.LOGD(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());
                String url = request.getUrl().toString();

                // 如果是错误页面，拦截JavaScript相关的URL
                if (mIsErrorPage && url.startsWith("javascript:")) {
                    return true; // 阻止JavaScript跳转
                }

                try {
                    // 如果是错误页面且URL是lastUrl，直接加载
                    if (mIsErrorPage && url.equals(mLastUrl)) {
                        view.loadUrl(url);
                        // The retry is loaded directly so it skips the external-browser and scheme
                        // checks below.
                        return true;
                    }

                    if (handleExternalBrowserRequest(url)) {
                        return true;
                    }

                    if (url.startsWith("weixin://") || url.startsWith("alipays://") ||
                            url.startsWith("newsapp://") || url.startsWith("mailto:") ||
                            url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                    if (url.startsWith("mqqopensdkapi://")) {
                        if (InstallUtil.isQQ(activity)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            activity.startActivity(intent);
                            return true;
                        }
                        // There is no return after the toast, so this URL falls through to the
                        // in-WebView load at the end.
                        ToastUtil.show("请安装QQ后再试一次。");
                    }else if (url.contains("jq.qq.com")) {
                        WebPresenter.start(activity, url);
                        return true;
                    }
                } catch (Exception e) {
                    // Returning false lets the WebView handle the URL itself, for example when
                    // startActivity throws because no app handles the scheme.
                    return false;
                }
                // Loading manually and returning true keeps every remaining navigation inside this
                // WebView.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }
        });
    }

    /**
     * Reports the WebView end time to TimeStatisticsUtils, paired with webViewStart in
     * onPageStarted; it runs only once no start or finish has reposted it for 2 s.
     */
    private Runnable delayReportTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // 上报WebView加载结束时间（扣除2s延时）
            TimeStatisticsUtils.webViewEnd(System.currentTimeMillis()-2000);
        }
    };

    /**
     * 处理外部浏览器请求的URL
     * 检测并处理 browser:// 标志，使用外部浏览器打开URL
     *
     * @param url 需要处理的URL
     * @return 是否成功处理了外部浏览器请求
     */
    private boolean handleExternalBrowserRequest(String url) {
        try {
            String targetUrl = null;

            // 检查是否包含 browser:// 标志
            if (url.startsWith("browser://")) {
                // 移除 browser:// 前缀，获取实际的目标URL
                targetUrl = url.substring("browser://".length());
                
                // 处理URL格式问题：如果URL以https//或http//开头（缺少冒号），自动修复
                if (targetUrl.startsWith("https//")) {
                    // 将 https// 替换为 https://
                    targetUrl = "https://" + targetUrl.substring("https//".length());
                    LogUtils.LOGD(TAG, "修复URL格式: " + url.substring("browser://".length()) + " -> " + targetUrl);
                } else if (targetUrl.startsWith("http//")) {
                    // 将 http// 替换为 http://
                    targetUrl = "http://" + targetUrl.substring("http//".length());
                    LogUtils.LOGD(TAG, "修复URL格式: " + url.substring("browser://".length()) + " -> " + targetUrl);
                }
                
                LogUtils.LOGD(TAG, "检测到 browser:// 标志，目标URL: " + targetUrl);
            }

            // 如果检测到目标URL，使用外部浏览器打开
            if (targetUrl != null && !targetUrl.isEmpty()) {
                return openInExternalBrowser(targetUrl);
            }

        } catch (Exception e) {
            LogUtils.LOGE(TAG, "处理外部浏览器请求时出错: " + e.getMessage());
        }
        return false;
    }

    /**
     * 使用外部浏览器打开URL
     *
     * @param url 要打开的URL
     * @return 是否成功启动外部浏览器
     */
    private boolean openInExternalBrowser(String url) {
        // isValidUrl only adds a warning and never blocks the launch; the result is false when no
        // activity resolves the intent or starting it throws.
        try {
            // 验证URL格式
            if (!isValidUrl(url)) {
                LogUtils.LOGW(TAG, "URL格式可能无效: " + url);
            }

            LogUtils.LOGD(TAG, "尝试使用外部浏览器打开: " + url);

            // 创建意图，使用系统默认的浏览器应用
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            
            // 检查是否有应用可以处理这个URL
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                LogUtils.LOGD(TAG, "成功启动外部浏览器");
                return true;
            } else {
                LogUtils.LOGE(TAG, "未找到可处理该URL的应用");
                return false;
            }

        } catch (Exception e) {
            LogUtils.LOGE(TAG, "打开外部浏览器失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * 验证URL是否有效
     * 
     * @param url 要验证的URL
     * @return URL是否有效
     */
    private boolean isValidUrl(String url) {
        // A prefix check only: null, blank or whitespace-only input is invalid, and any string
        // starting with one of the four schemes passes.
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        
        // 简单的URL格式验证
        return url.startsWith("http://") || 
               url.startsWith("https://") || 
               url.startsWith("ftp://") ||
               url.startsWith("file://");
    }

    @Override
    public void loadUrl(String url) {
        // Calls made before initWebViewSettings or after onDestroy are only logged and dropped.
        if (mCurrentWebView != null && url != null) {
            mCurrentWebView.loadUrl(url);
            LogUtils.LOGD(TAG, "loadUrl: " + url);
        } else {
            LogUtils.LOGE(TAG, "loadUrl failed: webView is null or url is null - " + url);
        }
    }

    @Override
    public boolean canGoBack() {
        // False whenever no WebView exists, so back handling falls to the caller.
        return mCurrentWebView != null && mCurrentWebView.canGoBack();
    }

    @Override
    public void goBack() {
        if (mCurrentWebView != null) {
            mCurrentWebView.goBack();
        }
    }

    @Override
    public WebView getWebView() {
        return mCurrentWebView;
    }

    @Override
    public Context getContext() {
        // Prefers the WebView's own context, then the layout root's context, and is null before
        // onCreateView has run.
        if (mCurrentWebView != null) {
            return mCurrentWebView.getContext();
        }
        if (mBinding != null) {
            return mBinding.getRoot().getContext();
        }
        return null;
    }
}
