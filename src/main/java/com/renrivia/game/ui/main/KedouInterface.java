/*
 * Supports the account-cancellation web flow. Two script-callable methods either finish the
 * current activity or log out and restart at HomePresenter. The static hooks change particular
 * cancellation pages by injecting scripts, and restart at home if the final cancellation page
 * fails to load. Each restart captures the current activity before logout and Zalrilor.exit, then
 * starts HomePresenter from it.
 */
package com.renrivia.game.ui.main;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.login.manager.LoginManager;

import org.zalrilor.lib.Zalrilor;

/**
 * 账号注销页面相关的接口
 *
 */
public class KedouInterface {
    public static final String INTERFACE_KEY = "swJsAndroidInterface";

    @JavascriptInterface
    public void memberCancelBack(boolean isBackMine) {
        if (isBackMine) {
            LoginManager.logout();
        }else {
            Zalrilor.currentActivity().finish();
        }
    }

    @JavascriptInterface
    public void logOff(boolean isBack) {
        // Does nothing when isBack is false.
        if (isBack) {
            // Taken before logout and exit run, so HomePresenter starts from the activity that was
            // current at the time of the call.
            Activity oldAct = Zalrilor.currentActivity();
            LoginManager.logout();
            Zalrilor.exit();
            new HomePresenter().start(oldAct);
        }
    }

    public static void onPageFinish(WebPresenter webPresenter, String url) {
        // URLs are matched by substring in the order shown; on these first two pages the header is
        // hidden and the body's top padding is set to zero.
        if (url.contains("passport.example/front/swpaysdk/goMemberCancel.htm") || url.contains("passport.example/front/swpaysdk/member/cancel/agree.jsp")) {
            webPresenter.runJs("var _el=document.getElementsByClassName(\"header\");" +
                    "if(!!_el&&_el.length>0){_el[0].style.display=\"none\"};" +
                    "var _body=document.getElementsByClassName(\"page-bd\");" +
                    "if(!!_body&&_body.length>0){_body[0].style.paddingTop=\"0\";}");
        } else if (url.contains("passport.example/front/swpaysdk/cancel/memberCancel.htm")) {
            // On this page the script also clicks the first element with class btn, and the title
            // bar's left control is hidden.
            webPresenter.runJs("var _el=document.getElementsByClassName(\"header\");" +
                    "if(!!_el&&_el.length>0){_el[0].style.display=\"none\"};" +
                    "document.getElementsByClassName(\"btn\")[0].click();");
            webPresenter.getView().d.titleBar.titleLeft.setVisibility(View.GONE);
        } else if (url.contains("passport.example/front/swpaysdk/cancel/goCancelCheck.htm")) {
            webPresenter.runJs("var _el=document.getElementsByClassName(\"header\");" +
                    "if(!!_el&&_el.length>0){_el[0].style.display=\"none\"};");
        }
    }

    public static void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a load error on the final cancellation page triggers the same logout and restart as
        // logOff(true); errors on any other page are ignored.
        if (request.getUrl().toString().contains("passport.example/front/swpaysdk/cancel/memberCancel.htm")) {
            Activity oldAct = Zalrilor.currentActivity();
            LoginManager.logout();
            Zalrilor.exit();
            new HomePresenter().start(oldAct);
        }
    }
}
