/*
 * Wraps each OkHttp call, measuring its duration in milliseconds around chain.proceed and
 * returning the response unchanged.
 */
package com.renrivia.game.net.gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Removes the API base prefix from the full URL, leaving only the relative path.
        String url = request.url().url().toString().replace("https://api.cloudgame.example/api/", "");
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long end = System.nanoTime();
        long firstInMs = TimeUnit.NANOSECONDS.toMillis(end - start);
        return response;
    }

}
