/*
 * Drives the logged-in native home under Robolectric against the backend that AppRun.backend()
 * returns. The tests check which routes the home requests on start, its three tabs, code
 * redemption and the promotion dialog. The static helpers are called in a fixed order in every
 * test here: login keeps a user first, then openHome starts the DispatcherActivity that
 * HomePresenter launches and clears the agreement dialog. awaitRequests polls the backend's
 * request log, and on a timeout it fails with the routes that did arrive. State is shared across
 * calls through SPUtil keys and through that request log.
 */
package com.renrivia.game.ui.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.AppConstant;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.GetPhoneCodeApi;
import com.renrivia.game.net.api.LoginByPhoneApi;
import com.renrivia.game.ui.home.cloudpc.view.CloudPcFragment;
import com.renrivia.game.ui.home.dialog.ActiveDialog;
import com.renrivia.game.ui.home.find.view.FindFragment;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.user.view.UserFragment;
import com.renrivia.game.util.dialogmanager.DialogPriorityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.zalrilor.lib.ui.DispatcherActivity;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import stub.backend.BackendRequest;
import stub.backend.BackendServer;

/** The native home, logged in: its start-up requests and its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {
    /**
     * Every test logs in with this one number, and the backend's minutesLeft and issuedCode are
     * read per number.
     */
    private static final String PHONE = "13800001001";
    private BackendServer backend;

    @Before
    public void setUp() {
        // This is the same backend that login fetches again through AppRun.backend(), so both see
        // one request log.
        backend = AppRun.backend();
        // Seeds two SPUtil keys, each holding its own name as value, before any screen is built;
        // VersionUpdateManagerTest's startHome seeds the same pair.
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
    }

    @Test
    public void nativeHomeLoadsItsDataAndShowsTheThreeTabs() {
        login(PHONE);
        // Login itself makes requests, so clearing here leaves awaitRequests looking only at what
        // opening the home sends.
        backend.clearRequests();

        // openHome() marks today's promotion as seen, so no promotion dialog sits over the tabs in
        // this test.
        Activity home = openHome().get();
        assertTrue(home instanceof DispatcherActivity);
        assertTrue(DispatcherPresenter.currentPresenter() instanceof HomePresenter);

        // Order does not matter: awaitRequests only needs at least one logged request per route.
        awaitRequests(backend, "business/getIp", "stock/userHaveFunExpDate", "apk/update",
                "apk/openAppPic", "agreement/agreementUpdate/checkAgreementUpdate");

        TabLayout tabs = home.findViewById(R.id.main_tabLayout);
        assertEquals(3, tabs.getTabCount());
        HomePresenter presenter = (HomePresenter) DispatcherPresenter.currentPresenter();
        // The tab manager comes from the presenter's view, and the tab checks below ask it which
        // fragment is current.
        FragmentMainTabManager manager = presenter.getView().getManager();
        assertTrue(manager.getCurrentFragment() instanceof CloudPcFragment);
        assertTrue(manager.getCurrentFragment().isAdded());
        // the tab's content ends above the tab bar: its run button is shown, not covered
        View run = home.findViewById(R.id.run_btn);
        // One array is reused for both positions, so runBottom must be computed before the tabs'
        // location overwrites at[1].
        int[] at = new int[2];
        run.getLocationInWindow(at);
        int runBottom = at[1] + run.getHeight();
        tabs.getLocationInWindow(at);
        // For example, a run button at y 500 that is 100 tall ends at 600, and this passes only if
        // the tab bar starts at 600 or lower.
        assertTrue(run.isShown() && run.getHeight() > 0 && runBottom <= at[1]);
        AppRun.tap(tabs.getTabAt(1).view);
        // Tapping only schedules the switch, so the looper is run for up to 3000 ms until the
        // fragment at index 1 is added.
        AppRun.idleUntil(() -> manager.getFragments().get(1).isAdded(), 3000);
        assertTrue(manager.getCurrentFragment() instanceof FindFragment);
        AppRun.tap(tabs.getTabAt(2).view);
        AppRun.idleUntil(() -> manager.getFragments().get(2).isAdded(), 3000);
        assertTrue(manager.getCurrentFragment() instanceof UserFragment);

        // redeem a code through the home's code dialog
        String code = backend.activityCodes().get(0);
        // Taken before redeeming, so success shows as an increase rather than as a fixed amount.
        int before = backend.minutesLeft(PHONE);
        presenter.showInvitationCode();
        // The latest dialog is the one showInvitationCode just opened, so its edit field and
        // confirm button are the code dialog's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(code);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // First waits for the activate request to reach the backend, then for the user's minutes
        // to rise; the code must also be gone from the backend's list afterwards.
        AppRun.idleUntil(() -> !backend.requests("activityCode/activate").isEmpty(), 5000);
        AppRun.idleUntil(() -> backend.minutesLeft(PHONE) > before, 5000);
        assertFalse(backend.activityCodes().contains(code));
    }

    @Test
    public void promotionShowsOnceOverTheHomeAndItsPictureOpensThePage() {
        login(PHONE);
        // Passing false leaves today's promotion unseen, so the ActiveDialog fragment gets added
        // over the tabs.
        FragmentActivity home = openHome(false).get();
        AppRun.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("ActiveDialog") != null, 8000);
        ActiveDialog promotion = (ActiveDialog) home.getSupportFragmentManager().findFragmentByTag("ActiveDialog");
        assertTrue(promotion.meIsShowing());
        // Exactly one request to active/activePromote means the promotion was fetched once for
        // this home.
        assertEquals(1, backend.requests("active/activePromote").size());

        AppRun.tap(promotion.getView().findViewById(R.id.dialog_content_img));
        // The tap on the picture starts another activity, and startNext builds it and hands it
        // back.
        Activity page = AppRun.startNext();
        assertTrue(DispatcherPresenter.currentPresenter() instanceof WebPresenter);
        String url = shadowOf(AppRun.find(page, WebView.class)).getLastLoadedUrl();
        // The URL doubles as the failure message, so a wrong page names itself.
        assertTrue(url, url.startsWith(backend.url() + "/files/promote/"));
        assertFalse(promotion.meIsShowing());
    }

    /** The promotion showing when the home is made anew (a turn of the phone) is still there, and its picture opens its page. */
    @Test
    public void promotionStaysWhenTheHomeIsRecreated() {
        login(PHONE);
        ActivityController<DispatcherActivity> controller = openHome(false);
        AppRun.idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("ActiveDialog") != null, 8000);

        // After recreate, controller.get() is the new activity, so the fragment is looked up again
        // there under the same tag.
        controller.recreate();
        ActiveDialog promotion = (ActiveDialog) controller.get().getSupportFragmentManager().findFragmentByTag("ActiveDialog");
        assertTrue(promotion.meIsShowing());
        AppRun.tap(promotion.getView().findViewById(R.id.dialog_content_img));
        AppRun.startNext();
        assertTrue(DispatcherPresenter.currentPresenter() instanceof WebPresenter);
    }

    /**
     * Opens the native home as a user comes back to it (the goods it recommends were seen on an earlier start) and,
     * as the user must before its tabs take a finger, accepts the changed agreement it asks for over them until the
     * device accepted it once; the home. Today's promotion was seen on an earlier start too.
     */
    public static ActivityController<DispatcherActivity> openHome() {
        // Passes true, so the promotion is recorded as seen today.
        return openHome(true);
    }

    /** {@link #openHome()}; unless promotionSeenToday, the day's promotion then shows over the tabs. */
    public static ActivityController<DispatcherActivity> openHome(boolean promotionSeenToday) {
        // Written before the presenter starts, so the home reads this value on its first start.
        SPUtil.put(AppConstant.RECOMMEND_SP, 119);
        // Stores the current time under ActiveDialog's simple class name, which the promotion
        // check reads as today's showing.
        if (promotionSeenToday) SPUtil.put(ActiveDialog.class.getSimpleName(), System.currentTimeMillis());
        new HomePresenter().startForOpenInnerPage(RuntimeEnvironment.getApplication(), null);
        // startForOpenInnerPage only records an Intent; that Intent is taken from the
        // application's started activities and built into the activity, and setup runs create,
        // start and resume.
        ActivityController<DispatcherActivity> home = Robolectric.buildActivity(DispatcherActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The test reads -1 as not yet decided, so it waits up to 8000 ms for the agreement check
        // to settle.
        AppRun.idleUntil(() -> DialogPriorityManager.getInstance().mChangeAgreementDialogIsShow != -1, 8000);
        // A value of 1 is read as the agreement dialog showing, and only then is its confirm
        // button tapped; any other value leaves the home as it is.
        if (DialogPriorityManager.getInstance().mChangeAgreementDialogIsShow == 1) {
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agreement_dialog_confirm));
        }
        return home;
    }

    /** Runs the looper until each route has reached the stand-in; names the missing ones if not. */
    public static void awaitRequests(BackendServer backend, String... routes) {
        // If the wait times out, the catch below replaces the bare failure with the routes awaited
        // and every route logged so far.
        try {
            AppRun.idleUntil(() -> Arrays.stream(routes).noneMatch(r -> backend.requests(r).isEmpty()), 8000);
        } catch (AssertionError e) {
            throw new AssertionError("waiting for " + Arrays.toString(routes) + ", got "
                    + backend.requests().stream().map(BackendRequest::route).collect(Collectors.toList()));
        }
    }

    /** Logs in with the app's own SMS-code calls, then keeps the user as the login screen does. */
    public static UserBean login(String phone) {
        BackendServer backend = AppRun.backend();
        // A host activity is in the resumed state while login runs; it is paused and stopped at
        // the end.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Set to TRUE in onSuccess, and polled because the request completes on a later looper
        // turn.
        AtomicReference<Object> sent = new AtomicReference<>();
        new GetPhoneCodeApi(new BaseHttpListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                sent.set(Boolean.TRUE);
            }
        }, phone, GetPhoneCodeApi.LOGIN_BY_PHONE).doAction();
        // The wait is required because issuedCode(phone) below can only return the code once the
        // send request has reached the backend.
        AppRun.idleUntil(() -> sent.get() != null, 5000);
        AtomicReference<UserBean> user = new AtomicReference<>();
        new LoginByPhoneApi(new BaseHttpListener<UserBean>() {
            @Override
            public void onSuccess(UserBean u) {
                user.set(u);
            }
        }, phone, backend.issuedCode(phone)).doAction();
        AppRun.idleUntil(() -> user.get() != null, 5000);
        // Saves the bean, marks the login, stores the user, then fires the callbacks, in that
        // order, before checking isLogin.
        UserBean.saveBean(user.get());
        LoginManager.doLoginSuccess(user.get());
        LoginManager.saveUser(user.get());
        LoginManager.doLoginSuccessCallBack();
        // Moves the host out of the foreground, as happens when the next screen covers it.
        host.pause().stop();   // covered by the screen that opens next
        assertTrue(LoginManager.isLogin());
        return user.get();
    }
}
