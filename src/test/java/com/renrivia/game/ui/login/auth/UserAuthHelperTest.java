/*
 * Exercises the real-name check through the running app. Each test creates an account over plain
 * HTTP against the backend from AppRun, saves it with LoginManager, and opens the home from the
 * splash. It then drives UserAuthHelper.check and reads what appears. check() tells "let through"
 * from "form shown" by whether the shared `passed` counter moved. submit() fills and taps the form
 * and returns whatever dialog follows it. The two SPUtil keys are written in setUp, before any
 * activity is built.
 */
package com.renrivia.game.ui.login.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zalrilor.lib.util.SPUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.BackendServer;

/** The real-name check before a stream (StreamRequestHelper) or a purchase (GoodsPresenter). */
@RunWith(RobolectricTestRunner.class)
public class UserAuthHelperTest {
    private BackendServer backend;
    private Activity home;
    /**
     * Counts calls of the callback handed to UserAuthHelper.check. It is never reset inside a
     * test, so later asserts compare running totals: 1 after the first pass, 2 after the second.
     */
    private final AtomicInteger passed = new AtomicInteger();

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    /**
     * The order matters: a code is requested first, so that backend.issuedCode(phone) has a value
     * for the login call. The answer's "data" member is saved as the user before the splash is
     * built, so the home opens logged in.
     */
    private void signInAndOpenHome(String phone) throws Exception {
        post("login/loginMobileSendActiveNo", "{\"mobile\":\"" + phone + "\"}");
        JsonObject r = post("login/loginByMobilePhoneNum", "{\"mobile\":\"" + phone + "\",\"checkCode\":\"" + backend.issuedCode(phone) + "\"}");
        LoginManager.saveUser(new Gson().fromJson(r.get("data"), UserBean.class));
        Robolectric.buildActivity(SplashActivity.class).setup();
        home = AppRun.startNext();
    }

    /**
     * Joins backend.url(), "/api/" and the route, and sends the JSON as a UTF-8 POST body. It
     * reads the whole reply as one JSON object. On an error status,
     * HttpURLConnection.getInputStream throws an IOException, which fails the test.
     */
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

    /** A well-formed ID number (with its check character) for this birth date. */
    private static String idCard(LocalDate birth) {
        // 17 digits: a fixed six-digit prefix, the birth date as yyyyMMdd (BASIC_ISO_DATE), and a
        // fixed "123".
        String body = "110101" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * w[i];
        // Each digit is multiplied by its weight, and the sum mod 11 picks the check character.
        // For 1990-03-07 the body is 11010119900307123, the sum is 174, and 174 % 11 = 9, which
        // picks '3'.
        return body + "10X98765432".charAt(sum % 11);
    }

    /** Runs the check as the callers do; the ID form when it shows one, null when it lets the user on. */
    private Dialog check(int scene) {
        // The count is taken before the call, so only a pass caused by this check is seen.
        int before = passed.get();
        new UserAuthHelper(scene).check(home, response -> passed.incrementAndGet());
        // && binds tighter than ||, so the dialog branch needs the latest dialog to be the ID form
        // and to be showing. The wait allows up to 5000 ms.
        AppRun.idleUntil(() -> passed.get() > before
                || ShadowDialog.getLatestDialog() instanceof UserAuthenticationOrgDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // A pass wins even if a dialog is also showing; otherwise the latest dialog is returned.
        return passed.get() > before ? null : ShadowDialog.getLatestDialog();
    }

    private Dialog submit(Dialog form, String name, String id) {
        AppRun.type(form.findViewById(R.id.auth_edit_name), name);
        AppRun.type(form.findViewById(R.id.auth_edit_idcard), id);
        AppRun.tap(form.findViewById(R.id.auth_action));
        // Returns the latest dialog once the form is gone; after an accepted ID that is the
        // success dialog.
        AppRun.idleUntil(() -> !form.isShowing(), 5000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void unverifiedUserProvesRealNameBeforeStreaming() throws Exception {
        signInAndOpenHome("13600136001");
        Dialog form = check(UserAuthHelper.STREAM_SCENE);
        assertTrue(form instanceof UserAuthenticationOrgDialog);
        String adult = idCard(LocalDate.of(1990, 3, 7));
        // Replaces the check character with a different digit. For the adult above, '3' becomes
        // '1', so the number no longer validates.
        String wrong = adult.substring(0, 17) + (adult.charAt(17) == '1' ? '2' : '1');
        submit(form, "张三", wrong);
        // A rejected ID shows the toast and never reaches the callback.
        assertEquals("信息未通过审核！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, passed.get());

        // A new check opens a new form, because the user is still unverified.
        Dialog success = submit(check(UserAuthHelper.STREAM_SCENE), "张三", adult);
        assertTrue(success instanceof UserAuthenticationSuccessDialog);
        // The pass is counted only when the success dialog's button is tapped, not when the ID is
        // accepted.
        AppRun.tap(success.findViewById(R.id.success));
        assertEquals(1, passed.get());

        // null from check() means the callback ran without any form being shown.
        assertSame(null, check(UserAuthHelper.STREAM_SCENE));   // verified adult: straight on
        assertEquals(2, passed.get());
    }

    @Test
    public void minorGetsThePaymentNoticeBeforeBuying() throws Exception {
        signInAndOpenHome("13600136002");
        // A birth date exactly 12 years before today, so the account is a minor.
        Dialog success = submit(check(UserAuthHelper.GOODS_SCENE), "李四", idCard(LocalDate.now().minusYears(12)));
        AppRun.tap(success.findViewById(R.id.success));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticePayDialog);
        // After the success dialog the payment notice holds the callback back until it is
        // confirmed.
        assertEquals(0, passed.get());
        AppRun.tap(notice.findViewById(R.id.dialog_confirm));
        assertEquals(1, passed.get());
    }
}
