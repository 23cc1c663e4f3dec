/*
 * Checks which screen the launcher leads to for each state of two saved flags, the agreement and
 * the guide. It also checks how the agreement dialog handles a newer version that the backend
 * publishes. Each test sets the flags with SPUtil before starting the splash, then uses
 * AppRun.startNext to create what was started and inspects it.
 */
package com.renrivia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.renrivia.game.comm.AppConstant;
import com.renrivia.game.ui.home.dialog.AgreementDialog;
import com.renrivia.game.ui.home.presenter.GuidePresenter;
import com.renrivia.game.ui.home.presenter.HomePresenter;
import com.renrivia.game.ui.main.SplashActivity;
import com.renrivia.game.ui.webview.kt.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zalrilor.lib.ui.DispatcherActivity;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.SPUtil;

/** App start: the guide and agreement on a first start, the web home afterwards. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Makes sure the local backend runs, with its request log emptied and its address in the
        // system property.
        AppRun.backend();
    }

    @Test
    public void firstStartShowsGuideAndAgreementThenOpensWebHome() {
        // Nothing has been saved yet, so this is a first start.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity guide = AppRun.startNext();
        assertTrue(guide instanceof DispatcherActivity);
        assertTrue(DispatcherPresenter.currentPresenter() instanceof GuidePresenter);

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        AppRun.tap(agreement.findViewById(R.id.agreement_dialog_confirm));
        // The guide flag is not written at once by the tap, so the test polls for it for up to 5 s
        // before checking the agreement flag.
        AppRun.idleUntil(() -> !SPUtil.get("guide_show_new_v1", "").isEmpty(), 5000);

        assertEquals("app_agreement", SPUtil.get("app_agreement", ""));
        // Accepting also leads on to the web home.
        assertTrue(AppRun.startNext() instanceof MainActivity);
    }

    @Test
    public void aNewAgreementVersionIsShownOnTheNativeHomeAndItsAcceptanceKept() {
        SPUtil.put("app_agreement", "app_agreement");
        // The backend returns the new version's number. Storing one less makes the accepted
        // version older than the published one.
        int version = AppRun.backend().publishAgreement("用户协议（修订版）");
        SPUtil.put(AppConstant.CHANGE_AGREEMENT, version - 1);   // the version accepted before
        // Starts the native home directly, without the splash; startNext then creates the activity
        // it started.
        new HomePresenter().startForOpenInnerPage(RuntimeEnvironment.getApplication(), null);
        AppRun.startNext();

        // The dialog appears only after an answer from the backend, hence the poll for up to 8 s.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog, 8000);
        Dialog change = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(change.getWindow().getDecorView()).contains("用户协议（修订版）"));
        AppRun.tap(change.findViewById(R.id.agreement_dialog_confirm));
        // The stored version must now equal the published one; -1 is the default read when nothing
        // is stored.
        assertEquals(version, (int) SPUtil.get(AppConstant.CHANGE_AGREEMENT, -1));
    }

    @Test
    public void guideLeftBeforeItsFlagWasWrittenShowsAgainWithoutTheAgreement() {
        SPUtil.put("app_agreement", "app_agreement");
        // With the agreement accepted but the guide flag missing, the guide starts again and no
        // dialog of any kind is created.
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertTrue(AppRun.startNext() instanceof DispatcherActivity);
        assertTrue(DispatcherPresenter.currentPresenter() instanceof GuidePresenter);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterStartGoesToWebHomeWithItsBridge() {
        SPUtil.put("app_agreement", "app_agreement");
        SPUtil.put("guide_show_new_v1", "guide_show_new_v1");
        Robolectric.buildActivity(SplashActivity.class).setup();

        Activity home = AppRun.startNext();
        assertTrue(home instanceof MainActivity);
        // The WebView is found anywhere in the home's window. Its shadow records registered
        // JavaScript interfaces and the last URL loaded.
        WebView web = AppRun.find(home, WebView.class);
        assertNotNull(shadowOf(web).getJavascriptInterface("jsInterface"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://portal.example/h5/"));
    }
}
