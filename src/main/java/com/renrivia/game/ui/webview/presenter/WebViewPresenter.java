/*
 * Drives the web home page of the presenter-based screen. When its view is created, it configures
 * the WebView, binds a new WebViewJsInterface and either reloads a preloaded page or loads the
 * module's default URL. The page-start and page-finish callbacks reset the H5 init handshake and
 * then request it. Native code reaches the page through the static getInstance, whose methods
 * forward to the bridge, or return 0 and do nothing when no bridge is bound. onDestroy releases
 * the bridge and clears the static instance if it still points at this presenter.
 */
package com.renrivia.game.ui.webview.presenter;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.webview.Contract.WebViewContract;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;
import com.renrivia.game.ui.webview.module.WebViewModule;
import com.renrivia.game.ui.webview.preload.WebViewPreloadManager;
import com.renrivia.game.ui.webview.view.WebViewView;
import com.renrivia.game.util.LogUtils;

/**
 * Presenter of the web home page: sets up the WebView, binds the JS bridge ("jsInterface") and
 * loads the default page unless the preloaded WebView already holds it.
 */
public class WebViewPresenter extends BasePresenter<WebViewView> implements WebViewContract.Presenter {
    private static final String TAG = "WebViewPresenter";

    private WebViewContract.View mView;
    private WebViewJsInterface mJsInterface;
    private final WebViewModule mModule = new WebViewModule();

    /**
     * The web home page's presenter while it lives; native pages reach the page's bridge through
     * it. Without a live page a detached instance stands in, whose calls change nothing.
     */
    private static WebViewPresenter sInstance;

    public WebViewPresenter() {
        // Every construction, including the one in getInstance, becomes the shared instance, so
        // the most recently created presenter wins.
        sInstance = this;
    }

    public static WebViewPresenter getInstance() {
        if (sInstance == null) {
            sInstance = new WebViewPresenter();
        }
        return sInstance;
    }

    /**
     * Tells the page the login state (1 logged in, 2 logged out); dropped while no page is bound.
     */
    public void sendUserStatus(int state, String kedouId, String token) {
        if (mJsInterface != null) {
            mJsInterface.sendUserStatus(state, kedouId, token);
        }
    }

    public int getEnterCode() {
        // Returns 0 while no bridge is bound; the two getters below do the same.
        return mJsInterface == null ? 0 : mJsInterface.getEnterCode();
    }

    public void setEnterCode(int enterCode) {
        if (mJsInterface != null) {
            mJsInterface.setEnterCode(enterCode);
        }
    }

    public int getComputingRegionConfigId() {
        return mJsInterface == null ? 0 : mJsInterface.getComputingRegionConfigId();
    }

    public int getPkgID() {
        return mJsInterface == null ? 0 : mJsInterface.getPkgID();
    }

    @Override
    protected WebViewView initView() {
        return new WebViewView().register(this);
    }

    @Override
    public void attachView(WebViewContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (mView == null) {
            return;
        }
        boolean preloaded = WebViewPreloadManager.getInstance().hasPreloadedWebView();
        mView.initWebViewSettings();
        WebView webView = mView.getWebView();
        if (webView == null) {
            LogUtils.LOGE(TAG, "onViewCreated: no WebView");
            return;
        }
        // This page's own bridge replaces the one the preload manager registered, so calls from
        // the page and from native code reach the same instance.
        bindJsInterface(webView);
        // A preloaded WebView whose URL is null has nothing to reload, so it gets the default URL
        // like a new one.
        if (preloaded && webView.getUrl() != null) {
            // The preloaded page has already finished loading; a bridge added now is only exposed
            // after the next load, so the page is reloaded and the handshake runs on page finish.
            LogUtils.LOGD(TAG, "onViewCreated: preloaded page " + webView.getUrl());
            webView.reload();
        } else {
            mView.loadUrl(mModule.getDefaultUrl());
        }
    }

    @SuppressLint("JavascriptInterface")
    private void bindJsInterface(WebView webView) {
        // activity is the BasePresenter field. Each view creation builds a new bridge bound to
        // this WebView.
        mJsInterface = new WebViewJsInterface(activity, webView.getContext(), webView);
        webView.addJavascriptInterface(mJsInterface, "jsInterface");
    }

    @Override
    public void onPageStarted(String url) {
        LogUtils.LOGD(TAG, "onPageStarted: " + url);
        if (mJsInterface != null) {
            mJsInterface.resetH5Initialization();
        }
    }

    @Override
    public void onPageFinished() {
        // Skipped once init has succeeded, so a second finish of the same page does not repeat the
        // handshake. 0 is passed here where MainActivity passes the navigation bar height.
        if (mJsInterface != null && !mJsInterface.isInitH5Success) {
            mJsInterface.initRequest(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mJsInterface != null) {
            mJsInterface.onResume();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Back walks the page history first; only an empty history leaves the page.
        if (mView != null && mView.canGoBack()) {
            mView.goBack();
            return true;
        }
        // With no page history left, BasePresenter decides what back does.
        return super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mJsInterface != null) {
            mJsInterface.onDestroy();
            mJsInterface = null;
        }
        if (view != null) {
            view.onDestroy();
        }
        // Only the presenter that is still registered clears the field, so destroying an older
        // presenter does not unset a newer page's.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
