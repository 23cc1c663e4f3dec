package com.renrivia.game.ui.me.topup.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

/**
 * A CusViewDialog whose layout holds a WebView that shows {@link #url}. Subclasses set
 * {@link #mWebViewResId} before calling super.setBuilder and the url before show().
 */
public class BaseWebDialog extends CusViewDialog {

    public String url;
    protected int mWebViewResId = View.NO_ID;
    protected WebView mWebView;

    public BaseWebDialog(Context context) {
        super(context);
    }

    public BaseWebDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mWebViewResId == View.NO_ID) {
            return;
        }
        View view = findViewById(mWebViewResId);
        if (view instanceof WebView) {
            mWebView = (WebView) view;
            initWebView(mWebView);
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        // Links inside the agreement stay in the dialog's WebView, so back can walk them.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                return !"http".equals(scheme) && !"https".equals(scheme);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }
}
