/*
 * Drives the app's HTTP listener callbacks against the local backend. It covers a user info
 * request after logging in, a name edit the server rejects, and a request made with an expired
 * token. Each test first opens the web home through the splash with both flags saved. It then logs
 * in through LoginViewModel as the login page would, using the code the backend issued, and checks
 * what the listener received and the login state.
 */
package com.renrivia.game.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import com.renrivia.game.AppRun;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.net.api.EditUserNameOrIconApi;
import com.renrivia.game.net.api.GetUserInfoApi;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.me.login.LoginActivityEffect;
import com.renrivia.game.ui.me.login.LoginActivityKt;
import com.renrivia.game.ui.me.login.LoginViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.zalrilor.lib.util.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import stub.backend.BackendRequest;
import stub.backend.BackendServer;

/** The app's request stack (GetUserInfoApi over org.net) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseHttpListenerTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
    }

    @Test
    public void getUserInfoDeliversTheLoggedInUser() {
        Activity home = startHome();
        login("13800000001");

        AtomicReference<UserBean> got = new AtomicReference<>();
        // The listener stores the user, and the answer comes later, so the test polls for it for
        // up to 10 s.
        GetUserInfoApi.getInstance(new BaseHttpListener<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                got.set(userBean);
            }
        }, home, false);
        AppRun.idleUntil(() -> got.get() != null, 10000);

        assertEquals("13800000001", got.get().getMobileDecode());
        List<BackendRequest> sent = backend.requests("stock/surplusTime");
        // The last request recorded on that path must carry this user's backend token in its
        // x-sessionid header.
        assertEquals(backend.tokenOf("13800000001"), sent.get(sent.size() - 1).header("x-sessionid"));
    }

    /** Another failure code goes to handlerCode and onError and keeps the user; only 401 logs out. */
    @Test
    public void failureCodesReachTheListenerAndOnly401LogsOut() {
        Activity home = startHome();
        login("13800000002");
        // Records every callback in arrival order: a success text, a code number or an error
        // message.
        List<Object> seen = new ArrayList<>();
        BaseHttpListener<Object> rejected = new BaseHttpListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                seen.add("success");
            }

            @Override
            public void handlerCode(int code) {
                seen.add(code);
            }

            @Override
            public void onError(Throwable e) {
                seen.add(e.getMessage());
            }
        };
        // The backend rejects this nickname, so the error message and then code 1000 are expected,
        // in that order.
        new EditUserNameOrIconApi(null, "名字长到服务器不收的一个昵称名字长到服务器不收", rejected).doAction();
        AppRun.idleUntil(() -> seen.size() == 2, 10000);
        assertEquals(Arrays.asList("昵称需为1-20个字符", 1000), seen);
        // A failure code other than 401 leaves the user logged in.
        assertTrue(LoginManager.isLogin());

        // The backend now refuses this token, so the next request is answered as expired.
        backend.expireToken(backend.tokenOf("13800000002"));
        seen.clear();
        GetUserInfoApi.getInstance(new BaseHttpListener<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                seen.add("success");
            }

            @Override
            public void handlerCode(int code) {
                seen.add(code);
            }

            @Override
            public void onError(Throwable e) {
                seen.add(e.getMessage());
            }
        }, home, false);
        // Waits for the logout rather than for the callbacks, so the list is read once the logout
        // has happened.
        AppRun.idleUntil(() -> !LoginManager.isLogin(), 10000);

        // Only the error message arrived: neither onSuccess nor handlerCode reached this listener.
        assertEquals(Arrays.asList("登录已失效，请重新登录"), seen);
        // peek leaves the start recorded while checking that the login page is what the app
        // opened.
        assertEquals(LoginActivityKt.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity().getComponent().getClassName());
    }

    private static Activity startHome() {
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity the splash started, created and resumed.
        return AppRun.startNext();
    }

    /** Logs in by phone code through LoginViewModel, and keeps the user as the login page does. */
    private void login(String phone) {
        // An empty SavedStateHandle is enough to build the model outside a page.
        LoginViewModel model = new LoginViewModel(new SavedStateHandle());
        List<Object> effects = new ArrayList<>();
        // Collection starts before any request, so no effect emitted later is missed; the lambda
        // returns Unit as the collector must.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> model.getLoginActivityEffect().collect((effect, c) -> {
                    effects.add(effect);
                    return Unit.INSTANCE;
                }, cont));
        model.requestSendVerifyCode(phone, false);
        // The code is read from the backend once it has handled the send request.
        AppRun.idleUntil(() -> backend.issuedCode(phone) != null, 10000);
        model.requestPhoneLoginApi(phone, backend.issuedCode(phone));
        AppRun.idleUntil(() -> effects.stream().anyMatch(e -> e instanceof LoginActivityEffect.OnLoginSuccess), 10000);
        // The user from every success effect is saved, as the login page would.
        for (Object e : effects) {
            if (e instanceof LoginActivityEffect.OnLoginSuccess) {
                LoginManager.saveUser(((LoginActivityEffect.OnLoginSuccess) e).getUserBean());
            }
        }
    }

}
