package com.renrivia.game.comm;

import com.blankj.utilcode.util.Utils;

/**
 * The application Robolectric creates for each test (it looks this name up beside BaseApplication): the app's own,
 * after the start-up that utilcode's merged content provider does on a device (Robolectric creates no providers), so
 * that utilcode follows this test's application and activities, not the previous test's.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        Utils.init(this);
        super.onCreate();
    }
}
