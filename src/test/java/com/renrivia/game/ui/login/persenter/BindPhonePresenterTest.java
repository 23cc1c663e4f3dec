/*
 * Follows a WeChat login that has no phone number through phone binding and the profile page.
 * setUp logs out, then the web home's bridge asks for page 1, which opens the login activity. The
 * test feeds that page's auth listener a map holding a unionid and a name. The login page then
 * finishes still logged out, and the bind page opens under BindPhonePresenter. A wrong code is
 * tried first; the issued code then logs the user in. After that, EditUserInfoPresenter's page
 * takes the WeChat name, an avatar and a new nickname, and sends them to user/updateAvatar.
 */
package com.renrivia.game.ui.login.persenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.me.login.LoginActivityKt;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/**
 * A WeChat account without a phone: bind a phone, then set nickname and avatar. The WeChat
 * stand-in never authorises, so the test hands the login page's listener the answer the SDK gives
 * after a WeChat authorisation; everything after that is the app's own path.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhonePresenterTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        // Starts every run logged out, so the WeChat path and not a stored user decides the pages.
        LoginManager.logout();
    }

    @Test
    public void wechatUserBindsPhoneThenSetsNicknameAndAvatar() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = AppRun.startNext();
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(AppRun.find(home, android.webkit.WebView.class)).getJavascriptInterface("jsInterface");
        // The message has a meta id and page 1 in its params, and "onPage" is the JavaScript
        // callback name.
        bridge.startAndroidPage("{\"meta\":{\"id\":\"1\"},\"request\":{\"params\":{\"page\":1}}}", "onPage");
        LoginActivityKt login = (LoginActivityKt) AppRun.startNext();

        Map<String, String> wechat = new HashMap<>();
        wechat.put("unionid", "wx-union-7");
        wechat.put("name", "微信玩家");
        login.getViewModel().getUmAuthListener().onComplete(SHARE_MEDIA.WEIXIN, 2, wechat);
        // Logging in through WeChat alone gives no session; the login page just finishes.
        AppRun.idleUntil(login::isFinishing, 5000);
        assertFalse(LoginManager.isLogin());

        Activity bind = AppRun.startNext();
        // The current presenter tells which page is open.
        assertTrue(DispatcherPresenter.currentPresenter() instanceof BindPhonePresenter);
        View phone = bind.findViewById(R.id.phone);
        AppRun.type(phone, "13900139000");
        // a moment later a second tap in the filled field: once the page is drawn (the cursor blinks), the cursor handle
        // and the paste bar show over it; a tap beside them still reaches the page
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.tap(phone);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.tap(bind.findViewById(R.id.button_code));
        AppRun.idleUntil(() -> backend.issuedCode("13900139000") != null, 5000);
        View code = bind.findViewById(R.id.code);
        // Picks a code that cannot match: "111111" if the issued code is "999999", else "999999".
        AppRun.type(code, "999999".equals(backend.issuedCode("13900139000")) ? "111111" : "999999");
        AppRun.tap(bind.findViewById(R.id.button));
        // The wrong code must first produce the error toast before the field is cleared.
        AppRun.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Six deletions before the cursor remove the six digits typed into the field.
        AppRun.keyboard(code).deleteSurroundingText(6, 0);   // backspace x6
        AppRun.type(code, backend.issuedCode("13900139000"));
        AppRun.tap(bind.findViewById(R.id.button));
        AppRun.idleUntil(LoginManager::isLogin, 5000);
        // The saved token must be the one the backend holds for the bound phone.
        assertEquals(backend.tokenOf("13900139000"), LoginManager.getUserToken());

        // first login, nickname not set yet: the nickname/avatar page
        Activity edit = AppRun.startNext();
        assertTrue(DispatcherPresenter.currentPresenter() instanceof EditUserInfoPresenter);
        EditUserInfoPresenter editPresenter = (EditUserInfoPresenter) DispatcherPresenter.currentPresenter();
        EditText name = edit.findViewById(R.id.input_name);
        // Waits until the name is filled from the WeChat map and the avatar list (mAvatars) has
        // loaded, so the picker has rows to show.
        AppRun.idleUntil(() -> "微信玩家".equals(name.getText().toString()) && editPresenter.mAvatars != null, 5000);
        AppRun.tap(edit.findViewById(R.id.info_icon));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView avatars = picker.findViewById(R.id.avatar_rec);
        AppRun.idleUntil(() -> avatars.getChildCount() == 6, 5000);
        // The third row (index 2) is the avatar whose address ends in /files/avatar/3.png, as
        // checked below.
        AppRun.tap(avatars.getChildAt(2));
        // the keyboard's backspace over the WeChat name, then the new one
        AppRun.keyboard(name).deleteSurroundingText(name.length(), 0);
        AppRun.type(name, "云玩家");
        AppRun.tap(edit.findViewById(R.id.save));
        AppRun.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The newest updateAvatar request is checked, since it carries the saved nickname and
        // avatar.
        java.util.List<stub.backend.BackendRequest> saves = backend.requests("user/updateAvatar");
        String body = saves.get(saves.size() - 1).bodyText();
        assertTrue(body, body.contains("\"nickName\":\"云玩家\"") && body.contains("/files/avatar/3.png"));
        // Saving closes the page.
        assertTrue(edit.isFinishing());
    }
}
