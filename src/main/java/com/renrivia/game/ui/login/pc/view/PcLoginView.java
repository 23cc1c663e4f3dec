/*
 * Shows a landscape login screen made of a WebView that loads the WeChat login URL from Url.
 * initWeb sets up the WebView, adds SWMobileInterface bridges under two JavaScript names, and
 * sends page events to webViewClient. webViewClient passes app-scheme links to other apps or to
 * WebPresenter, and reloads every other link in the same WebView with an extra header.
 */
package com.renrivia.game.ui.login.pc.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.comm.Url;
import com.renrivia.game.databinding.ActivityLoginPcBinding;
import com.renrivia.game.ui.login.pc.persenter.PcLoginPresenter;
import com.renrivia.game.ui.main.KedouInterface;
import com.renrivia.game.ui.main.SWMobileInterface;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.router.AppRouter;

import java.util.HashMap;
import java.util.Map;

import org.zalrilor.lib.util.TextViewUtil;

public class PcLoginView extends BaseView<PcLoginPresenter> {
    public ActivityLoginPcBinding mBinding;

    /**
     * This header pair is sent only on navigations reloaded by shouldOverrideUrlLoading; the first
     * loadUrl in initWeb goes without it.
     */
    public final String webViewHeaderKey = "sw-cloud";
    public final String webViewHeaderValue = "sw-cloud-android";

    private static class LoginClick extends TextViewUtil.ClickableText {
        private int flag;

        public LoginClick(String tips, int flag) {
            super(tips, flag);
        }

        public LoginClick(String tips, int flag, int flag1) {
            super(tips, flag);
            // The two-argument constructor passes flag to super; this one passes the second
            // argument to super and keeps the third in the field.
            this.flag = flag1;
        }

        @Override
        public void onClick(View widget) {
        }
    }

    @Override
    protected void onCreateView(FragmentActivity activity) {
        //强制横屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mBinding = DataBindingUtil.setContentView(activity, R.layout.activity_login_pc);
        initWeb();
    }

    private void initWeb() {
        Log.e("@!", "initWeb: " + Url.getWeChatLoginUrl());
        mBinding.alWebView.setBackgroundColor(0x0); // 0x0 to transparent color
        WebSettings webSettings = mBinding.alWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);//不支持多窗口
        mBinding.alWebView.setWebChromeClient(new WebChromeClient() {
            // Any new-window request is given this same WebView through the transport, so pop-up
            // content loads in place.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mBinding.alWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        mBinding.alWebView.setWebViewClient(webViewClient);
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.alWebView, true);
        mBinding.alWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to an external browser and are not handled inside the
                // WebView.
                AppRouter.startWebBrowser(mBinding.alWebView.getContext(), url);
            }
        });
        // Each name gets its own SWMobileInterface instance, so page scripts can call the bridge
        // under either name.
        mBinding.alWebView.addJavascriptInterface(new SWMobileInterface(activity), "SwJsBridge");
        mBinding.alWebView.addJavascriptInterface(new SWMobileInterface(activity), "RenriViaInterface");
        // Loaded last, after the clients are set, so every navigation from this page goes through
        // webViewClient.
        mBinding.alWebView.loadUrl(Url.getWeChatLoginUrl());
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("jsh","load page : "+url);
            super.onPageStarted(view, url, favicon);
        }

        // 跳转到其它app
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // These schemes are opened with ACTION_VIEW; if starting the activity throws, the
                // catch returns false and the WebView handles the URL itself.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")
                        || url.startsWith("newsapp://") || url.startsWith("mailto:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                } else if (url.startsWith("mqqopensdkapi://")) {
                    // QQ links open only when QQ is installed; otherwise a toast is shown and the
                    // URL falls through to be reloaded below.
                    if (InstallUtil.isQQ(activity)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    } else {
                        ToastUtil.show("请安装QQ后再试一次。");
                    }
                } else if (url.contains("jq.qq.com")) {
                    // jq.qq.com links open in a separate WebPresenter page.
                    WebPresenter.start(activity, url);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Returning true after loading the URL with the header stops the WebView from loading
            // it a second time without it.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put(webViewHeaderKey, webViewHeaderValue);
            view.loadUrl(url, extraHeaders);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Load errors are passed to KedouInterface.
            KedouInterface.onReceivedError(view, request, error);
        }
    };

}
