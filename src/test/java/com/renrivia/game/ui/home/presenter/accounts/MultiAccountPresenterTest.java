/*
 * Tests switching between the accounts used on this device. Two phones sign in straight over HTTP
 * with the device's fingerprint, the second is saved as the app's user, and the splash leads on to
 * the home. The accounts from GetUserMultiAccountApi fill a MultiAccountDialog, whose button opens
 * the MultiAccountPresenter page. On that page the other account's row is chosen and confirmed.
 * The test checks that saveMultiAccount carried the other account's id, that the page finishes
 * when the answer is confirmed, and that the stored token is still the current user's.
 */
package com.renrivia.game.ui.home.presenter.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetUserMultiAccountApi;
import com.renrivia.game.ui.home.dialog.MultiAccountDialog;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.util.NetUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendServer;

/** Choosing one of the accounts used on this device (MultiAccountDialog -> MultiAccountPresenter). */
@RunWith(RobolectricTestRunner.class)
public class MultiAccountPresenterTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    /** Signs a phone in at the stand-in from this device; returns the login answer's user. */
    private UserBean signIn(String phone) throws Exception {
        // Asks for the code first, since issuedCode reads the code this request makes the backend
        // issue.
        post("login/loginMobileSendActiveNo", "{\"mobile\":\"" + phone + "\"}");
        // Sends NetUtil.getMacAddress as deviceFingerprint, so both sign-ins carry the same device
        // value that the app reports.
        JsonObject r = post("login/loginByMobilePhoneNum", "{\"mobile\":\"" + phone + "\",\"checkCode\":\""
                + backend.issuedCode(phone) + "\",\"deviceFingerprint\":\"" + NetUtil.getMacAddress() + "\"}");
        // Only the data member of the answer is mapped into a UserBean.
        return new Gson().fromJson(r.get("data"), UserBean.class);
    }

    private JsonObject post(String route, String json) throws Exception {
        // Goes around the app's network layer, straight to backend.url() plus /api/ plus the
        // route.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/api/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole body and parses it as a JSON object; an error status makes
        // getInputStream throw, which fails the test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void chooseOneOfTheDeviceAccounts() throws Exception {
        UserBean other = signIn("13700137001");
        UserBean current = signIn("13700137002");
        // Only the second account is saved in the app; the first stays known to the backend as an
        // account of this device.
        LoginManager.saveUser(current);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = AppRun.startNext();

        AtomicReference<List<AccountBean>> accounts = new AtomicReference<>();
        new GetUserMultiAccountApi(new BaseHttpListener<List<AccountBean>>() {
            @Override
            public void onSuccess(List<AccountBean> data) {
                accounts.set(data);
            }
        }).doAction();
        AppRun.idleUntil(() -> accounts.get() != null, 5000);
        MultiAccountDialog dialog = new MultiAccountDialog(home);
        dialog.setData(accounts.get());
        dialog.setBuilder();
        dialog.show();
        // The dialog's button takes no tap until its count runs out, so the clock is moved past
        // it.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);   // the button waits out its count
        AppRun.tap(dialog.findViewById(R.id.a_btn));

        Activity page = AppRun.startNext();
        MultiAccountPresenter presenter = (MultiAccountPresenter) DispatcherPresenter.currentPresenter();
        // Finds the other account's row in the presenter's data; if it is absent the row stays -1
        // and the holder wait below times out.
        int row = -1;
        for (int i = 0; i < presenter.getAllData().size(); i++) {
            if (other.getKedouId().equals(presenter.getAllData().get(i).getKedouId())) row = i;
        }
        RecyclerView list = page.findViewById(R.id.account_rec);
        final int chosen = row;
        list.scrollToPosition(chosen);
        AppRun.idleUntil(() -> list.findViewHolderForAdapterPosition(chosen) != null, 5000);
        AppRun.tap(list.findViewHolderForAdapterPosition(chosen).itemView);
        AppRun.tap(page.findViewById(R.id.account_btn));

        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.tap(AppRun.textView(confirm.getWindow().getDecorView(), "确认选择"));
        AppRun.idleUntil(() -> {   // the save's answer dialog, not a loading dialog before it
            Dialog d = ShadowDialog.getLatestDialog();
            return d != confirm && d.isShowing() && d.findViewById(R.id.dialog_confirm) != null;
        }, 5000);
        // Reads the last saveMultiAccount request in case there were earlier ones; its body must
        // name the other account's id.
        String body = backend.requests("saveMultiAccount").get(backend.requests("saveMultiAccount").size() - 1).bodyText();
        assertTrue(body, body.contains(other.getKedouId()));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        assertTrue(page.isFinishing());
        // The stored token still equals the current user's after the choice is saved.
        assertEquals(current.getToken(), LoginManager.getUserToken());
    }
}
