package com.renrivia.game.comm;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;
import com.renrivia.game.ui.login.manager.LoginManager;

import org.robolectric.Shadows;

/**
 * The application Robolectric creates for each test (it looks this name up beside BaseApplication): the app's own,
 * after the start-up that utilcode's merged content provider does on a device (Robolectric creates no providers), so
 * that utilcode follows this test's application and activities, not the previous test's; and on Wi-Fi, as a phone
 * is (Robolectric's WifiManager has no DHCP info, which utilcode's NetworkUtils reads). Each test is a new process
 * of the app, so no user is kept in memory from the test before.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        Utils.init(this);
        Shadows.shadowOf(getSystemService(WifiManager.class)).setDhcpInfo(new DhcpInfo());
        super.onCreate();
        LoginManager.logout();
    }
}
