/*
 * Resets, before the app's own start-up runs, every static that would carry one test's state into
 * the next. These are utilcode's activity tracking, the singletons of the stream, input, web,
 * coupon, dialog and node code, a dialog listener, the EventBus default and the key layout
 * manager. It then initialises utilcode, gives the Wi-Fi manager a DHCP info, runs the app's
 * onCreate and logs out. A new instance is created for each test, so every test starts from these
 * emptied statics.
 */
package com.renrivia.game.comm;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;
import com.dorvavik.sdk.SwManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.ui.home.cloudpc.helper.OnhookHelper;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.dialog.AgreementDialog;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.topup.presenter.CouponInfoViewModel;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.ui.webview.preload.WebViewPreloadManager;
import com.renrivia.game.util.dialogmanager.DialogPriorityManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;

import app.input2.InputEventBridge;
import gamepad.DeviceManager;
import gamepad2.GamepadManager2;
import input.InputDispatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The application Robolectric creates for each test (it looks this name up beside BaseApplication): the app's own,
 * after the start-up that utilcode's merged content provider does on a device (Robolectric creates no providers), so
 * that utilcode follows this test's application and activities, not the previous test's; and on Wi-Fi, as a phone
 * is (Robolectric's WifiManager has no DHCP info, which utilcode's NetworkUtils reads). Each test is a new process
 * of the app, so no user is kept in memory from the test before, and no started activity: utilcode lists and counts them (its
 * "app in foreground") in a static that outlives a test; nor the stream SDK's SwManager, which would stay bound and
 * ready for the previous test's stream screen, nor the StreamManager holding the previous test's stream session, nor
 * the cloud PC tab's StreamRequestHelper and OnhookHelper with the previous test's queue and hung-up order, nor its
 * ServiceNodeHelper with the previous test's chosen node and node callbacks, nor the
 * stream service's input side (DeviceManager with its device slots, GamepadManager2, InputDispatcher,
 * InputEventBridge), which would keep the previous test's monitoring and devices, nor the web home's WebStreamManager
 * and WebViewPreloadManager, which would hand on the previous test's page and preloaded WebView, nor the key layout
 * in use (VirtualKeyboardManager), which would show the previous test's layout on this test's stream, nor the Me tab's
 * CouponInfoViewModel, whose callback from the previous test's Me tab would keep this test's from registering, nor
 * the native home's DialogPriorityManager with the previous home's dialog states, nor the listener a guide gave
 * AgreementDialog (a static), which would take the native home's accepted agreement on to the web home, nor EventBus's
 * default instance with the previous tests' pages on it (their cloud PC tabs answered this test's log-ins by asking
 * for the nodes and pinging them, on the dispatcher the web page's latency check uses).
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            // utilcode's lifecycle tracker is reached by name through reflection; its single
            // INSTANCE holds the foreground count and the activity list.
            Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Field instance = lifecycle.getDeclaredField("INSTANCE");
            Field started = lifecycle.getDeclaredField("mForegroundCount");
            instance.setAccessible(true);
            started.setAccessible(true);
            // Zero foreground activities, matching the activity list emptied below.
            started.setInt(instance.get(null), 0);
            Field activities = lifecycle.getDeclaredField("mActivityList");
            activities.setAccessible(true);
            ((List<?>) activities.get(instance.get(null))).clear();
            Field manager = SwManager.class.getDeclaredField("mManager");
            manager.setAccessible(true);
            // Null in the static, so no manager from the previous test stays reachable through it.
            manager.set(null, null);
            // StreamManager gets a new object from its no-argument constructor, made accessible
            // here, rather than null.
            Constructor<StreamManager> session = StreamManager.class.getDeclaredConstructor();
            session.setAccessible(true);
            Field current = StreamManager.class.getDeclaredField("instance");
            current.setAccessible(true);
            current.set(null, session.newInstance());
            // Each listed class keeps its singleton in a static named instance, and nulling it
            // drops the previous test's object. A class without such a field makes
            // getDeclaredField throw NoSuchFieldException.
            for (Class<?> single : new Class<?>[] {StreamRequestHelper.class, OnhookHelper.class, DeviceManager.class,
                    GamepadManager2.class, InputEventBridge.class, WebStreamManager.class, CouponInfoViewModel.class,
                    DialogPriorityManager.class, ServiceNodeHelper.class}) {
                Field made = single.getDeclaredField("instance");
                made.setAccessible(true);
                made.set(null, null);
            }
            // WebViewPreloadManager keeps its singleton in sInstance instead.
            Field preload = WebViewPreloadManager.class.getDeclaredField("sInstance");
            preload.setAccessible(true);
            preload.set(null, null);
            Field agreed = AgreementDialog.class.getDeclaredField("mButtonClickListener");
            agreed.setAccessible(true);
            agreed.set(null, null);
            // EventBus.getDefault builds a new default bus when this field is null, so subscribers
            // registered on the old one are no longer reached through it.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Every non-final static is reset, booleans to false and all others to null; the loop
            // handles only boolean and reference fields.
            for (Field kept : VirtualKeyboardManager.class.getDeclaredFields()) {
                if (Modifier.isStatic(kept.getModifiers()) && !Modifier.isFinal(kept.getModifiers())) {
                    kept.setAccessible(true);
                    kept.set(null, kept.getType() == boolean.class ? false : null);
                }
            }
            VirtualKeyboardManager.setRecommendPlans(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // These are public statics, so they are cleared in place, and the dispatcher is replaced
        // directly without reflection.
        DeviceManager.inputDeviceSlots.clear();
        DeviceManager.usbGamepads.clear();
        InputDispatcher.instance = new InputDispatcher();
        // utilcode is initialised with this application before super.onCreate, doing what its
        // content provider would do on a device.
        Utils.init(this);
        // An empty DhcpInfo, set before the app starts, so code that reads the DHCP info finds
        // one.
        Shadows.shadowOf(getSystemService(WifiManager.class)).setDhcpInfo(new DhcpInfo());
        super.onCreate();
        // Runs after super.onCreate, so the test starts logged out whatever that start-up set.
        LoginManager.logout();
    }
}
