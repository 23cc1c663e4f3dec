/*
 * Opens web pages through WebPresenter.start or startTransparent on the application context and
 * takes the started activity from AppRun. The tests check three named JavaScript bridges, and the
 * share flow from RenriViaInterface.showShare through the title's right button to ShareDialog.
 * They also check a login by a WeChat QR token, a share call without a code made off the main
 * thread, and the hidden title of a transparent page. The recorder listener is placed in
 * ShareManager's static mUMShareListener. It appends "kind MEDIA" strings to `shares`, which the
 * share test compares as a whole list.
 */
package com.renrivia.game.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.manager.ShareManager;
import com.renrivia.game.ui.home.presenter.HomePresenterTest;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.webview.kt.MainActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** Web pages the app opens (WebPresenter with its three bridges) and sharing from them. */
@RunWith(RobolectricTestRunner.class)
public class WebPresenterTest {

    /**
     * One list per test instance; recorder() appends to it, and the share test clears it between
     * its two platform taps.
     */
    private final List<String> shares = new ArrayList<>();
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppRun.backend();
    }

    @Test
    public void pageOpensWithItsBridgesAndItsShareButtonSharesToTheTappedPlatform() {
        Activity page = open(false);
        WebView web = AppRun.find(page, WebView.class);
        assertEquals("https://portal.example/help", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("RenriViaInterface") instanceof RenriViaInterface);
        assertTrue(shadowOf(web).getJavascriptInterface("swJsAndroidInterface") instanceof KedouInterface);
        assertTrue(shadowOf(web).getJavascriptInterface("SWMobileSDK") instanceof SWMobileInterface);

        // Marks the WeChat package as installed in the shadow package manager; the QQ package is
        // never installed.
        installed("com.tencent.mm");
        RenriViaInterface bridge = (RenriViaInterface) shadowOf(web).getJavascriptInterface("RenriViaInterface");
        bridge.showShare("{\"title\":\"t\",\"content\":\"c\",\"url\":\"https://portal.example/s\"}");
        // Runs whatever showShare queued on the main looper before the title button is tapped.
        ShadowLooper.idleMainLooper();
        AppRun.tap(page.findViewById(R.id.title_right));
        DialogFragment dialog = dialog(page);
        assertTrue(dialog instanceof ShareDialog);

        // The listener is replaced after the dialog opens and before a platform is tapped, so only
        // that tap's events are recorded.
        ShareManager.mUMShareListener = recorder();
        AppRun.tap(AppRun.textView(dialog.getView(), "朋友圈"));
        // A start followed by a cancel, in that order. The cancel toast shows and no dialog is
        // left added.
        assertEquals(List.of("start WEIXIN_CIRCLE", "cancel WEIXIN_CIRCLE"), shares);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialog(page));

        // QQ is not installed: no share, the caller hears an error.
        shares.clear();
        AppRun.tap(page.findViewById(R.id.title_right));
        AppRun.tap(AppRun.textView(dialog(page).getView(), "QQ"));
        // With QQ missing, the listener gets a single error entry, and the asserted media is
        // WEIXIN.
        assertEquals(List.of("error WEIXIN"), shares);
    }

    @Test
    public void pagesWechatQrLoginLogsTheUserIn() {
        String phone = "13800009301";
        // Creates the account and its server token, then logs out, so the QR token is the only way
        // back in.
        HomePresenterTest.login(phone);   // the account whose WeChat scanned the page's code
        String token = backend.tokenOf(phone);
        LoginManager.logout();
        WebView web = AppRun.find(open(false), WebView.class);
        ((RenriViaInterface) shadowOf(web).getJavascriptInterface("RenriViaInterface")).loginByWechatQr(token);
        // Waits until the stored user is this phone's account, compared by its decoded mobile.
        AppRun.idleUntil(() -> LoginManager.getUser() != null && phone.equals(LoginManager.getUser().getMobileDecode()), 5000);
        assertTrue(LoginManager.isLogin());
        assertEquals(MainActivity.class.getName(),   // then the home opens
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A share call without a code, on the page's bridge thread as a WebView makes it: nothing opens. */
    @Test
    public void shareCallWithoutCodeOpensNothing() throws InterruptedException {
        WebView web = AppRun.find(open(false), WebView.class);
        RenriViaInterface bridge = (RenriViaInterface) shadowOf(web).getJavascriptInterface("RenriViaInterface");
        // The call runs on a new thread, as a WebView bridge call would, and is joined. The main
        // looper is then idled, so anything it posted runs before the check that no activity
        // started.
        Thread javaBridge = new Thread(() -> bridge.sharePageBridge("{\"data\":\"1\"}"));
        javaBridge.start();
        javaBridge.join();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void transparentPageHidesItsTitle() {
        Activity page = open(true);
        assertNotNull(AppRun.find(page, WebView.class));
        assertEquals(android.view.View.GONE, page.findViewById(R.id.title_layout).getVisibility());
    }

    /**
     * Both kinds load the same URL; only the non-transparent page gets a title.
     */
    private Activity open(boolean transparent) {
        if (transparent) {
            WebPresenter.startTransparent(RuntimeEnvironment.getApplication(), "https://portal.example/help");
        } else {
            WebPresenter.start(RuntimeEnvironment.getApplication(), "https://portal.example/help", "帮助");
        }
        return AppRun.startNext();
    }

    /**
     * Returns the first added DialogFragment of the page's support fragment manager, or null when
     * none is added. That null is how a closed share dialog is detected.
     */
    private static DialogFragment dialog(Activity page) {
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * Registers a package with only its name set, which is enough for an installed-app check
     * through the package manager.
     */
    private static void installed(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Each callback records its kind with the media's string form, so the order of events can be
     * asserted.
     */
    private UMShareListener recorder() {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                shares.add("start " + media);
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                shares.add("result " + media);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                shares.add("error " + media);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                shares.add("cancel " + media);
            }
        };
    }
}
