/*
 * Lazily creates one shared holder for a registered SmartRefreshLayout; destroy drops the layout
 * and the shared instance, so the next getInstance call builds a new one.
 */
package com.renrivia.game.ui.home.cloudpc.helper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloudPcScrollHelper {

    private static CloudPcScrollHelper instance;
    private SmartRefreshLayout smartRefreshLayout;

    public static CloudPcScrollHelper getInstance() {
        if (instance == null)
            synchronized (CloudPcScrollHelper.class) {
                // Checked again under the lock so a thread that waited on it does not build a
                // second instance.
                if (instance == null)
                    instance = new CloudPcScrollHelper();
            }
        return instance;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public void destroy() {
        smartRefreshLayout = null;
        instance = null;
    }
}
