/*
 * Checks two ways a session ends. signIn creates an account over HTTP and returns its UserBean
 * without saving it. The first test lets the web home's "jsInterface" bridge log the user in and
 * then out through userStatus messages. The second test saves the user, goes from the profile's
 * log-off row to the web log-off page, and ends the session through that page's
 * "swJsAndroidInterface" bridge.
 */
package com.renrivia.game.ui.login.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.ui.main.KedouInterface;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.me.material.presenter.UserMaterialPresenter;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.zalrilor.lib.util.SPUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.backend.BackendServer;

/** Logging out (the web home's userStatus 2) and logging off (the account page's log-off row). */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    /**
     * Requests the code and then logs in with the code the backend issued; the caller decides
     * whether to save the user.
     */
    private UserBean signIn(String phone) throws Exception {
        post("login/loginMobileSendActiveNo", "{\"mobile\":\"" + phone + "\"}");
        JsonObject r = post("login/loginByMobilePhoneNum", "{\"mobile\":\"" + phone + "\",\"checkCode\":\"" + backend.issuedCode(phone) + "\"}");
        return new Gson().fromJson(r.get("data"), UserBean.class);
    }

    private JsonObject post(String route, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/api/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Builds the splash through setup, then takes the activity it started as the web home.
     */
    private Activity openWebHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRun.startNext();
    }

    @Test
    public void webHomeLogsInAndOut() throws Exception {
        UserBean user = signIn("13500135001");
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(AppRun.find(openWebHome(), WebView.class)).getJavascriptInterface("jsInterface");
        // A state-1 message carries kedouId and token; after it, LoginManager reports those same
        // values.
        bridge.userStatus("{\"event\":{\"data\":{\"state\":1,\"kedouId\":\"" + user.getKedouId() + "\",\"token\":\"" + user.getToken() + "\"}}}");
        assertEquals(user.getToken(), LoginManager.getUserToken());
        assertEquals(user.getKedouId(), LoginManager.getKouDouId());

        // A state-2 message carries only the state. It clears the session and leaves the stored
        // "login_user" string empty.
        bridge.userStatus("{\"event\":{\"data\":{\"state\":2}}}");
        assertFalse(LoginManager.isLogin());
        assertEquals("", SPUtil.get("login_user", ""));
    }

    @Test
    public void logOffOpensTheLogOffPageWhichLogsOut() throws Exception {
        // Saved before the home opens, so the profile and log-off row act for this account.
        LoginManager.saveUser(signIn("13500135002"));
        Activity home = openWebHome();
        // The presenter is started with the home as its context; the activity it starts is the
        // account page.
        UserMaterialPresenter material = new UserMaterialPresenter();
        material.start(home);
        Activity account = AppRun.startNext();
        AppRun.tap(AppRun.textView(account.getWindow().getDecorView(), "账号注销"));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // The log-off page opens only after the backend has seen the login/checkLogOff request.
        AppRun.idleUntil(() -> !backend.requests("login/checkLogOff").isEmpty(), 5000);

        // Retries AppRun.startNext, idling between tries, until an activity appears or 5 s of
        // wall-clock time pass. If nothing starts, page stays null.
        Activity page = null;
        for (long end = System.currentTimeMillis() + 5000; page == null && System.currentTimeMillis() < end; ) {
            AppRun.idleUntil(() -> true, 100);
            page = AppRun.startNext();
        }
        WebView web = AppRun.find(page, WebView.class);
        assertEquals("https://account.example/api/login/logOff", shadowOf(web).getLastLoadedUrl());
        // The session survives while the log-off page is only showing; only the page's
        // logOff(true) call ends it.
        assertTrue(LoginManager.isLogin());
        ((KedouInterface) shadowOf(web).getJavascriptInterface("swJsAndroidInterface")).logOff(true);
        assertFalse(LoginManager.isLogin());
    }
}
