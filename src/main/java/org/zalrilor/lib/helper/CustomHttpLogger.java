/*
 * Routes each OkHttp logging-interceptor line to LogHelper at info level under the okhttp-log tag.
 */
package org.zalrilor.lib.helper;

import okhttp3.logging.HttpLoggingInterceptor;

public class CustomHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogHelper.i("okhttp-log",message);
    }
}
