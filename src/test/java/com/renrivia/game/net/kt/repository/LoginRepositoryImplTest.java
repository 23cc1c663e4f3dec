/*
 * Drives phone login through LoginViewModel against the BackendServer from AppRun: ask for a code,
 * read the code the server issued, try a wrong code, then the right one. A collector in the
 * model's own scope records every effect into a list. The assertions then count effects in order:
 * one after the code is sent, none added by the failed login, and an OnLoginSuccess second.
 */
package com.renrivia.game.net.kt.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import com.renrivia.game.AppRun;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.ui.me.login.LoginActivityEffect;
import com.renrivia.game.ui.me.login.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import stub.backend.BackendServer;

/** Phone login through LoginViewModel and the Kotlin stack (net/kt) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRepositoryImplTest {

    @Test
    public void phoneLoginTakesTheSentCodeAndShowsTheServersErrorForAWrongOne() {
        BackendServer backend = AppRun.backend();
        String phone = "13900000001";
        LoginViewModel model = new LoginViewModel(new SavedStateHandle());
        List<Object> effects = new ArrayList<>();
        // Started before any request so it sees every effect; the lambdas are Kotlin suspend
        // blocks written in Java, each taking its continuation last and returning Unit.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> model.getLoginActivityEffect().collect((effect, c) -> {
                    effects.add(effect);
                    return Unit.INSTANCE;
                }, cont));

        model.requestSendVerifyCode(phone, false);
        // Waits for both the issued code and the first effect, so the list holds exactly the
        // send-code effect before any login attempt.
        AppRun.idleUntil(() -> backend.issuedCode(phone) != null && !effects.isEmpty(), 10000);
        String code = backend.issuedCode(phone);

        // Picks a code that differs from the issued one: if the server issued 000000 it sends
        // 111111, otherwise 000000.
        model.requestPhoneLoginApi(phone, code.equals("000000") ? "111111" : "000000");
        AppRun.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A rejected code shows the server's message as a toast and adds no effect.
        assertEquals(1, effects.size());

        model.requestPhoneLoginApi(phone, code);
        AppRun.idleUntil(() -> effects.size() == 2, 10000);
        assertTrue(effects.get(1) instanceof LoginActivityEffect.OnLoginSuccess);
        UserBean user = ((LoginActivityEffect.OnLoginSuccess) effects.get(1)).getUserBean();
        // The success effect carries the user from the server's answer: the decoded mobile is the
        // phone used, and the token is the one the server holds for it.
        assertEquals(phone, user.getMobileDecode());
        assertEquals(backend.tokenOf(phone), user.getToken());
    }

}
