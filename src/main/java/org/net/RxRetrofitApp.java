/*
 * Keeps the Application in one static slot for library code that needs a context.
 */
package org.net;

import android.app.Application;

/**
 * Holds the application for the network library; call init once from Application.onCreate.
 */
public class RxRetrofitApp {

    private static Application application;

    public static void init(Application app) {
        // A later call replaces the stored application.
        application = app;
    }

    /**
     * Null until init has run.
     */
    public static Application getApplication() {
        return application;
    }
}
