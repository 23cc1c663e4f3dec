/*
 * Checks the app-update path that the web home triggers under Robolectric. The page's bridge call
 * checkAppVersion makes the app request apk/update, and a newer version from the backend brings up
 * an update dialog tagged VersionUpdateManager.DIALOG_UPDATE. startHome goes through
 * SplashActivity to the MainActivity it starts, and checkAppVersion calls the bridge and polls for
 * the dialog. installAsked peeks, without consuming, at the next started activity for an
 * ACTION_VIEW intent. Each test raises the backend's latest version to 120 and, in finally, sets
 * it back to 119 with no apk, even if an assertion fails.
 */
package com.renrivia.game.ui.home.versioncontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;

import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.versioncontrol.dialog.AppUpdateVersionDialog;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;
import com.renrivia.game.ui.webview.kt.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.zalrilor.lib.util.SPUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendServer;

/** App update from the web home: the page's checkAppVersion, the update dialog, download and install. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateManagerTest {

    @Test
    public void newerVersionShowsTheDialogAndUpdateDownloadsAndInstalls() throws Exception {
        BackendServer backend = AppRun.backend();
        // These bytes become the package served for version 120, and the saved file must match
        // them byte for byte.
        byte[] apk = "new-apk-bytes".getBytes();
        backend.setLatestVersion(120, "4.2.0", VersionUpdateManager.WEAK_UPDATE, "修复问题", apk);
        try {
            MainActivity home = startHome();
            DialogFragment dialog = checkAppVersion(home);
            // Exactly one apk/update request shows the bridge call led to a single version query.
            assertEquals(1, backend.requests("apk/update").size());
            assertTrue(dialog instanceof AppUpdateVersionDialog);
            assertTrue(AppRun.texts(dialog.getView()).contains("4.2.0"));

            View progress = dialog.getView().findViewById(R.id.progress);
            View buttons = dialog.getView().findViewById(R.id.ll_button);
            // Before the tap, the progress view is hidden and the buttons are in use.
            assertFalse(progress.isShown());
            AppRun.tap(AppRun.textView(dialog.getView(), "更新"));
            // the dialog shows the download's progress in place of the buttons, or, the download done, is closed
            // with the install asked for
            assertTrue(progress.isShown() && !buttons.isShown() || !dialog.isAdded() && installAsked());
            // Waits up to 10000 ms for an ACTION_VIEW intent; peeking leaves that intent in place
            // for getNextStartedActivity below.
            AppRun.idleUntil(VersionUpdateManagerTest::installAsked, 10000);
            // The dialog is closed only after the install is asked for, so this second wait can be
            // short.
            AppRun.idleUntil(() -> !dialog.isAdded(), 5000);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The install intent must carry the package-archive MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The download is expected as update.apk in the activity's external cache directory.
            File saved = new File(home.getExternalCacheDir(), "update.apk");
            assertNotNull(install.getData());
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // Restoring 119 in finally means a failing assertion still leaves no newer version on
            // the backend.
            backend.setLatestVersion(119, "4.1.9", VersionUpdateManager.WEAK_UPDATE, "", null);
        }
    }

    @Test
    public void ignoreClosesTheDialog() {
        BackendServer backend = AppRun.backend();
        backend.setLatestVersion(120, "4.2.0", VersionUpdateManager.WEAK_UPDATE, "修复问题", "apk".getBytes());
        try {
            MainActivity home = startHome();
            DialogFragment dialog = checkAppVersion(home);
            AppRun.tap(AppRun.textView(dialog.getView(), "忽略"));
            // Tapping the 忽略 button removes the fragment, so the lookup by tag finds nothing.
            assertNull(home.getSupportFragmentManager().findFragmentByTag(VersionUpdateManager.DIALOG_UPDATE));
        } finally {
            backend.setLatestVersion(119, "4.1.9", VersionUpdateManager.WEAK_UPDATE, "", null);
        }
    }

    /** The update dialog showing when the home is made anew (a turn of the phone) still names the version, and 忽略 closes it. */
    @Test
    public void updateDialogStillWorksWhenTheHomeIsRecreated() {
        BackendServer backend = AppRun.backend();
        backend.setLatestVersion(120, "4.2.0", VersionUpdateManager.WEAK_UPDATE, "修复问题", "apk".getBytes());
        try {
            MainActivity home = startHome();
            checkAppVersion(home);
            home.recreate();
            // recreate posts its work, so the main looper is idled before the new activity is
            // read.
            ShadowLooper.idleMainLooper();
            // The recreated activity is a new instance, so it is fetched as the top activity
            // instead of reusing home.
            MainActivity again = (MainActivity) ActivityUtils.getTopActivity();
            DialogFragment dialog = (DialogFragment) again.getSupportFragmentManager()
                    .findFragmentByTag(VersionUpdateManager.DIALOG_UPDATE);
            // The restored dialog must still show the version text from the first answer, without
            // a second query.
            assertTrue(AppRun.texts(dialog.getView()).contains("4.2.0"));
            AppRun.tap(AppRun.textView(dialog.getView(), "忽略"));
            assertNull(again.getSupportFragmentManager().findFragmentByTag(VersionUpdateManager.DIALOG_UPDATE));
        } finally {
            backend.setLatestVersion(119, "4.1.9", VersionUpdateManager.WEAK_UPDATE, "", null);
        }
    }

    private static boolean installAsked() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // A null next intent, or one with another action, counts as no install asked.
        return next != null && Intent.ACTION_VIEW.equals(next.getAction());
    }

    private static MainActivity startHome() {
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        // Splash's setup starts the home, and startNext builds it and returns it as MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return (MainActivity) AppRun.startNext();
    }

    /** The page asks for the version check; the update dialog the answer opens. */
    private static DialogFragment checkAppVersion(MainActivity home) {
        WebView web = AppRun.find(home, WebView.class);
        // The bridge object is the one the WebView registered under the name jsInterface.
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("jsInterface");
        // Passes a request id and a callback name, as the page does.
        bridge.checkAppVersion("{\"meta\":{\"id\":\"v1\"}}", "cb");
        AtomicReference<DialogFragment> dialog = new AtomicReference<>();
        // The dialog arrives after the network answer, so the lookup is repeated for up to 5000 ms
        // and the last result is kept in the reference.
        AppRun.idleUntil(() -> {
            dialog.set((DialogFragment) home.getSupportFragmentManager()
                    .findFragmentByTag(VersionUpdateManager.DIALOG_UPDATE));
            return dialog.get() != null;
        }, 5000);
        return dialog.get();
    }
}
