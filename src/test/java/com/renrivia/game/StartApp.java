package com.renrivia.game;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.renrivia.game.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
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
        if (Boolean.getBoolean("start.accept")) {
            Dialog agreement = ShadowDialog.getLatestDialog();
            agreement.findViewById(R.id.agreement_dialog_confirm).performClick();
            AppRun.idleUntil(() -> true, 1000);
            follow(top);
            System.out.println("-- agreement accepted; starting again");
            top = launch();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(top.getWindow().getDecorView(), dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null,
                new File("target/start-screen.png"));
    }

    private static Activity launch() {
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    private static Activity follow(Activity top) {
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

    /** Draws the activity's window and, centred on it, the dialog's window, as the screen shows them. */
    private static void save(View root, View dialog, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getPath());
    }
}
