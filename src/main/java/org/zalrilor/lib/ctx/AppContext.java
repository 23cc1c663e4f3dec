/*
 * Process-wide holder for the Application and its debuggable flag, created lazily by the holder
 * class on the first shared() call; the fields stay null and false until initialize runs.
 */
package org.zalrilor.lib.ctx;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class AppContext {
    public Application mApp;
    public boolean isDebug;
    private AppContext(){}

    public void initialize(Application mApp) {
        this.mApp = mApp;
        this.isDebug = (mApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static class SingletonHolder {
        private static final AppContext INSTANCE = new AppContext();
    }

    public static AppContext shared() {
        return AppContext.SingletonHolder.INSTANCE;
    }

}
