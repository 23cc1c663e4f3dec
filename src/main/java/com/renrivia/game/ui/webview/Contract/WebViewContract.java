/*
 * Splits the web page screen into a view that owns the WebView and back navigation, and a
 * presenter that is attached to that view, receives page load start and finish events from it, and
 * is released with detachView.
 */
package com.renrivia.game.ui.webview.Contract;

import android.content.Context;
import android.webkit.WebView;

/**
 * Contract between the web home page (WebViewView) and its presenter.
 */
public interface WebViewContract {

    interface View {
        /**
         * Takes the preloaded WebView when one is ready, otherwise builds a new one, and attaches
         * it to the page.
         */
        void initWebViewSettings();

        void loadUrl(String url);

        boolean canGoBack();

        void goBack();

        WebView getWebView();

        Context getContext();
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void onPageStarted(String url);

        void onPageFinished();
    }
}
