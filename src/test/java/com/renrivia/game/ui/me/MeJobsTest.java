/*
 * Drives the Me-area features end to end against the backend from AppRun. Tests log in through the
 * app's own GetPhoneCodeApi and LoginByPhoneApi with a fresh number from newPhone. They create
 * orders with pageAppPay as the web page does and mark them paid on the backend, then reach each
 * page by taps. Navigation relies on AppRun.startNext returning the activity just started and on
 * DispatcherPresenter.currentPresenter naming its presenter. The helpers hold the gestures and
 * waits: row scrolls a list to a position, turnTo swipes a WheelView while drawing frames,
 * waitText polls for a text, and fromMoreMenu opens the goods page's popup. Tests that need real
 * wheel row heights run with native graphics under the NativeGraphics category.
 */
package com.renrivia.game.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrivia.game.AppRun;
import com.renrivia.game.NativeGraphics;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetPhoneCodeApi;
import com.renrivia.game.net.api.LoginByPhoneApi;
import com.renrivia.game.ui.home.presenter.FragmentMainTabManager;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.me.user.view.UserFragment;
import com.google.android.material.tabs.TabLayout;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.login.LoginActivityKt;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackPresenter;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackSuccessPresenter;
import com.renrivia.game.ui.me.feedback.adapter.FeedbackPageAdapter;
import com.renrivia.game.ui.me.material.presenter.AccountBindingPresenter;
import com.renrivia.game.ui.me.material.view.UserMaterialView;
import com.renrivia.game.ui.me.material.presenter.UserMaterialPresenter;
import com.renrivia.game.ui.me.setting.adapter.SettingPageAdapter;
import com.renrivia.game.ui.me.setting.presenter.SettingPresenter;
import com.renrivia.game.net.api.AppointtmentPacktimeApi;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.ui.me.topup.presenter.DiskPresenter;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;
import com.renrivia.game.ui.webview.kt.MainActivity;
import com.renrivia.wheel.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.BackendServer;

/** The Me jobs from the app's start: the Me tab, assets, pay, records, redeem code. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Static so numbers keep increasing across the fresh instance JUnit makes for each test.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        // Used as the context for pages started outside an activity, and for the cache directory
        // and the FileProvider.
        app = RuntimeEnvironment.getApplication();
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void meTabShowsUserAndCouponCount() {
        UserBean user = HomePresenterTest.login(newPhone());
        // A paid order is needed before the tab opens, so that its first load already counts the
        // card.
        backend.markOrderPaid(pageAppPay(5, 1, 1).get("payOrderNo").getAsString());   // a night time-slot card
        View me = openMeTab();
        // Each wait is an exact match on that view's text, polled for up to 5 s.
        waitText(me, R.id.user_name, user.getNickName());
        waitText(me, R.id.user_id, "ID: " + user.getShowUserId());
        waitText(me, R.id.user_stock_times, "1 张");   // the time-slot card
        waitText(me, R.id.user_coupon, "1 张");        // the stand-in's welcome coupon
        // The message is the assertion's text; the VIP block stays invisible for this account.
        assertEquals("no VIP from the stand-in", View.INVISIBLE, me.findViewById(R.id.user_svip_info).getVisibility());
    }

    @Test
    public void meTabLoggedOutOffersLoginUntilLoggedIn() {
        View me = openMeTab();
        View login = me.findViewById(R.id.need_login);
        AppRun.tap(login);
        // Tapping the login prompt opens the login page, but the login itself is done through the
        // API.
        assertTrue(AppRun.startNext() instanceof LoginActivityKt);
        HomePresenterTest.login(newPhone());
        shadowOf(Looper.getMainLooper()).idle();
        // After the login callbacks run on the main looper, the prompt is no longer shown.
        assertFalse(login.isShown());
    }

    @Test
    public void pullDownOnMeTabRefreshesItsAssets() {
        login();
        View me = openMeTab();
        // The card is bought only after the tab shows 0, so a later 1 can only come from a
        // refresh.
        waitText(me, R.id.user_stock_times, "0 张");
        backend.markOrderPaid(pageAppPay(5, 1, 1).get("payOrderNo").getAsString());   // a card bought on the web home
        View list = me.findViewById(R.id.user_rec);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Starts mid-width, 40 px below the list's top in window coordinates. Ten moves of 60 px
        // and a lift at +600 make one 600 px downward drag. For a list at (0, 300) with width
        // 1080, the touches run from (540, 340) to (540, 940).
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 40;
        AppRun.touch(list.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            AppRun.touch(list.getRootView(), MotionEvent.ACTION_MOVE, x, y + i * 60);
        }
        AppRun.touch(list.getRootView(), MotionEvent.ACTION_UP, x, y + 600);
        waitText(me, R.id.user_stock_times, "1 张");
    }

    @Test
    public void assetsShowTheCouponAndEveryCardAndASignedRenewalCanBeCancelled() {
        login();
        // Two paid orders, so both cards are listed; the first is the one later cancelled from the
        // renewal list.
        JsonObject order = pageAppPay(5, 3, 1);
        backend.markOrderPaid(order.get("payOrderNo").getAsString());
        backend.markOrderPaid(pageAppPay(3, 1, 1).get("payOrderNo").getAsString());   // a week card

        View me = openMeTab();
        // The entry comes from a list filled by an answer, so it is waited for before the tap.
        AppRun.idleUntil(() -> AppRun.textView(me, "我的资产") != null, 5000);
        AppRun.tap(AppRun.textView(me, "我的资产"));
        Activity inventory = AppRun.startNext();
        waitText(inventory, "新人立减2元");
        // Both the coupon and a card must show before "more" is tapped, or the card page could
        // open before the cards have loaded.
        waitText(inventory, "周卡");   // the cards have loaded
        AppRun.tap(inventory.findViewById(R.id.tv_card_more));
        Activity cards = AppRun.startNext();
        waitText(cards, "周卡");
        waitText(cards, "夜间时段卡");

        View diskEntry = inventory.findViewById(R.id.tv_manage_renewal);   // 管理, scrolled to as a user would
        // With immediate set to true, the parents scroll the entry on screen at once, so the tap
        // lands on it.
        diskEntry.requestRectangleOnScreen(new android.graphics.Rect(0, 0, diskEntry.getWidth(), diskEntry.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(diskEntry);
        Activity disk = AppRun.startNext();
        View manage = disk.findViewById(R.id.tv_manage_renewal);
        // shown with the data, before the request's loading dialog closes: a finger waits for that too
        AppRun.idleUntil(() -> manage.getVisibility() == View.VISIBLE
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 5000);
        AppRun.tap(manage);
        Activity renewal = AppRun.startNext();
        RecyclerView list = renewal.findViewById(R.id.user_rec);
        waitText(renewal, "夜间时段卡");
        // Cancels the first row's renewal; the confirm dialog must be showing before its button is
        // tapped.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.renewal_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        AppRun.tap(confirm.findViewById(R.id.tv_sure));
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 0, 5000);
        // One cancel request, sent only after confirming.
        assertEquals(1, backend.requests("userAutoRenew/cancelSign").size());
    }

    @Test
    public void diskPageListsAGrantedStorageBenefitAndClearsItsDisk() {
        String phone = newPhone();
        login(phone);
        // 50L << 30 is 50 GiB and 5L << 30 is 5 GiB in bytes, which the page shows as "5.00 GB"
        // used.
        backend.addStorageBenefit(phone, "高配型数据盘", 12, 50L << 30, 5L << 30, 30);   // 50 GB, 5 GB used

        new DiskPresenter().start(app);
        Activity disk = AppRun.startNext();
        waitText(disk, "高配型数据盘");
        waitText(disk, "已使用：5.00 GB");
        // Tapping the used-space text opens the clear dialog.
        AppRun.tap(AppRun.textView(disk.getWindow().getDecorView(), "已使用：5.00 GB"));
        Dialog clear = ShadowDialog.getLatestDialog();
        AppRun.tap(clear.findViewById(R.id.tv_delete));   // "清空已使用空间"
        waitText(disk, "剩余 50.00 GB");
        // After clearing, the full 50.00 GB shows as remaining, and exactly one delete request was
        // made.
        assertEquals(1, backend.requests("userStorage/delete").size());
    }

    @Test
    public void webPayPollsUnpaidUntilTheOrderIsPaid() {
        // The web home is opened before login, so its bridge and WebView exist for the page calls.
        Activity home = webHome();
        login();
        WebView web = AppRun.find(home, WebView.class);
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("jsInterface");
        // The goods pages are web pages of the same home.
        new GoodsPresenter().startPage(home, 1);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Asking for goods page 1 makes the app evaluate startH5Page with page 4 in its params,
        // instead of opening a native page.
        assertTrue(js, js.startsWith("javascript:startH5Page(") && js.contains("\"params\":{\"page\":4}"));

        // Alipay: the app is not installed here.
        JsonObject alipay = pageAppPay(1, 1, 1);
        // The meta id "a1" appears in the evaluated callback, which marks the answer to this call.
        bridge.startAppPay(pageMessage("a1", alipay), "onPay");
        AppRun.idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("a1"), 5000);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("支付宝"));

        // WeChat: not installed either; the order is polled when the page comes back.
        JsonObject wechat = pageAppPay(1, 2, 1);
        String orderNo = wechat.get("payOrderNo").getAsString();
        bridge.startAppPay(pageMessage("w1", wechat), "onPay");
        AppRun.idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("w1"), 5000);
        assertEquals("本机未检测到“微信”", ShadowToast.getTextOfLatestToast());
        // Only check requests made after this point are counted.
        int before = backend.requests("pay/v2/check").size();
        // onResume starts the polling: one check right away, then another after 3 s of looper
        // time, while the order is still unpaid (state 0).
        bridge.onResume();
        AppRun.idleUntil(() -> backend.requests("pay/v2/check").size() >= before + 1, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.idleUntil(() -> backend.requests("pay/v2/check").size() >= before + 2, 5000);
        assertEquals(0, backend.orderState(orderNo));

        backend.markOrderPaid(orderNo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once paid, the next poll brings the success toast and then an onPay callback with
        // success true.
        AppRun.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppRun.idleUntil(() -> shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:onPay(")
                && shadowOf(web).getLastEvaluatedJavascript().contains("\"success\":true"), 5000);
        int checks = backend.requests("pay/v2/check").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds of looper time add no checks, so polling has stopped.
        assertEquals("polling stops once paid", checks, backend.requests("pay/v2/check").size());
    }

    @Test
    public void recordsListOrdersAndGiftsAndCancelAnAppointment() {
        String phone = newPhone();
        login(phone);
        String orderNo = pageAppPay(5, 1, 1).get("payOrderNo").getAsString();
        backend.markOrderPaid(orderNo);
        // Left unpaid; the records list is still expected to hold two rows.
        pageAppPay(1, 1, 1);   // a time pack left unpaid
        backend.addGiftOrder(orderNo, "游戏礼包", "CDK-2468");
        // a time-slot card set to be used automatically, as the stream screen appoints it
        boolean[] appointed = {false};
        new AppointtmentPacktimeApi(1, "5", null, new BaseHttpListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                appointed[0] = true;
            }
        }).doActionIgnoreActivity();
        // The appointment must exist before the records page loads, or its block would not show.
        AppRun.idleUntil(() -> appointed[0], 5000);
        login(phone);

        new GoodsPresenter().startByIdFormStreamPage(app, GoodsPresenter.ALIPAY);
        Activity goods = AppRun.startNext();
        Activity records = fromMoreMenu(goods, R.id.popup_record);   // 充值记录
        RecyclerView list = records.findViewById(R.id.recycler_view);
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        waitText(records, "夜间时段卡");
        // each row's dates come from its order (made and paid today; the card valid 30 days, the pack no days)
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        String today = day.format(new Date());
        // Row 0 starts and ends today. Row 1 starts today and ends 30 days from now, both worked
        // out from the current clock.
        assertTrue(rowDates(list, 0), rowDates(list, 0).matches("有效期:" + today + " \\d\\d:\\d\\d:\\d\\d-" + today));
        assertTrue(rowDates(list, 1), rowDates(list, 1).matches("有效期:" + today + " \\d\\d:\\d\\d:\\d\\d-"
                + day.format(new Date(System.currentTimeMillis() + Duration.ofDays(30).toMillis()))));
        View appointment = records.findViewById(R.id.appoint_component);
        assertEquals(View.VISIBLE, appointment.getVisibility());
        AppRun.tap(records.findViewById(R.id.appoint_cancel));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));   // "确定"
        AppRun.idleUntil(() -> appointment.getVisibility() == View.GONE, 5000);
        List<stub.backend.BackendRequest> appoints = backend.requests("stock/appointUserStockTime");
        // The newest appointment request carries type 2, the one sent by the cancel.
        assertEquals(2, appoints.get(appoints.size() - 1).json().get("type").getAsInt());

        // The goods page is still open, so its menu is used a second time, for the gift records.
        Activity gifts = fromMoreMenu(goods, R.id.popup_change_code);   // 赠送记录
        waitText(gifts, "赠送：游戏礼包");
        waitText(gifts, "CDK兑换码：CDK-2468");
    }

    @Test
    public void redeemCodeIsAcceptedOnceThenRefused() {
        login();
        // The first code the backend lists, used twice below.
        String code = backend.activityCodes().get(0);
        AppRun.tap(AppRun.textView(openMeTab(), "兑换"));
        Activity gift = AppRun.startNext();
        AppRun.type(gift.findViewById(R.id.edit), code);
        AppRun.tap(gift.findViewById(R.id.button));
        AppRun.idleUntil(() -> dialogTexts().contains("商品兑换成功！"), 5000);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));

        // The field still holds the same code, so the second tap resends it.
        AppRun.tap(gift.findViewById(R.id.button));   // the same code again
        AppRun.idleUntil(() -> dialogTexts().contains("激活码已被使用"), 5000);
        // Both attempts reached the server; the second was refused.
        assertEquals(2, backend.requests("activityCode/activate").size());
        assertTrue(dialogTexts().contains("兑换失败"));
    }

    @Test
    public void feedbackSendsTwoCompressedScreenshotsLogsAndText() throws Exception {
        Activity activity = openFeedback();
        RecyclerView list = activity.findViewById(R.id.feed_list);
        // Rows are found by title, not by a fixed position, so the order of the list can change.
        List<String> titles = titles(list);

        File[] picked = new File[2];
        // Each pass taps the add tile, answers the album intent with a new file Uri, and waits for
        // the row to grow. It grows to 2 items after the first pick and 3 after the second: the
        // pictures plus the add tile.
        for (int i = 0; i < 2; i++) {
            // the add slot is the last tile of the screenshot row
            androidx.recyclerview.widget.RecyclerView shots = row(list, titles.indexOf(FeedbackPresenter.SCREENSHOT))
                    .findViewById(R.id.feed_img_rec);
            AppRun.tap(shots.getChildAt(shots.getChildCount() - 1).findViewById(R.id.is_img));
            android.content.Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Different colours and file names give the two pictures different pixels, so each can
            // be told apart after upload.
            picked[i] = screenshot("shot" + i + ".png", i == 0 ? 0xFF802000 : 0xFF0060A0);
            shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                    new android.content.Intent().setData(android.net.Uri.fromFile(picked[i])));
            int want = i + 2;
            AppRun.idleUntil(() -> shots.getAdapter().getItemCount() == want, 10000);
        }
        View submit = row(list, titles.indexOf(FeedbackPresenter.COMPLETE)).findViewById(R.id.feed_upload);
        // The assertion message is its text: with no description the submit button stays disabled.
        assertFalse("no description, no submit", submit.isEnabled());

        AppRun.type(row(list, titles.indexOf(FeedbackPresenter.QUESTION_DESC)).findViewById(R.id.feed_question_desc),
                "画面卡顿");
        AppRun.tap(row(list, titles.indexOf(FeedbackPresenter.COMPLETE)).findViewById(R.id.feed_upload));
        // Compressing and uploading two pictures can take a while, so the wait is up to 15 s.
        AppRun.idleUntil(() -> !backend.feedbacks().isEmpty(), 15000);
        JsonObject sent = JsonParser.parseString(backend.feedbacks().get(0)).getAsJsonObject();
        assertEquals("画面卡顿", sent.get("content").getAsString());
        assertEquals(2, sent.getAsJsonArray("imageObjectKeys").size());
        // Uploads may finish in either order, so each picked file is matched against every stored
        // one.
        List<int[]> uploaded = new ArrayList<>();   // in the order the uploads finished
        for (int i = 0; i < 2; i++) {
            byte[] stored = backend.uploadedFile(sent.getAsJsonArray("imageObjectKeys").get(i).getAsString());
            assertNotNull(stored);
            uploaded.add(look(BitmapFactory.decodeByteArray(stored, 0, stored.length)));
        }
        for (File shot : picked) {   // each picked picture uploaded: its size, and its colour through the JPEG
            int[] want = look(BitmapFactory.decodeFile(shot.getPath()));
            // Width and height must be equal, and the summed difference of the three channel
            // averages must be under 8, which allows for JPEG loss.
            assertTrue(shot.getName() + " not among the uploads", uploaded.stream().anyMatch(up -> up[0] == want[0]
                    && up[1] == want[1] && Math.abs(up[2] - want[2]) + Math.abs(up[3] - want[3]) + Math.abs(up[4] - want[4]) < 8));
        }
        // After sending, the success presenter's page opens and shows its text.
        AppRun.idleUntil(() -> DispatcherPresenter.currentPresenter() instanceof FeedbackSuccessPresenter, 5000);
        Activity done = AppRun.startNext();
        assertNotNull(AppRun.textView(done.getWindow().getDecorView(), "反馈已提交"));
    }

    @Test
    public void feedbackTakesAScreenshotPickedAsContent() throws Exception {
        Activity activity = openFeedback();
        RecyclerView list = activity.findViewById(R.id.feed_list);
        List<String> titles = titles(list);
        RecyclerView shots = row(list, titles.indexOf(FeedbackPresenter.SCREENSHOT)).findViewById(R.id.feed_img_rec);
        AppRun.tap(shots.getChildAt(shots.getChildCount() - 1).findViewById(R.id.is_img));
        android.content.Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // a gallery answers with a content Uri that has no file path behind it
        android.net.Uri picked = androidx.core.content.FileProvider.getUriForFile(app, "com.renrivia.game.fileprovider",
                screenshot("shot.png", 0xFF802000));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new android.content.Intent().setData(picked));
        // Two items: the picked picture and the add tile.
        AppRun.idleUntil(() -> shots.getAdapter().getItemCount() == 2, 10000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the wheels' rows have a height with real fonts
    @Category(NativeGraphics.class)
    public void profileChangeIsSavedAndReadBack() throws Exception {
        String phone = newPhone();
        login(phone);
        Activity page = openProfile();
        UserMaterialPresenter presenter = (UserMaterialPresenter) DispatcherPresenter.currentPresenter();
        // Rows are tapped only after the profile data (saveBean) and the avatar list (mAvatars)
        // have loaded.
        AppRun.idleUntil(() -> presenter.saveBean != null && presenter.mAvatars != null, 5000);
        RecyclerView rows = page.findViewById(R.id.m_recycler_view);

        tapRow(rows, UserMaterialView.USER_ICON);
        RecyclerView avatars = ShadowDialog.getLatestDialog().findViewById(R.id.avatar_rec);
        AppRun.idleUntil(() -> avatars.getChildCount() == 6, 5000);
        // The third avatar; after the next login its address is expected to end in
        // /files/avatar/3.png.
        AppRun.tap(avatars.getChildAt(2));
        tapRow(rows, UserMaterialView.SEX_TYPE);
        turnTo(ShadowDialog.getLatestDialog().findViewById(R.id.wheelView), "女");
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dst_confirm));
        tapRow(rows, UserMaterialView.BIRTHDAY_TYPE);   // no birthday yet: the picker starts on today
        // Only the year wheel is turned, and the picker starts on today, so the date kept is
        // today's month and day three years back, as an ISO string.
        String birthday = LocalDate.now().minusYears(3).toString();
        turnTo(ShadowDialog.getLatestDialog().findViewById(R.id.dst_wheel_year), birthday.substring(0, 4));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dst_confirm));
        tapRow(rows, UserMaterialView.LOCATION_TYPE);
        Dialog region = ShadowDialog.getLatestDialog();
        WheelView province = region.findViewById(R.id.dst_wheel_province);
        turnTo(province, "广东省");
        AppRun.tap(province);   // the row in the band, tapped, is chosen: the city wheel fills with its cities
        turnTo(region.findViewById(R.id.dst_wheel_city), "广州市");
        AppRun.tap(region.findViewById(R.id.dst_confirm));
        // Waits for at least three profile saves, from the sex, birthday and region changes, and
        // for the avatar update.
        AppRun.idleUntil(() -> backend.requests("user/saveUserInfo").size() >= 3
                && !backend.requests("user/updateAvatar").isEmpty(), 5000);

        tapRow(rows, UserMaterialView.USER_NAME);
        Activity edit = AppRun.startNext();
        // The clear button empties the field before the new nickname is typed.
        AppRun.tap(edit.findViewById(R.id.edit_clear));
        AppRun.type(edit.findViewById(R.id.edit_input), "新的昵称");
        Thread.sleep(500);   // a user's pace: the page's buttons share a listener that drops a tap within 500 ms
        AppRun.tap(edit.findViewById(R.id.edit_confirm));
        // The nickname goes out as a second updateAvatar request.
        AppRun.idleUntil(() -> backend.requests("user/updateAvatar").size() == 2, 5000);

        // Logging in again fetches the account from the server, so the checks read the saved
        // values and not local state.
        UserBean again = login(phone);   // the stand-in's account, as a new start reads it
        assertTrue(again.getPicAddress(), again.getPicAddress().endsWith("/files/avatar/3.png"));
        Activity reopened = openProfile();
        // The page fills from an answer, so its texts are read only once the birthday appears.
        AppRun.idleUntil(() -> AppRun.texts(reopened.getWindow().getDecorView()).contains(birthday), 5000);
        List<String> texts = AppRun.texts(reopened.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("广东省 广州市"));
        assertTrue(texts.toString(), texts.contains("女"));
        assertTrue(texts.toString(), texts.contains("新的昵称"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the wheels' rows have a height with real fonts
    @Category(NativeGraphics.class)
    public void provinceTappedNextToTheBandIsTheOneChosen() {
        login(newPhone());
        Activity page = openProfile();
        UserMaterialPresenter presenter = (UserMaterialPresenter) DispatcherPresenter.currentPresenter();
        AppRun.idleUntil(() -> presenter.saveBean != null && presenter.mAvatars != null, 5000);
        tapRow(page.findViewById(R.id.m_recycler_view), UserMaterialView.LOCATION_TYPE);
        Dialog region = ShadowDialog.getLatestDialog();
        WheelView province = region.findViewById(R.id.dst_wheel_province);
        WheelView city = region.findViewById(R.id.dst_wheel_city);
        // Puts Shanghai in the band; the test relies on Guangdong sitting next to it.
        turnTo(province, "上海市");
        // 广东省 is the row next to the band (above or below it, as the region table orders them): a finger taps it
        int rows = "广东省".equals(province.getAdapter().getItem(province.getCurrentItem() + 1)) ? 1 : -1;
        int[] at = new int[2];
        province.getLocationInWindow(at);
        // The tap lands one item height below or above the wheel's middle. For a wheel at y 1500
        // with height 600, item height 80 and rows 1, that is y = 1500 + 300 + 80 = 1880.
        AppRun.tapAt(province.getRootView(), at[0] + province.getWidth() / 2f,
                at[1] + province.getHeight() / 2f + rows * province.getItemHeight());
        // Guangdong counts as chosen once the city wheel lists Guangzhou.
        AppRun.idleUntil(() -> java.util.stream.IntStream.range(0, city.getItemsCount())
                .anyMatch(i -> "广州市".equals(city.getAdapter().getItem(i))), 5000);
    }

    @Test
    public void logOffIsOfferedOnlyWithoutBoughtTime() throws Exception {
        login();
        RecyclerView rows = openProfile().findViewById(R.id.m_recycler_view);
        tapRow(rows, UserMaterialView.LOG_OFF);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        Activity[] web = {null};
        // The assignment inside the condition keeps the started activity while polling for it.
        AppRun.idleUntil(() -> (web[0] = AppRun.startNext()) != null, 5000);
        assertTrue(DispatcherPresenter.currentPresenter() instanceof WebPresenter);
        web[0].finish();   // back to the profile

        // Now the account has bought time, so the same row must refuse to log off.
        backend.markOrderPaid(pageAppPay(1, 1, 1).get("payOrderNo").getAsString());
        Thread.sleep(500);   // a user's pace: the row drops a tap within 500 ms of the last
        tapRow(rows, UserMaterialView.LOG_OFF);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        AppRun.idleUntil(() -> backend.requests("login/checkLogOff").size() == 2, 5000);
        AppRun.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不能注销"), 5000);
        // No page opens on refusal.
        assertNull(AppRun.startNext());
    }

    @Test
    public void wechatBindingWithoutWechatGivesTheCodesOutcome() {
        login();
        tapRow(openProfile().findViewById(R.id.m_recycler_view), UserMaterialView.BINDER_COUNT);
        Activity binding = AppRun.startNext();
        assertTrue(DispatcherPresenter.currentPresenter() instanceof AccountBindingPresenter);
        // The binding page's info request must have been sent before the WeChat row is tapped.
        AppRun.idleUntil(() -> !backend.requests("login/getBindingAccountInfo").isEmpty(), 5000);
        AppRun.tap(binding.findViewById(R.id.account_wx_binding));
        // With WeChat missing, no binding request is sent, but some toast is shown.
        assertTrue(backend.requests("login/appWechatBinding").isEmpty());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the wheel's rows have a height with real fonts
    @Category(NativeGraphics.class)
    public void settingIsStoredAndSent() {
        Activity home = webHome();
        login();
        Activity settings = openSettings(home);
        AppRun.idleUntil(() -> !backend.requests("userSetting/get").isEmpty(), 5000);
        // One 20 ms frame lets the list lay out its rows from the loaded settings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        // 清晰度: the row opens the picker, the wheel is turned to 流畅 and confirmed
        AppRun.tap(settingRow(settings, SettingPresenter.QUALITY_SELECTED));
        Dialog picker = ShadowDialog.getLatestDialog();
        turnTo(picker.findViewById(R.id.wheelView), "流畅");
        AppRun.tap(picker.findViewById(R.id.dst_confirm));
        waitText(settings, "流畅");

        // 可用时长不足提醒: off at the stand-in; its switch turned on is sent
        android.widget.CompoundButton remind = settingRow(settings, SettingPresenter.GAME_REMAIN_TIME_TIP)
                .findViewById(R.id.setting_switch);
        // The switch starts off, as the backend's settings have it.
        assertFalse(remind.isChecked());
        AppRun.tap(remind);
        AppRun.idleUntil(() -> !backend.requests("userSetting/update").isEmpty(), 5000);
        // The first update request carries the new popup reminder (1) and the voice reminder value
        // the backend already holds.
        JsonObject sent = backend.requests("userSetting/update").get(0).json();
        assertEquals(1, sent.get("durationPopupReminder").getAsInt());
        assertEquals(-1, sent.get("durationVoiceReminder").getAsInt());   // the voice reminder as the stand-in keeps it
        // The title's back button finishes the page.
        AppRun.tap(settings.findViewById(R.id.title_left));
        assertTrue(settings.isFinishing());

        // Reopening the page shows the stored quality, not the default.
        Activity again = openSettings(home);
        waitText(again, "流畅");
    }

    @Test
    public void logoutFromSettings() {
        Activity home = webHome();
        login();
        Activity settings = openSettings(home);
        AppRun.tap(settingRow(settings, SettingPresenter.LOGOUT));
        // The dialog's texts are the assertion message, so a wrong dialog shows what it held.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("确定退出登录？"));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        assertFalse(LoginManager.isLogin());
        assertTrue(settings.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in by phone and SMS code the way LoginPresenter does. */
    private static String newPhone() {
        // Adds the per-class counter to the nanoTime remainder times 1000 and pads the result to 8
        // digits after "139". For counter 3 and remainder 457 that gives 457003, so "13900457003".
        return String.format("139%08d", PHONES.incrementAndGet() + (int) (System.nanoTime() % 1000) * 1000);
    }

    private UserBean login() {
        return login(newPhone());
    }

    /**
     * Two calls in order. The code is requested first, waiting up to 10 s for success, and only
     * then can backend.issuedCode supply it. The login listener stores the user in four steps
     * before exposing it through out[0]. Either listener's error becomes an AssertionError.
     * Calling this again with the same phone reloads that account from the server.
     */
    private UserBean login(String phone) {
        boolean[] sent = {false};
        new GetPhoneCodeApi(new BaseHttpListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                sent[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError("code for " + phone, e);
            }
        }, phone, GetPhoneCodeApi.LOGIN_BY_PHONE).doActionIgnoreActivity();
        AppRun.idleUntil(() -> sent[0], 10000);
        UserBean[] out = {null};
        new LoginByPhoneApi(new BaseHttpListener<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                UserBean.saveBean(userBean);
                LoginManager.doLoginSuccess(userBean);
                LoginManager.saveUser(userBean);
                LoginManager.doLoginSuccessCallBack();
                out[0] = userBean;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError("login " + phone, e);
            }
        }, phone, backend.issuedCode(phone)).doActionIgnoreActivity();
        AppRun.idleUntil(() -> out[0] != null, 10000);
        return out[0];
    }

    /** The settings screen, opened by the web home as page 2. */
    private Activity openSettings(Activity home) {
        // Asks the web home's bridge for native page 2, using message id "s1" and callback
        // "onPage".
        JsonObject page = new JsonObject();
        page.addProperty("page", 2);
        bridge(home).startAndroidPage(pageMessage("s1", page), "onPage");
        Activity[] settings = {null};
        AppRun.idleUntil(() -> (settings[0] = AppRun.startNext()) != null, 5000);
        return settings[0];
    }

    /** The settings row with this title, scrolled into view. */
    private static View settingRow(Activity settings, String title) {
        // Searches the adapter's data rather than the views, so rows not yet laid out are still
        // found. Then row() brings the match on screen; a title not in the list fails the test.
        RecyclerView list = settings.findViewById(R.id.setting_rec);
        List<com.renrivia.game.bean.home.SettingBean> rows = ((SettingPageAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(rows.get(i).getTitle())) {
                return row(list, i);
            }
        }
        throw new AssertionError(title + " not in the settings list");
    }

    /** The 有效期 line of the records list's row at this position. */
    private static String rowDates(RecyclerView list, int position) {
        // The TextView with id time in that row.
        return ((android.widget.TextView) row(list, position).findViewById(R.id.time)).getText().toString();
    }

    /** The list's row at this position, scrolled into view as a user would. */
    /** The feedback page, opened from the web home by a logged-in user as the page's bridge call does. */
    private Activity openFeedback() {
        // Logs in after the web home opens and asks for page 5; the looper is idled, so the page
        // has started before startNext is read.
        Activity home = webHome();
        login();
        JsonObject page = new JsonObject();
        page.addProperty("page", 5);
        bridge(home).startAndroidPage(pageMessage("f1", page), "onPage");
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.startNext();
    }

    /** The feedback list's row titles, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        ((FeedbackPageAdapter) list.getAdapter()).getBaseList().forEach(row -> titles.add(row.getTitle()));
        return titles;
    }

    /**
     * Scrolls to the position, lets one 20 ms frame pass, and waits up to 5 s for a view holder at
     * that adapter position before returning its item view.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        AppRun.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static WebViewJsInterface bridge(Activity home) {
        // The web home's "jsInterface" bridge, fetched from the shadow WebView.
        return (WebViewJsInterface) shadowOf(AppRun.find(home, WebView.class)).getJavascriptInterface("jsInterface");
    }

    private static Object field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        while (c != null) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * A PNG screenshot of a phone's full screen in this colour, with enough noise in it that Luban compresses it (over
     * 100 KB).
     */
    private File screenshot(String name, int colour) throws Exception {
        // 1080 × 2400 pixels. Each pixel is the colour plus a random value masked to 0..63 per
        // channel. For the two colours used, no channel passes 255, so no value carries into the
        // next channel.
        int[] pixels = new int[1080 * 2400];
        // Seeded by the name, so the same name always gives the same picture.
        java.util.Random random = new java.util.Random(name.hashCode());
        for (int i = 0; i < pixels.length; i++) {
            // Each channel rises by 0 to 63, so its average moves by about 31. Both pictures shift
            // alike, and the comparison only ever sets a file against its own upload.
            pixels[i] = colour + (random.nextInt() & 0x3F3F3F);
        }
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(pixels, 1080, 2400,
                android.graphics.Bitmap.Config.ARGB_8888);
        // Written to the cache directory, where both the file Uri and the FileProvider can reach
        // it.
        File f = new File(app.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A picture's width, height and average red, green and blue. */
    private static int[] look(Bitmap picture) {
        // Alpha is ignored. Each channel is summed in a long and divided by the pixel count with
        // integer division, so the averages are floored.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        long[] sum = new long[3];
        for (int p : pixels) {
            sum[0] += (p >> 16) & 0xFF;
            sum[1] += (p >> 8) & 0xFF;
            sum[2] += p & 0xFF;
        }
        return new int[]{picture.getWidth(), picture.getHeight(),
                (int) (sum[0] / pixels.length), (int) (sum[1] / pixels.length), (int) (sum[2] / pixels.length)};
    }

    private Activity webHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = AppRun.startNext();
        // The splash must lead to the web home, or the bridge lookups would fail.
        assertTrue(home instanceof MainActivity);
        return home;
    }

    /** The order the web page creates on the server before it calls startAppPay. */
    private JsonObject pageAppPay(int goodsId, int payMode, int productType) {
        JsonObject body = new JsonObject();
        body.addProperty("goodsId", goodsId);
        body.addProperty("buyCnt", 1);
        body.addProperty("payMode", payMode);
        body.addProperty("productType", productType);
        // The x-sessionid header comes from the current token, so the order belongs to the
        // logged-in user; any code other than 200 fails with the answer shown.
        JsonObject answer = post("/api/pay/v2/appPay", body);
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data");
    }

    private JsonObject post(String path, JsonObject body) {
        try {
            // The path already starts with /api/; any failure, including an error status, becomes
            // an AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("x-sessionid", LoginManager.getUserToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds {"meta":{"id":id},"request":{"params":params}}, the message shape the bridge calls
     * take.
     */
    private static String pageMessage(String id, JsonObject params) {
        JsonObject meta = new JsonObject();
        meta.addProperty("id", id);
        JsonObject request = new JsonObject();
        request.add("params", params);
        JsonObject msg = new JsonObject();
        msg.add("meta", meta);
        msg.add("request", request);
        return new Gson().toJson(msg);
    }

    private static void waitText(Activity activity, String text) {
        try {
            // Each poll lets a 20 ms frame pass before it reads every text under the activity's
            // decor view.
            AppRun.idleUntil(() -> {
                // lets a frame pass, so that lists filled by an answer lay out their rows
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return AppRun.texts(activity.getWindow().getDecorView()).contains(text);
            }, 5000);
        } catch (AssertionError e) {
            // A failed wait is rethrown with the texts that were on screen.
            throw new AssertionError(text + " not in " + AppRun.texts(activity.getWindow().getDecorView()));
        }
    }

    private static void waitText(View root, int id, String text) {
        android.widget.TextView[] view = {null};
        try {
            AppRun.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                view[0] = root.findViewById(id);
                // An exact match on the view with that id; the last view found is kept for the
                // failure message.
                return view[0] != null && text.equals(view[0].getText().toString());
            }, 5000);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + (view[0] == null ? "a missing view" : view[0].getText()));
        }
    }

    /** The native home's Me tab, opened by tapping it; its view. */
    private View openMeTab() {
        Activity home = HomePresenterTest.openHome().get();
        TabLayout tabs = home.findViewById(R.id.main_tabLayout);
        // The Me tab is opened by tapping its tab view at FragmentMainTabManager.USER_TAB.
        AppRun.tap(tabs.getTabAt(FragmentMainTabManager.USER_TAB).view);
        FragmentMainTabManager manager = ((HomePresenter) DispatcherPresenter.currentPresenter()).getView().getManager();
        // The fragment's view appears after the tab switch, so the wait allows up to 3 s.
        AppRun.idleUntil(() -> manager.getCurrentFragment() instanceof UserFragment
                && manager.getCurrentFragment().getView() != null, 3000);
        return manager.getCurrentFragment().getView();
    }

    /** The goods page's 更多 menu, opened by a tap; the entry tapped there opens its page. */
    private static Activity fromMoreMenu(Activity goods, int entry) {
        try {
            Thread.sleep(600);   // 更多 drops a tap within 500 ms (wall clock) of its last
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppRun.tap(goods.findViewById(R.id.goods_right_action));
        // The popup is the newest window, so the last view in the window manager's list.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(goods.getWindowManager())).getViews();
        AppRun.tap(windows.get(windows.size() - 1).findViewById(entry));
        return AppRun.startNext();
    }

    /** The profile page, opened by tapping the avatar on the Me tab. */
    private Activity openProfile() {
        View me = openMeTab();
        // Waiting for the nickname makes sure the user has loaded before the avatar is tapped.
        waitText(me, R.id.user_name, LoginManager.getUser().getNickName());
        AppRun.tap(me.findViewById(R.id.user_image));
        Activity page = AppRun.startNext();
        assertTrue(DispatcherPresenter.currentPresenter() instanceof UserMaterialPresenter);
        return page;
    }

    /**
     * Turns the wheel with a finger until the item with this text (waited for, as for a wheel filled as another turns)
     * sits in its middle band: swipes of two rows at most, each held still before the finger lifts, with the window drawn
     * each frame as a screen draws it (the wheel takes its chosen item from where it is drawn).
     */
    private static void turnTo(WheelView wheel, String item) {
        int[] index = {-1};
        // Keeps the index of the last item with that text, and waits until it exists and the wheel
        // is shown with a height.
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));   // a frame: the picker is laid out
            for (int i = 0; i < wheel.getItemsCount(); i++) {
                if (item.equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                    index[0] = i;
                }
            }
            return index[0] >= 0 && wheel.isShown() && wheel.getHeight() > 0;
        }, 5000);
        View window = wheel.getRootView();
        // A bitmap the size of the window, so each frame can be drawn as it would be on screen.
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, middle = at[1] + wheel.getHeight() / 2f;
        // At most one swipe per item, stopping as soon as the current item is the target.
        for (int swipe = 0; swipe < wheel.getItemsCount() && wheel.getCurrentItem() != index[0]; swipe++) {
            // Clamped to two rows each way. From item 0 to item 5, rows is 2: the finger starts
            // one item below the middle and ends one item above it, moving up two items.
            float rows = Math.max(-2, Math.min(2, index[0] - wheel.getCurrentItem()));
            float from = middle + rows * wheel.getItemHeight() / 2, to = from - rows * wheel.getItemHeight();
            AppRun.touch(window, MotionEvent.ACTION_DOWN, x, from);
            for (int frame = 1; frame <= 20; frame++) {   // 10 frames moving, 10 held still (no fling)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                // Frames 1 to 10 move a tenth of the way each; frames 11 to 20 stay at the end
                // point, so there is no fling.
                AppRun.touch(window, MotionEvent.ACTION_MOVE, x, from + (to - from) * Math.min(frame, 10) / 10);
                window.draw(screen);
            }
            AppRun.touch(window, MotionEvent.ACTION_UP, x, to);
        }
        // Fails when the swipes run out before the item reaches the band.
        assertEquals(item, String.valueOf(wheel.getAdapter().getItem(wheel.getCurrentItem())));
    }

    /** Taps a row of the list as a user does (scrolled to it first). */
    private static void tapRow(RecyclerView list, int position) {
        AppRun.tap(row(list, position));
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty list when there is no dialog or it is no longer showing.
        return d == null || !d.isShowing() ? List.of() : AppRun.texts(d.getWindow().getDecorView());
    }
}
