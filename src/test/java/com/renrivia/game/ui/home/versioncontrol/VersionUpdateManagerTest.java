package com.renrivia.game.ui.home.versioncontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.renrivia.game.AppRun;
import com.renrivia.game.R;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.view.RoundedRectProgressBar;
import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zalrilor.lib.util.SPUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import stub.backend.BackendServer;

/** The update check the web page asks for, and the download of the new package with progress. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateManagerTest {

    @Test
    public void newerVersionIsOfferedAndItsPackageDownloadedWithProgress() throws Exception {
        BackendServer backend = AppRun.backend();
        // What a device has at start and Robolectric leaves out: the utilcode provider that the
        // merged manifest of a real build has (its onCreate runs Utils.init, which tracks the activities).
        ProviderInfo utils = new ProviderInfo();
        utils.authority = "com.renrivia.game.utilcode.fileprovider";
        utils.grantUriPermissions = true;
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(utils);
        byte[] apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
        backend.setLatestVersion(120, "1.2.0", VersionUpdateManager.WEAK_UPDATE, "fixes", apk);

        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        FragmentActivity home = (FragmentActivity) AppRun.startNext();
        WebViewJsInterface bridge = (WebViewJsInterface) shadowOf(AppRun.find(home, WebView.class))
                .getJavascriptInterface("jsInterface");
        bridge.checkAppVersion("{\"meta\":{\"id\":\"v1\"}}", "");
        AppRun.idleUntil(() -> home.getSupportFragmentManager()
                .findFragmentByTag(VersionUpdateManager.DIALOG_UPDATE) != null, 10000);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(VersionUpdateManager.DIALOG_UPDATE);

        RoundedRectProgressBar progress = dialog.requireView().findViewById(R.id.progress);
        dialog.requireView().findViewById(R.id.version_update).performClick();
        Intent[] install = new Intent[1];
        AppRun.idleUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 10000);

        File file = new File(home.getExternalCacheDir(), "update.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(100, progress.getProgress());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertNull(home.getSupportFragmentManager().findFragmentByTag(VersionUpdateManager.DIALOG_UPDATE));
    }
}
