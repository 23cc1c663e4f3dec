/*
 * Walks a paid purchase end to end on the native goods page: the goods list, the pay page and its
 * coupon page, the WeChat order, the goods page polling the order, the success page, then the same
 * for a plan on the data-disk tab, ending on DiskPresenter's page. The test holds each activity's
 * lifecycle through next(), which builds the next started activity from its intent, so it pauses
 * and resumes the goods page itself. The backend is driven directly as well: post() sends the
 * real-name request and markOrderPaid flips an order so the following poll finds it paid.
 */
package com.renrivia.game.ui.me.topup.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.login.manager.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.zalrilor.lib.util.SPUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import stub.backend.BackendRequest;
import stub.backend.BackendServer;

/** The native goods page (GoodsPresenter.startByIdFormStreamPage): buy (the pay page and its coupon page), poll the order, success screen, the 数据盘 tab and its plan bought. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPresenterTest {
    /**
     * Records every request the app makes, which the test reads to find order numbers and count
     * polls.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        // Both keys must be set before any page starts, so no agreement or guide screen comes
        // first.
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void wechatOrderPollsUnpaidUntilPaidThenShowsSuccess() {
        // A new eleven-digit number per run, so this user has no earlier orders or used coupons at
        // the backend; for example nanoTime % 10_000_000 = 42 gives 1377 + 0000042 = 13770000042.
        HomePresenterTest.login("1377" + String.format("%07d", System.nanoTime() % 10_000_000));
        // the real-name form's request (its own test: UserAuthHelperTest), an adult
        post("/api/actual/gameActu", "{\"realName\":\"张三\",\"idCardNo\":\"110101199003071233\"}");

        // Starts the goods page on the WECHAT entry from the application context; the activity it
        // starts is picked up by next().
        new GoodsPresenter().startByIdFormStreamPage(RuntimeEnvironment.getApplication(), GoodsPresenter.WECHAT);
        ActivityController<?> goods = next();
        // The same RecyclerView is reused later for the data-disk tab, since the goods page stays
        // the same instance throughout.
        RecyclerView list = goods.get().findViewById(R.id.goods_rec);
        // Each poll runs 20 ms of main-looper clock so the adapter's rows get laid out; the list
        // is empty until then.
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // a frame: the rows are laid out
            return list.getChildCount() > 0;
        }, 5000);
        TextView name = list.getChildAt(0).findViewById(R.id.gn_name);
        assertEquals("60分钟时长包", name.getText().toString());
        // the stand-in sells it at 6 yuan (was 8)
        assertEquals("¥6", ((TextView) list.getChildAt(0).findViewById(R.id.gn_price)).getText().toString());
        assertEquals("¥8", ((TextView) list.getChildAt(0).findViewById(R.id.gn_org_price)).getText().toString());
        // The buy button opens the pay page for the first row.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.gn_buy));

        // A one-element array lets the lambda below store the controller it gets, since a lambda
        // can only capture effectively final locals.
        ActivityController<?>[] pay = {null};
        // Each call to next() takes the next started intent, so the wait ends as soon as the pay
        // page has been started and built.
        AppRun.idleUntil(() -> (pay[0] = next()) != null, 5000);
        // The goods page is paused by hand because next() does not pause the activity behind the
        // new one.
        goods.pause();
        Activity payPage = pay[0].get();
        View payRoot = payPage.getWindow().getDecorView();
        // 4 is the 6 yuan price less the 2 yuan coupon shown on the coupon page.
        AppRun.idleUntil(() -> AppRun.texts(payRoot).contains("支付4元"), 5000);   // the welcome coupon taken off
        // the coupon row: on its page the coupon is tapped off, and the pay page drops it
        AppRun.tap(payPage.findViewById(R.id.pd_coupon));
        // next() here builds the coupon page the row tap started; if it had not started yet this
        // would throw a NullPointerException.
        Activity coupons = next().get();
        View couponRoot = coupons.getWindow().getDecorView();
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return AppRun.texts(couponRoot).contains("新人立减2元");
        }, 5000);
        // Tapping the already chosen coupon unselects it, and confirm returns that empty choice to
        // the pay page.
        AppRun.tap(AppRun.textView(couponRoot, "新人立减2元"));
        AppRun.tap(coupons.findViewById(R.id.asc_confirm));
        assertTrue(coupons.isFinishing());
        // With no coupon the price goes back to the full 6 yuan; the message lists every text on
        // the page if the check fails.
        assertTrue(AppRun.texts(payRoot).toString(), AppRun.texts(payRoot).containsAll(List.of("不使用优惠券", "支付6元")));
        AppRun.tap(payPage.findViewById(R.id.wechatPay));
        // The two pay options exclude each other, so choosing WeChat clears Alipay.
        assertFalse("one pay choice at a time", ((CompoundButton) payPage.findViewById(R.id.alipay)).isChecked());
        // The pay button needs the agreement box ticked.
        AppRun.tap(payPage.findViewById(R.id.agreement_check));
        AppRun.tap(payPage.findViewById(R.id.pd_pay_button));
        // The order is created at the backend before the app finds WeChat missing.
        AppRun.idleUntil(() -> !backend.requests("pay/v2/appPay").isEmpty(), 5000);
        AppRun.idleUntil(() -> "本机未检测到“微信”".equals(ShadowToast.getTextOfLatestToast()), 5000);
        List<BackendRequest> orders = backend.requests("pay/v2/appPay");
        // The first order carries payMode 2, the value the test expects for the WeChat option
        // chosen above.
        assertEquals(2, orders.get(0).json().get("payMode").getAsInt());
        // The pay page closes itself after the toast.
        assertTrue(payPage.isFinishing());
        // The pay page is taken through its remaining lifecycle by hand, since its controller is
        // held only by this test.
        pay[0].pause().stop().destroy();
        // getNextStartedActivity removes each intent it returns, so this empty loop drains the
        // queue; later next() and peek calls then see only activities started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // SWPay's storage permission request
        }
        goods.resume();     // back on the goods page: the order is polled

        // The first check request carries the order number the app got back from pay/v2/appPay.
        AppRun.idleUntil(() -> backend.requests("pay/v2/check").size() >= 1, 5000);
        String orderNo = backend.requests("pay/v2/check").get(0).json().get("payOrderNo").getAsString();
        // Moves the main-looper clock on by three seconds so a further poll falls due; the wait
        // below expects at least two checks while the order is unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.idleUntil(() -> backend.requests("pay/v2/check").size() >= 2, 5000);
        // State 0 at the backend means the order is still unpaid here.
        assertEquals(0, backend.orderState(orderNo));
        // While the order is unpaid the polling must start no success page.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Only the backend's order changes; the app learns of it through its next poll.
        backend.markOrderPaid(orderNo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityController<?>[] success = {null};
        // The success page is whatever activity the paid poll started next.
        AppRun.idleUntil(() -> (success[0] = next()) != null, 5000);
        assertTrue(org.zalrilor.lib.ui.DispatcherPresenter.currentPresenter() instanceof PaySuccessPresenter);
        List<String> paid = AppRun.texts(success[0].get().getWindow().getDecorView());
        // The success page shows the price as ¥6.0, unlike the ¥6 on the goods list.
        assertTrue(paid.toString(), paid.containsAll(List.of("支付成功", "60分钟时长包", "¥6.0")));

        // the 数据盘 tab lists the data-disk plans the stand-in sells
        success[0].pause();
        // Returning to the goods page resumes the same instance and its list.
        goods.resume();
        AppRun.tap(goods.get().findViewById(R.id.rb_data_disk));
        // The wait needs both two rows and the first row's name, because the old single row stays
        // in the list until the tab's data arrives.
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == 2 && "50G数据盘".equals(
                    ((TextView) list.getChildAt(0).findViewById(R.id.gn_name)).getText().toString());
        }, 5000);
        assertEquals("¥15", ((TextView) list.getChildAt(0).findViewById(R.id.gn_price)).getText().toString());
        assertEquals("¥20", ((TextView) list.getChildAt(0).findViewById(R.id.gn_org_price)).getText().toString());

        // buying a plan: an order at its price; once paid, the buyer holds its storage benefit
        AppRun.tap(list.getChildAt(0).findViewById(R.id.gn_buy));
        // Paused before the pay page is built, as in the first purchase.
        goods.pause();
        AppRun.idleUntil(() -> (pay[0] = next()) != null, 5000);
        // The same toast text appeared in the first purchase, so the wait compares the toast count
        // instead of the text, which would match at once.
        int toasts = ShadowToast.shownToastCount();
        AppRun.tap(pay[0].get().findViewById(R.id.wechatPay));
        AppRun.tap(pay[0].get().findViewById(R.id.agreement_check));
        AppRun.tap(pay[0].get().findViewById(R.id.pd_pay_button));
        AppRun.idleUntil(() -> ShadowToast.shownToastCount() > toasts, 5000);
        assertEquals("本机未检测到“微信”", ShadowToast.getTextOfLatestToast());
        pay[0].pause().stop().destroy();
        // Drains the start queue again so the success page found later is the only started
        // activity.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // SWPay's storage permission request
        }
        // Checks already made for the first order; the first check for the new order lands at this
        // index.
        int checks = backend.requests("pay/v2/check").size();
        goods.resume();
        // Resuming the goods page starts polling for the new order.
        AppRun.idleUntil(() -> backend.requests("pay/v2/check").size() > checks, 5000);
        String planOrder = backend.requests("pay/v2/check").get(checks).json().get("payOrderNo").getAsString();
        // The plan's order is unpaid until the backend is told otherwise.
        assertEquals(0, backend.orderState(planOrder));
        backend.markOrderPaid(planOrder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The paid poll starts a fresh success page; the array slot is overwritten with it.
        AppRun.idleUntil(() -> (success[0] = next()) != null, 5000);
        List<String> shown = AppRun.texts(success[0].get().getWindow().getDecorView());
        // The success page names the plan and shows ¥15.0, its price from the list.
        assertTrue(shown.toString(), shown.contains("50G数据盘") && shown.contains("¥15.0"));
        // DiskPresenter's page must list the bought plan, read back from the backend.
        new DiskPresenter().start(RuntimeEnvironment.getApplication());
        Activity disk = AppRun.startNext();
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return AppRun.texts(disk.getWindow().getDecorView()).contains("50G数据盘");
        }, 5000);
    }

    // ---------------------------------------------------------------- helpers

    /** Creates and resumes the activity the app started last, keeping its lifecycle in the test's hands. */
    private static ActivityController<?> next() {
        // Takes the next started intent, which Robolectric removes from its queue; a second call
        // sees only later starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            // Null when nothing was started, which lets callers poll next() inside a wait.
            return null;
        }
        try {
            // Finds the activity class named in the intent's component and runs it through create,
            // start and resume with that same intent.
            ActivityController<?> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // Runs tasks the new activity posted while being set up, so its first state is in
            // place when it is returned.
            shadowOf(Looper.getMainLooper()).idle();
            return c;
        } catch (ClassNotFoundException e) {
            // A class named in the intent that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }


    /**
     * Sends a JSON POST to the backend with the logged-in user's token and asserts the response
     * body contains "code":200.
     */
    private void post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Sends the token LoginManager holds, so this must run after a login has saved a user.
            c.setRequestProperty("x-sessionid", LoginManager.getUserToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response body waits for the full answer; any I/O error, including an
            // error status, becomes an AssertionError below.
            try (InputStream in = c.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
