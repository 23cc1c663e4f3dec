/*
 * Static helpers that let Robolectric tests drive the app as a user would. backend() prepares the
 * local BackendServer and the property the app reads, startNext turns recorded start intents into
 * running activities, and tap, touch and type send real touch and input events through the window.
 * After each action the main looper is idled, so posted work runs before the test checks;
 * idleUntil adds polling for answers produced on other threads. find, textView and texts walk view
 * trees depth-first, and save renders windows to a PNG.
 */
package com.renrivia.game;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.android.internal.policy.DecorView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * Test-side runner: the local backend stand-in, and the activity starts the app asks for, carried
 * out the way the system would (Robolectric records startActivity without starting anything).
 */
public final class AppRun {
    /**
     * Shared by every test in the JVM; created by the first backend() call and never stopped here.
     */
    private static BackendServer backend;

    private AppRun() {
    }

    /**
     * The backend stand-in, started once, with the one setting that points the app's clients at it; the requests it
     * recorded for the tests before are forgotten.
     */
    public static synchronized BackendServer backend() {
        // Started only once; later calls reuse the same server, and only its request log is
        // cleared below.
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        backend.clearRequests();
        // Set on every call, once the server exists, so code reading backend.url later in the test
        // gets this server's address.
        System.setProperty("backend.url", backend.url());
        return backend;
    }

    /** Creates and resumes the activity the app started last; null when it started none. */
    public static Activity startNext() {
        // getNextStartedActivity removes the intent from the application's recorded starts, so
        // repeated calls move through them and give null once none are left. An intent without a
        // component also gives null.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            // The class is loaded from the component name. asSubclass throws ClassCastException
            // when it is not an Activity, while a missing class becomes an AssertionError that
            // fails the test.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, post-create, resume and visible
            // with the recorded intent, so its extras reach getIntent().
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what those callbacks posted to the main looper, such as a further start or a
            // dialog.
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        // The condition is checked before the deadline, so it gets at least one try even with a
        // timeout of 0; idleUntil(() -> true, 1000) returns after a single idle.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is wall-clock time. With a 20 ms sleep per loop, a 5000 ms timeout
            // allows roughly 250 polls.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without the condition holding and
                // without failing.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The first view of the given type in the activity's window. */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        // Searches from the decor view, so the whole window is a candidate. Dialogs are windows of
        // their own and are not searched.
        return find(activity.getWindow().getDecorView(), type);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order depth-first: the view itself is tested before its children, the first match in
        // child order wins, and visibility is ignored.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView in the tree with exactly this text, or null. */
    public static TextView textView(View root, String text) {
        // contentEquals compares characters, so styled text matches its plain string. isShown
        // requires the view and all its ancestors to be visible and attached to a window.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that takes clicks (a row, a tab), and runs the main looper. */
    public static void click(View view) {
        // Walks up until it reaches a view with a listener or a parent that is not a View. With no
        // listener anywhere, performClick is called on the root view.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger's tap on the view: a touch down and up at its centre, sent to its window (so a covering view takes it);
     * fails when the view isn't shown, has no size, its centre lies outside its window, or a window shown later (a
     * dialog, a page not closed; a pop-up such as a text handle where it lies) would take the finger.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        // Centre in window coordinates: a 200x50 view at (40,100) gives x=140, y=125.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Checked before dispatching, so a tap that would miss or land elsewhere fails with the
        // sizes in the message instead of passing silently.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("can't be tapped: " + view + " " + view.getWidth() + "x" + view.getHeight()
                    + " at " + at[0] + "," + at[1] + " in a window of " + window.getWidth() + "x" + window.getHeight());
        }
        int[] screen = new int[2];
        window.getLocationOnScreen(screen);
        // Other windows are placed in screen coordinates, so the point is shifted by this window's
        // screen position before comparing.
        View cover = windowOver(window, screen[0] + x, screen[1] + y);
        if (cover != null) {
            throw new AssertionError("covered by the window " + cover + " showing " + texts(cover) + ": can't tap " + view);
        }
        // The events go to the root view, not the target, so the hierarchy's own hit testing
        // decides which view gets them.
        tapAt(window, x, y);
    }

    /**
     * The newest shown window above this one that takes a touch at this point of the screen, or null: a touch-modal
     * window (a dialog, a page) takes touches wherever they land, one that is not (FLAG_NOT_TOUCH_MODAL, or
     * FLAG_NOT_FOCUSABLE, which implies it: a text handle, a pop-up bar) only those on its own area.
     */
    private static View windowOver(View window, float x, float y) {
        // WindowManagerGlobal keeps the root views of added windows in a private list, read by
        // reflection; the loop below treats later entries as newer.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Walks from the newest entry down to the one just above this window. If this window is
        // not in the list, indexOf gives -1 and every window is checked.
        for (int i = windows.size() - 1; i > windows.indexOf(window); i--) {
            View over = windows.get(i);
            // Only decor views get an owning context here; other root views get null and are never
            // skipped by the finishing check.
            Context owner = over instanceof DecorView ? ((Window) ReflectionHelpers.getField(over, "mWindow")).getContext() : null;
            // Unwraps ContextWrappers, such as a themed wrapper around a dialog's context, until
            // the Activity underneath is reached or no wrapper is left.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
                continue;   // a closed page is gone from the screen, with its dialogs
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) over.getLayoutParams();
            int[] at = new int[2];
            over.getLocationOnScreen(at);
            // Activity base windows never count as covering, nor do invisible or untouchable ones.
            // isModal decides whether the window takes the whole screen or only its own rectangle.
            if (over.getVisibility() == View.VISIBLE && params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && (params.isModal() || x >= at[0] && y >= at[1] && x < at[0] + over.getWidth() && y < at[1] + over.getHeight())) {
                return over;
            }
        }
        return null;
    }

    /** A finger's touch down and up at a point of the window (its root view). */
    public static void tapAt(View window, float x, float y) {
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        touch(window, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger's touch event (down, move, up) at a point of the window (its root view), then the main looper runs. */
    public static void touch(View window, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; the source marks it as coming
        // from a touchscreen, as a finger's event does.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once dispatched and is not touched after this.
        event.recycle();
        // A looper run after each single event means work posted on the down runs before the up is
        // sent.
        ShadowLooper.idleMainLooper();
    }

    /** Types as a soft keyboard does: taps the field, then commits the text to the view that took the focus. */
    public static void type(View field, String text) {
        // A newCursorPosition of 1 places the cursor after the committed text.
        keyboard(field).commitText(text, 1);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the field; the soft keyboard's connection to the view that took the focus (to type, erase, send its key). */
    public static InputConnection keyboard(View field) {
        tap(field);
        // Focus is looked up in the tapped view's window, so it may be another view than the one
        // tapped, such as an inner text field.
        View focused = field.getRootView().findFocus();
        // A fresh EditorInfo is filled by the view for this call; a view that doesn't edit text
        // returns null.
        InputConnection input = focused == null ? null : focused.onCreateInputConnection(new EditorInfo());
        if (input == null) {
            throw new AssertionError("no text field took the focus after tapping " + field);
        }
        return input;
    }

    /**
     * Saves what the screen shows as a PNG: the first window (an activity's) and the others (dialogs, pop-ups) over
     * it, each placed by its window's gravity (centred unless it asks for an edge). Drawing needs GraphicsMode NATIVE.
     */
    public static void save(File file, View... windows) throws IOException {
        View root = windows[0];
        // Sizes are clamped to at least 1, since createBitmap rejects a zero width or height, as a
        // view not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White underneath, so transparent parts of the activity are not transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (int i = 1; i < windows.length; i++) {
            View w = windows[i];
            int gravity = w.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) w.getLayoutParams()).gravity : Gravity.CENTER;
            // Only vertical gravity is honoured; every window is centred horizontally. On a
            // 1080x1920 root an 800x400 dialog goes to (140,0) for top, (140,1520) for bottom and
            // (140,760) otherwise.
            int v = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // save and restore undo the translation, so each window is placed from the root's
            // origin.
            canvas.save();
            canvas.translate((root.getWidth() - w.getWidth()) / 2f, v == Gravity.TOP ? 0
                    : v == Gravity.BOTTOM ? root.getHeight() - w.getHeight() : (root.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        // The absolute path is used so a relative name still has a parent folder to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getPath());
    }

    /** The texts a view tree shows, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped with its whole subtree; attachment to a window is
        // not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null and empty texts are left out, so blank fields and labels don't appear in the
            // list.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
