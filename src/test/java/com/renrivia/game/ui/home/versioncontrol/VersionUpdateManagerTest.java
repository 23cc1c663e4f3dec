package com.renrivia.game.ui.home.versioncontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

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
        byte[] apk = "new-apk-bytes".getBytes();
        backend.setLatestVersion(120, "4.2.0", VersionUpdateManager.WEAK_UPDATE, "修复问题", apk);
        try {
            SPUtil.put("app_agreement", "app_agreement");
            SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
            Robolectric.buildActivity(SplashActivity.class).setup();
            MainActivity home = (MainActivity) AppRun.startNext();
            WebView web = AppRun.find(home, WebView.class);
            WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(web).getJavascriptInterface("jsInterface");

            bridge.checkAppVersion("{\"meta\":{\"id\":\"v1\"}}", "cb");
            AtomicReference<DialogFragment> dialog = new AtomicReference<>();
            AppRun.idleUntil(() -> {
                dialog.set((DialogFragment) home.getSupportFragmentManager()
                        .findFragmentByTag(VersionUpdateManager.DIALOG_UPDATE));
                return dialog.get() != null;
            }, 5000);
            assertEquals(1, backend.requests("apk/update").size());
            assertTrue(dialog.get() instanceof AppUpdateVersionDialog);
            assertTrue(AppRun.texts(dialog.get().getView()).contains("4.2.0"));

            dialog.get().getView().findViewById(R.id.version_update).performClick();
            AppRun.idleUntil(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            }, 10000);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            File saved = new File(home.getExternalCacheDir(), "update.apk");
            assertNotNull(install.getData());
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            backend.setLatestVersion(119, "4.1.9", VersionUpdateManager.WEAK_UPDATE, "", null);
        }
    }
}
