/*
 * Rewrites request addresses for OkHttp through intercept, for plain URLConnection through
 * openConnection and for Volley through hurlStack, all funnelling into redirect(HttpUrl). The
 * property is read again on every call, so setting or clearing it affects the next request without
 * rebuilding any client. Each path returns the very object it was given when nothing changes, and
 * callers test that with == before adding the original-host header.
 */
package org.net.http;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points the app's HTTP clients at a local backend stand-in. When the Java system property
 * {@value #PROPERTY} holds a base address (e.g. "http://127.0.0.1:8099"), every request keeps its
 * path and query but goes to that scheme, host and port, with the header
 * {@value #ORIGINAL_HOST} naming the host it was meant for. With the property unset (a real run)
 * requests pass unchanged.
 */
public class BackendInterceptor implements Interceptor {

    public static final String PROPERTY = "backend.url";
    public static final String ORIGINAL_HOST = "X-Original-Host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = redirect(request.url());
        // Comparing references works because redirect returns its argument itself only when no
        // backend is set; with a backend a new HttpUrl is always built, so the header is added
        // then.
        if (target == request.url()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .url(target)
                .header(ORIGINAL_HOST, request.url().host())
                .build());
    }

    /**
     * The backend named by the property, or null when it is unset or not an http(s) address.
     */
    private static HttpUrl backend() {
        String value = System.getProperty(PROPERTY);
        // Whitespace is trimmed, so a blank value counts as unset.
        if (value == null || value.trim().isEmpty()) return null;
        return HttpUrl.parse(value.trim());
    }

    /**
     * The url moved to the backend, or the same url when no backend is set.
     */
    public static HttpUrl redirect(HttpUrl url) {
        HttpUrl backend = backend();
        if (backend == null) return url;
        return url.newBuilder()
                .scheme(backend.scheme())
                .host(backend.host())
                .port(backend.port())
                .build();
    }

    /**
     * The same for a java.net.URL (clients outside OkHttp).
     */
    public static URL redirect(URL url) {
        // HttpUrl.get(URL) gives null for schemes other than http and https, and those URLs come
        // back untouched.
        HttpUrl httpUrl = HttpUrl.get(url);
        if (httpUrl == null) return url;
        HttpUrl target = redirect(httpUrl);
        if (target == httpUrl) return url;
        try {
            return new URL(target.toString());
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /**
     * url.openConnection(), moved to the backend when one is set.
     */
    public static URLConnection openConnection(URL url) throws IOException {
        URL target = redirect(url);
        URLConnection connection = target.openConnection();
        // Skipped when nothing was rewritten; url.getHost() is the host before rewriting.
        if (target != url) {
            connection.setRequestProperty(ORIGINAL_HOST, url.getHost());
        }
        return connection;
    }

    /**
     * A Volley stack whose connections go to the backend when one is set.
     */
    public static HurlStack hurlStack() {
        return new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // Every Volley connection goes through openConnection, so rewriting and the header
                // apply to Volley as to OkHttp.
                return (HttpURLConnection) openConnection(url);
            }
        };
    }
}
