/*
 * Runs a screen that hosts a WebView. The static start methods build a presenter with a URL, title
 * and title bean and launch it; the inner WebView view inflates the layout, configures the web
 * settings and JS bridges, and then loads that URL. Each navigation passes through webViewClient:
 * special schemes go to other apps or the system browser, and every other URL is reloaded with an
 * extra header. When a page finishes, the title bar is updated and KedouInterface is notified. The
 * back key walks page history before closing, transparent mode hides the title and swallows back,
 * and file-chooser callbacks are parked in mFilePathCallback until onActivityResult answers them.
 */
package com.renrivia.game.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.WebTitleBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityWebBinding;
import com.renrivia.game.databinding.TitleBarBinding;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.pictures.AppAlbumUtils;
import com.renrivia.game.util.router.AppRouter;

import java.util.HashMap;
import java.util.Map;

import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class WebPresenter extends BasePresenter<WebPresenter.WebView> {

    public static final String COOKIE_KEY = "_bp_ff_";
    public static final String FLAG_HELPER = "helper_flag";
    public static final String LOGIN_ENVIRONMENT = "DemoVendor:H5GameApp-Android";
    /**
     * Request code handed to AppAlbumUtils.openAlbum when a page asks for a file.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Optional setup for the right-hand title button; onViewCreated swaps it for a share-only
     * version when isShare is set.
     */
    private WebTitleBean   titleBean;
    /**
     * Preset title; when non-empty it overrides the page's document title in handlerTitle and is
     * re-applied at every page start.
     */
    String title;
    String url;

    //webView header
    public final String webViewHeaderKey   = "sw-cloud";
    /**
     * Header pair added only to loads that shouldOverrideUrlLoading performs itself; the first
     * load from init goes through loadUrl without it.
     */
    public final String webViewHeaderValue = "sw-cloud-android";


    public static void start(Context context, String url) {
        start(context, null, url, null);
    }

    public static void start(Context context, String url, String title) {
        start(context, null, url, title);
    }

    /**
     * The fields must be set before start(context), because the view's init reads url and title
     * when the view is created.
     */
    public static void start(Context context, WebTitleBean titleBean, String url, String title) {
        WebPresenter webPresenter = new WebPresenter();
        webPresenter.url = url;
        webPresenter.title = title;
        webPresenter.titleBean = titleBean;
        webPresenter.start(context);
    }

    private boolean isAutoSetTitle = true;
    private boolean isTransparent = false;
    /**
     * Defaults for a normal page; startTransparent flips all three so the page has no title bar
     * and cannot be left with the back key.
     */
    private boolean isNoBack = false;

    public static void startTransparent(Context context, String url) {
        WebPresenter webPresenter = new WebPresenter();
        webPresenter.url = url;
        webPresenter.isAutoSetTitle = false;
        webPresenter.isTransparent = true;
        webPresenter.isNoBack = true;
        webPresenter.startTransparent(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Transparent mode skips the base onCreate and only makes the activity full screen.
        if (!isTransparent) {
            super.onCreate(savedInstanceState);
        } else {
            DispatcherPresenter.ActivityConfiguration.fullScreen(activity);
        }
        // TV builds lock the screen to landscape, following the sensor.
        if (AppConfig.IS_TV) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        System.out.println("WebPresenter --> onCreate");
    }


    @Override
    protected void onDestroy() {
        // Tears down the WebView first and then the RenriViaInterface bridge that was created in
        // initConfig.
        getView().d.webView.destroy();
        getView().renriViaInterface.destroy();
        System.out.println("WebPresenter --> onDestroy");
    }

    @Override
    protected boolean dispatchKeyEvent(KeyEvent event) {
        // In no-back mode the back key is consumed here, before onKeyDown or the page history can
        // act on it.
        if (isNoBack && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected WebView initView() {
        return new WebView();
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The title bean applies only once the view exists; a null bean leaves the right button
        // untouched.
        if (view != null && titleBean != null) {
            if (titleBean.isShare()) titleBean = titleBean.createOnlyShareText(url);
            initTitleLeftAndRight(titleBean);
        }
        if (isTransparent) {
            getView().d.webView.setBackgroundColor(Color.TRANSPARENT);
        }
        // With auto-title off, the whole title layout is hidden from the start.
        if (!isAutoSetTitle)
            getView().d.titleBar.titleLayout.setVisibility(View.GONE);
    }

    /**
     * Posts to the title bar so the update runs on the UI thread. It also stores the title, so the
     * next onPageStarted shows it again.
     */
    public void setTitle(final WebTitleBean titleBean) {
        if (view == null) return;
        getView().d.titleBar.getRoot().post(new Runnable() {
            @Override
            public void run() {
                title = titleBean.getTitle();
                getView().showTitle(getView().d.titleBar, titleBean.getTitle());
                getView().hideLeftBack(titleBean.isShowLeftBackView());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finish();
        }
    }

    @Override
    public WebView getView() {
        return this.view;
    }

    @Override
    protected void onResume() {
        // The bridge's onStart runs on every resume, not only the first.
        getView().renriViaInterface.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onClickBackListener, which goes back in history or finishes;
        // the key is always reported as handled.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onClickBackListener.onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Evaluates the script on the UI thread with a "javascript:" prefix. Any return value from the
     * page is ignored.
     */
    public void runJs(String script) {
        activity.runOnUiThread(() -> getView().d.webView.evaluateJavascript("javascript:" + script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        }));
    }

    /**
     * Posts to the right title view so the text, icon and click handler are applied on the UI
     * thread after layout.
     */
    public void initTitleLeftAndRight(final WebTitleBean titleBean) {
        getView().d.titleBar.titleRight.post(new Runnable() {
            @Override
            public void run() {
                if (titleBean != null) {
                    if (!TextUtils.isEmpty(titleBean.getRightText())) {
                        getView().d.titleBar.titleRight.setText(titleBean.getRightText());
                        getView().d.titleBar.titleRight.setTextColor(RsUtil.getColor(titleBean.getRightColor()));
                    }
                    Drawable drawable = null;
                    // An icon id of 0 or less means no icon. The null drawable then clears any
                    // icon already on the view.
                    if (titleBean.getRightTextIcon() > 0)
                        drawable = RsUtil.getDrawable(titleBean.getRightTextIcon());

                    getView().d.titleBar.titleRight.setCompoundDrawables(null, null, drawable, null);
                }
                getView().d.titleBar.titleRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A share bean takes priority: banner shares open AppShareDialog and
                        // others open ShareDialog. Without one, only the delivery-address label
                        // triggers a call to the page's showDeliveryAddressFn.
                        if (titleBean == null) return;
                        if (titleBean.getShareBean() != null) {
                            if (titleBean.getShareBean().isFormBanner()) {
                                AppShareDialog.show(activity, titleBean.getShareBean());
                            } else {
                                ShareDialog.show(activity, titleBean.getShareBean());
                            }
                        } else if ("收货地址".equals(titleBean.getRightText())) {
                            runJs("showDeliveryAddressFn()");
                        }
                    }
                });
                // The right view is made visible even when the bean is null, but clicking it then
                // does nothing.
                getView().d.titleBar.titleRight.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shares its name with android.webkit.WebView, so the platform class is written fully
     * qualified throughout.
     */
    public class WebView extends BaseView<WebPresenter> {

        public ActivityWebBinding d;

        public void hideLeftBack(boolean hide) {
            // Shows the left view when the argument is true and removes it otherwise; setTitle
            // passes isShowLeftBackView here.
            d.titleBar.titleLeft.setVisibility(hide ? View.VISIBLE : View.GONE);
        }


        public void showRightHelp() {
            super.showRight(d.titleBar, R.mipmap.ic_singin_helper, "帮助", false,
                    new OnFilterClickListener() {
                        @Override
                        protected void mFilterClick(View v) {
                            // The help page loads only while the right view is visible, so a click
                            // arriving after hideRightHelp does nothing.
                            if (d.titleBar.titleRight.getVisibility() == View.VISIBLE) {
                                d.webView.loadUrl("https://cpc.gamecloud.example/api/agreement/getAgreement?code=apphelp");
                            }
                        }
                    });
        }


        public void onlyShowTitle(String str) {

            // Ignored until the binding exists, so calling this before onCreateView is harmless.
            if (d != null) {
                d.titleBar.titleLayout.setVisibility(View.VISIBLE);
                d.titleBar.titleContent.setText(str);
            }


        }

        public void hideRightHelp() {
            d.titleBar.titleRight.setVisibility(View.INVISIBLE);
        }

        @Override
        public void showTitle(TitleBarBinding titleBar, CharSequence title) {
            // With auto-title off, every call hides the title layout rather than setting text, so
            // later title updates cannot bring it back.
            if (isAutoSetTitle) {
                super.showTitle(titleBar, title);
                titleBar.titleLeft.setVisibility(View.VISIBLE);
                titleBar.titleContent.setSelected(true);
            } else {
                titleBar.titleLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected View getView() {
            return d.getRoot();
        }

        RenriViaInterface renriViaInterface;

        @Override
        protected void onCreateView(FragmentActivity
                                            activity) {
            // Inflates the layout and sets the presenter as the title bar's click handler, so
            // onClick receives title_left taps.
            d = DataBindingUtil.setContentView(activity, R.layout.activity_web);
            d.titleBar.setClick(presenter);
            init();
        }

        /**
         * The settings, client and bridges are in place before the first loadUrl, so the first
         * page sees them.
         */
        public void init() {
            initWebview();
            initConfig();
            if (!TextUtils.isEmpty(url)) {
                presenter.loadUrl(url);
            }
            if (!TextUtils.isEmpty(title)) {
                showTitle(d.titleBar, title);
            }
            // The progress bar starts hidden and is shown only for help-desk pages in
            // onPageStarted.
            d.progressBar.setVisibility(View.INVISIBLE);
        }


        /**
         * When the document title contains the gamecloud domain, the page has no real title, so a
         * title is looked up from the URL. For example, the apphelp agreement URL maps to the help
         * label, and an unknown URL shows nothing. Otherwise a non-empty preset title replaces the
         * document title, which is shown only when auto-title is on.
         */
        private void handlerTitle(android.webkit.WebView webView, String url) {
            String title = webView.getTitle();

            if (title.contains("super.gamecloud.example")) {
                title = getTitleByUrl(url);
                if (!TextUtils.isEmpty(title)) {
                    showTitle(d.titleBar, title);
                }
            } else {
                if (!TextUtils.isEmpty(WebPresenter.this.title)) {
                    title = WebPresenter.this.title;
                }
                if (presenter.isAutoSetTitle)
                    showTitle(d.titleBar, title);
            }
        }

        private void handlerUrl(String url) {
            if (url.startsWith("https://superstatic.gamecloud.example/app/#/task")) {
                showRightHelp();
            } else {
                hideRightHelp();
            }
        }

        /**
         * The match must be exact: any extra query parameter or fragment gives the empty string.
         */
        private String getTitleByUrl(String url) {
            String str = "";
            switch (url) {
                case "https://cpc.gamecloud.example/api/agreement/getAgreement?code=apphelp":
                    str = "帮助";
                    break;
                case "https://cpc.gamecloud.example/api/agreement/getAgreement?code=appregister":
                    str = "用户协议";
                    break;
                case "https://cpc.gamecloud.example/api/agreement/getAgreement?code=appsecret":
                    str = "隐私协议";
                    break;
            }
            return str;
        }


        private WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                Log.d("jsh", "load page : " + url);
                super.onPageStarted(view, url, favicon);
                // Re-applies the preset title at every page start, so a page's own title does not
                // replace it.
                if (!TextUtils.isEmpty(title))
                    showTitle(d.titleBar, title);
                if (url.contains("support.helpdesk.example")) {
                    d.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                try {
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
                        } else {
                            // If QQ is missing, the user gets a toast and the screen is closed.
                            ToastUtil.show("请安装QQ后再试一次。");
                            WebPresenter.this.finish();
                        }
                    } else {
                        if (url.contains("jq.qq.com")) {
                            WebPresenter.start(activity, url);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                //加头在这
                Map<String, String> header = new HashMap<>();
                header.put(webViewHeaderKey, webViewHeaderValue);
                webView.loadUrl(url, header);
                return true;
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load; no certificate exception is ever accepted.
                handler.cancel();
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                handlerTitle(view, url);
                // Runs after the title update and passes the presenter so the bridge can act on
                // the loaded URL.
                KedouInterface.onPageFinish((WebPresenter) presenter, url);
                d.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                // Hides the progress bar on any resource error, not only errors on the main page.
                KedouInterface.onReceivedError(view, request, error);
                d.progressBar.setVisibility(View.GONE);
            }

        };

        private boolean handleExternalBrowserRequest(String url) {
            try {
                String targetUrl = null;

                if (url.startsWith("browser://")) {
                    // 1. browser://前缀
                    targetUrl = url.substring("browser://".length());

                    // 处理可能缺失的://
                    if (targetUrl.startsWith("https//")) {
                        targetUrl = "https://" + targetUrl.substring("https//".length());
                    } else if (targetUrl.startsWith("http//")) {
                        targetUrl = "http://" + targetUrl.substring("http//".length());
                    }
                }

                if (targetUrl != null && !targetUrl.isEmpty()) {
                    return openInExternalBrowser(targetUrl);
                }

            } catch (Exception e) {
            }
            return false;
        }

        private boolean openInExternalBrowser(String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
            }
            return false;
        }

        private void initConfig() {
            // The names are the objects' JavaScript names. The RenriViaInterface instance is kept
            // so onResume and onDestroy can reach it.
            d.webView.addJavascriptInterface(renriViaInterface = new RenriViaInterface(presenter), "RenriViaInterface");
            d.webView.addJavascriptInterface(new KedouInterface(), "swJsAndroidInterface");
            d.webView.addJavascriptInterface(new SWMobileInterface(activity), "SWMobileSDK");
        }


        @SuppressLint("JavascriptInterface")
        private void initWebview() {
            d.webView.setBackgroundColor(Color.TRANSPARENT);
            WebSettings webSettings = d.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            //dom存储
            webSettings.setDomStorageEnabled(true);

            // Multiple windows are turned off. If a page still creates a window, onCreateWindow
            // below points it at this same WebView.
            webSettings.setSupportMultipleWindows(false);
            d.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onCreateWindow(android.webkit.WebView v, boolean isDialog, boolean isUserGesture, Message m) {
                    ((android.webkit.WebView.WebViewTransport) m.obj).setWebView(d.webView);
                    m.sendToTarget();
                    return true;
                }

                @Override
                public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // The callback is held until onActivityResult returns the chosen image or
                    // null.
                    mFilePathCallback = filePathCallback;
                    AppAlbumUtils.openAlbum(activity, REQUEST_CODE);
                    return true;
                }
            });
            d.webView.setWebViewClient(webViewClient);
            CookieManager.getInstance().setAcceptThirdPartyCookies(d.webView, true);
            // Downloads are not handled in the page; the URL is passed to
            // AppRouter.startWebBrowser.
            d.webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                    AppRouter.startWebBrowser(d.webView.getContext(), url));
        }
    }


    /**
     * A plain load without the extra header.
     */
    public void loadUrl(String url) {
        getView().d.webView.loadUrl(url);
    }

    View.OnClickListener onClickBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps back through the page history until none is left, then closes the activity.
            if (getView().d.webView.canGoBack()) {
                getView().d.webView.goBack();
            } else {
                activity.finish();
            }
        }
    };
    /**
     * Set by onShowFileChooser and cleared after each answer, so each callback is answered at most
     * once.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data means the picker was cancelled. The WebView still needs a null answer before it
        // will open another file chooser.
        if(data == null){
            // 重置文件上传回调
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            return;
        }

        try {
            Uri result = data.getData();
            if (result != null) {
                // A single picked URI is wrapped in a one-element array, as the file-chooser
                // callback expects.
                Uri[] uris = new Uri[1];
                uris[0] = result;
                mFilePathCallback.onReceiveValue(uris);
            } else {
                mFilePathCallback.onReceiveValue(null);
            }
        } catch (Exception e) {

        } finally {
            // Cleared in finally, whether delivery succeeded or threw.
            mFilePathCallback = null;
        }
    }

}
