/*
 * Drives the login page from the point where the web home asks for it: each test runs
 * SplashActivity, takes the MainActivity it starts, and calls the WebView's JavaScript bridge to
 * open the page. The tests cover phone-number checks and the SMS-code step against BackendServer,
 * the page after it is recreated, the hidden one-click entry when no number arrives, and the
 * agreement dialog on the WeChat path. setUp runs before every test and logs out, so each test
 * starts signed out. homeWeb is set by openLoginFromWebHome and read after a login to see what the
 * page sent back to the web view.
 */
package com.renrivia.game.ui.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import org.zalrilor.lib.util.SPUtil;

import stub.backend.BackendServer;

/** Logging in from the web home: phone number, SMS code, and the ways the code falls back. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityKtTest {
    /**
     * Shared backend from AppRun; tests read issued SMS codes and session tokens from it to check
     * what the app did.
     */
    private BackendServer backend;
    /**
     * Only set by openLoginFromWebHome, so tests that build the login page another way must not
     * read it.
     */
    private WebView homeWeb;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        // Both keys must hold a value before SplashActivity runs, so the splash moves straight on
        // to the web home.
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        // Clears any user a previous test saved; the login page's button and LoginManager.isLogin
        // checks assume a signed-out start.
        LoginManager.logout();
    }

    /** Later start -> web home; the page asks for the login page (startAndroidPage 1). */
    private LoginActivityKt openLoginFromWebHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = AppRun.startNext();
        // Fails early if the splash went elsewhere, for example because the preferences set in
        // setUp were not seen.
        assertTrue(home instanceof MainActivity);
        homeWeb = AppRun.find(home, WebView.class);
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(homeWeb).getJavascriptInterface("jsInterface");
        // A bridge request in the JSON shape the web page sends, with page 1 in its params and
        // onPage as the callback name.
        bridge.startAndroidPage("{\"meta\":{\"id\":\"1\"},\"request\":{\"params\":{\"page\":1}}}", "onPage");
        // Throws ClassCastException if the bridge did not open a LoginActivityKt as the next
        // activity.
        return (LoginActivityKt) AppRun.startNext();
    }

    /**
     * Text of the most recent toast, or null before any toast was shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        LoginActivityKt login = openLoginFromWebHome();
        View phone = login.findViewById(R.id.et_phone);
        View button = login.findViewById(R.id.button);
        // The button starts disabled on a fresh page.
        assertFalse(button.isEnabled());
        AppRun.type(phone, "1380013");
        // Seven digits, with the terms not yet accepted, keep the button disabled.
        assertFalse(button.isEnabled());

        AppRun.tap(login.findViewById(R.id.login_check));   // agree to the terms
        AppRun.tap(login.findViewById(R.id.clear));
        AppRun.type(phone, "23800138000");                   // eleven digits, not a phone number
        AppRun.tap(button);
        // The button accepts this number, so only the check run on tapping rejects it, through
        // this toast.
        AppRun.idleUntil(() -> "请输入正确的手机号".equals(toast()), 5000);
        AppRun.tap(login.findViewById(R.id.clear));
        AppRun.type(phone, "13800138000");
        assertTrue(button.isEnabled());
        AppRun.tap(button);
        // A valid number moves the page on to the verify-code fragment once the backend has
        // answered.
        AppRun.idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag(LoginActivityKt.VERIFY_CODE_FRAGMENT_TAG) != null, 5000);
        // The code the backend issued to this number, read straight from BackendServer.
        String code = backend.issuedCode("13800138000");

        View cells = login.findViewById(R.id.tvCode1);
        // Picks a code certain to differ from the issued one: if the issued code is 000000 it
        // types 111111, otherwise 000000.
        AppRun.type(cells, code.equals("000000") ? "111111" : "000000");
        AppRun.idleUntil(() -> "验证码错误".equals(toast()), 5000);
        // A wrong code must leave the user signed out.
        assertFalse(LoginManager.isLogin());

        AppRun.keyboard(cells).deleteSurroundingText(6, 0);   // backspace x6
        // The six cells are empty again, so the issued code is typed from the first cell.
        AppRun.type(cells, code);
        AppRun.idleUntil(LoginManager::isLogin, 5000);
        // The saved token must be the one the backend gave this number.
        assertEquals(backend.tokenOf("13800138000"), LoginManager.getUserToken());
        assertTrue(login.isFinishing());
        // String.valueOf turns a null last script into "null", so the wait keeps polling instead
        // of throwing; it ends once the page has sent the new token to the web view.
        AppRun.idleUntil(() -> String.valueOf(shadowOf(homeWeb).getLastEvaluatedJavascript()).contains(LoginManager.getUserToken()), 5000);
        assertTrue(shadowOf(homeWeb).getLastEvaluatedJavascript().startsWith("javascript:userStatus("));
    }

    /** The login page made anew (a rotation) restores its phone entry and keeps it usable. */
    @Test
    public void recreatedLoginPageKeepsItsPhoneEntry() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        WebView web = AppRun.find(AppRun.startNext(), WebView.class);
        ((WebViewJsInterface) shadowOf(web).getJavascriptInterface("jsInterface"))
                .startAndroidPage("{\"meta\":{\"id\":\"1\"},\"request\":{\"params\":{\"page\":1}}}", "onPage");
        // Builds the login page from the intent the bridge call started, so the page is under this
        // test's controller instead of AppRun.startNext.
        ActivityController<LoginActivityKt> controller = Robolectric.buildActivity(LoginActivityKt.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Destroys the page and makes a new instance from saved state, as a rotation does.
        controller.recreate();
        LoginActivityKt login = controller.get();
        // After recreation the phone fragment is found by its tag and must still be the visible
        // one.
        assertTrue(login.getSupportFragmentManager().findFragmentByTag(LoginActivityKt.PHONE_INPUT_FRAGMENT_TAG).isVisible());
        AppRun.tap(login.findViewById(R.id.login_check));
        AppRun.type(login.findViewById(R.id.et_phone), "13800138000");
        // The new instance's checkbox and phone field still drive the button's enabled state.
        assertTrue(login.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void oneClickUnavailableLeavesPhoneEntry() {
        LoginActivityKt login = openLoginFromWebHome();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);   // the page waits up to 8 s for a pre-fetched number
        // no number came: the page hides its 一键登录 entry and stays on the phone entry
        assertEquals(View.GONE, login.findViewById(R.id.switch_one_login).getVisibility());
        // A failed one-click lookup must not close the page.
        assertFalse(login.isFinishing());
        assertTrue(login.getSupportFragmentManager().findFragmentByTag(LoginActivityKt.PHONE_INPUT_FRAGMENT_TAG).isVisible());
    }

    @Test
    public void wechatLoginAsksForAgreementThenReportsWechatMissing() {
        LoginActivityKt login = openLoginFromWebHome();
        // The WeChat button is tapped with the terms not yet accepted.
        AppRun.tap(login.findViewById(R.id.login_wx));
        // The agreement dialog is the latest one Robolectric recorded; its decor view is searched
        // for text.
        View agreement = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(agreement).contains("同意用户协议"));
        AppRun.tap(AppRun.textView(agreement, "同意"));
        AppRun.idleUntil(() -> "没有安装应用".equals(toast()), 5000);
        // Agreeing in the dialog also ticks the page's own agreement box.
        assertTrue(login.findViewById(R.id.agreement_check).isSelected());
        assertFalse(LoginManager.isLogin());
        // With the client app not installed, no WeChat login request may reach the backend.
        assertTrue(backend.requests("login/loginByWechat").isEmpty());
    }
}
