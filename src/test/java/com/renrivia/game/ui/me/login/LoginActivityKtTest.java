package com.renrivia.game.ui.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.EditText;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;
import com.renrivia.game.ui.webview.kt.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import org.zalrilor.lib.util.SPUtil;

import stub.backend.BackendServer;

/** Logging in from the web home: phone number, SMS code, and the ways the code falls back. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityKtTest {
    private BackendServer backend;
    private WebView homeWeb;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        LoginManager.logout();
    }

    /** Later start -> web home; the page asks for the login page (startAndroidPage 1). */
    private LoginActivityKt openLoginFromWebHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = AppRun.startNext();
        assertTrue(home instanceof MainActivity);
        homeWeb = AppRun.find(home, WebView.class);
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(homeWeb).getJavascriptInterface("jsInterface");
        bridge.startAndroidPage("{\"meta\":{\"id\":\"1\"},\"request\":{\"params\":{\"page\":1}}}", "onPage");
        return (LoginActivityKt) AppRun.startNext();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        LoginActivityKt login = openLoginFromWebHome();
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("");
        assertFalse(login.findViewById(R.id.button).isEnabled());
        phone.setText("1380013");
        assertFalse(login.findViewById(R.id.button).isEnabled());

        login.findViewById(R.id.login_check).performClick();   // agree to the terms
        phone.setText("23800138000");                            // eleven digits, not a phone number
        login.findViewById(R.id.button).performClick();
        AppRun.idleUntil(() -> "请输入正确的手机号".equals(toast()), 5000);
        phone.setText("13800138000");
        assertTrue(login.findViewById(R.id.button).isEnabled());
        login.findViewById(R.id.button).performClick();
        AppRun.idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag(LoginActivityKt.VERIFY_CODE_FRAGMENT_TAG) != null, 5000);
        String code = backend.issuedCode("13800138000");

        EditText codeInput = login.findViewById(R.id.etHidden);
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        AppRun.idleUntil(() -> "验证码错误".equals(toast()), 5000);
        assertFalse(LoginManager.isLogin());

        codeInput.setText(code);
        AppRun.idleUntil(LoginManager::isLogin, 5000);
        assertEquals(backend.tokenOf("13800138000"), LoginManager.getUserToken());
        assertTrue(login.isFinishing());
        AppRun.idleUntil(() -> String.valueOf(shadowOf(homeWeb).getLastEvaluatedJavascript()).contains(LoginManager.getUserToken()), 5000);
        assertTrue(shadowOf(homeWeb).getLastEvaluatedJavascript().startsWith("javascript:userStatus("));
    }

    @Test
    public void oneClickUnavailableLeavesPhoneEntry() {
        LoginActivityKt login = openLoginFromWebHome();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);   // the page waits up to 8 s for a pre-fetched number
        assertEquals(View.GONE, login.findViewById(R.id.switch_one_login).getVisibility());
        assertFalse(login.isFinishing());
        assertTrue(login.getSupportFragmentManager().findFragmentByTag(LoginActivityKt.PHONE_INPUT_FRAGMENT_TAG).isVisible());
        assertTrue(backend.requests("login/oneClickLogin").isEmpty());
    }

    @Test
    public void wechatLoginAsksForAgreementThenReportsWechatMissing() {
        LoginActivityKt login = openLoginFromWebHome();
        login.findViewById(R.id.login_wx).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(agreement.getWindow().getDecorView()).contains("同意用户协议"));
        clickText(agreement.getWindow().getDecorView(), "同意");
        AppRun.idleUntil(() -> "没有安装应用".equals(toast()), 5000);
        assertTrue(login.findViewById(R.id.agreement_check).isSelected());
        assertFalse(LoginManager.isLogin());
        assertTrue(backend.requests("login/loginByWechat").isEmpty());
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
