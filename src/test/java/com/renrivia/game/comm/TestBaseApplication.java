package com.renrivia.game.comm;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;
import com.dorvavik.sdk.SwManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.ui.login.manager.LoginManager;

import org.robolectric.Shadows;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The application Robolectric creates for each test (it looks this name up beside BaseApplication): the app's own,
 * after the start-up that utilcode's merged content provider does on a device (Robolectric creates no providers), so
 * that utilcode follows this test's application and activities, not the previous test's; and on Wi-Fi, as a phone
 * is (Robolectric's WifiManager has no DHCP info, which utilcode's NetworkUtils reads). Each test is a new process
 * of the app, so no user is kept in memory from the test before, and no started activity: utilcode lists and counts them (its
 * "app in foreground") in a static that outlives a test; nor the stream SDK's SwManager, which would stay bound and
 * ready for the previous test's stream screen, nor the StreamManager holding the previous test's stream session.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Field instance = lifecycle.getDeclaredField("INSTANCE");
            Field started = lifecycle.getDeclaredField("mForegroundCount");
            instance.setAccessible(true);
            started.setAccessible(true);
            started.setInt(instance.get(null), 0);
            Field activities = lifecycle.getDeclaredField("mActivityList");
            activities.setAccessible(true);
            ((List<?>) activities.get(instance.get(null))).clear();
            Field manager = SwManager.class.getDeclaredField("mManager");
            manager.setAccessible(true);
            manager.set(null, null);
            Constructor<StreamManager> session = StreamManager.class.getDeclaredConstructor();
            session.setAccessible(true);
            Field current = StreamManager.class.getDeclaredField("instance");
            current.setAccessible(true);
            current.set(null, session.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Utils.init(this);
        Shadows.shadowOf(getSystemService(WifiManager.class)).setDhcpInfo(new DhcpInfo());
        super.onCreate();
        LoginManager.logout();
    }
}
