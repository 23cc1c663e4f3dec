/*
 * Developer run rather than an assertion. It starts the splash activity under native graphics,
 * follows every activity start to the one on top, and prints its class and visible texts together
 * with those of a showing dialog. It then writes a screenshot. When the start.accept property is
 * set, it taps the agreement's confirm button and launches again from the splash, so the saved
 * screen is the one after acceptance.
 */
package com.renrivia.game;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.renrivia.game.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/**
 * The README's start command (`bash tools/build.sh test -Dtest=StartApp`, not part of the test run): starts the
 * backend stand-in, the application and the launcher activity, follows the activities the app starts, prints the
 * activity on top with the texts it and its dialog show, and saves that screen as target/start-screen.png.
 * With -Dstart.accept=true it also accepts the agreement and starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        System.out.println("backend stand-in: " + AppRun.backend().url());
        Activity top = launch();
        // Boolean.getBoolean reads the system property and is true only for the text true, in any
        // case.
        if (Boolean.getBoolean("start.accept")) {
            Dialog agreement = ShadowDialog.getLatestDialog();
            AppRun.tap(agreement.findViewById(R.id.agreement_dialog_confirm));
            // A condition that always holds makes idleUntil run the main looper once and return at
            // once.
            AppRun.idleUntil(() -> true, 1000);
            // Follows what accepting started from the current top, printing that screen before the
            // second launch.
            follow(top);
            System.out.println("-- agreement accepted; starting again");
            top = launch();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = top.getWindow().getDecorView();
        // The dialog is drawn over the activity only while still showing; the latest dialog may
        // already be dismissed.
        if (dialog != null && dialog.isShowing()) {
            AppRun.save(new File("target/start-screen.png"), screen, dialog.getWindow().getDecorView());
        } else {
            AppRun.save(new File("target/start-screen.png"), screen);
        }
    }

    private static Activity launch() {
        // setup() creates and resumes the splash, and follow takes over its starts.
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    private static Activity follow(Activity top) {
        // Each started activity is created in turn until no start is left, so the last one created
        // is on top. If none was started, the splash stays on top.
        for (Activity next = AppRun.startNext(); next != null; next = AppRun.startNext()) {
            top = next;
        }
        System.out.println("on top: " + top.getClass().getName());
        System.out.println("shows: " + AppRun.texts(top.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getName() + " shows: "
                    + AppRun.texts(dialog.getWindow().getDecorView()));
        }
        return top;
    }
}
