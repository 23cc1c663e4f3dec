/*
 * Caches reply bodies on disk: intercept copies a successful reply's text and save writes it,
 * while getCache reads it back for callers that want a fallback after a failure. Both sides map
 * the url to a file through file(), named by the MD5 hex of the url under net_cache in the
 * application's cache directory, so writing and reading must use the same url string.
 */
package org.net.http.cookie;

import android.app.Application;

import org.net.RxRetrofitApp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

/**
 * Saves the body of each successful reply under the request's url, so that a later failure of the
 * same request can be answered from it (see getCache). Bodies live in the app's cache directory.
 */
public class CookieInterceptor implements Interceptor {

    private static final String DIR = "net_cache";

    private final boolean cache;
    /**
     * The key is this string, not the request's own address, so every request through one
     * interceptor instance overwrites the same saved body.
     */
    private final String url;

    public CookieInterceptor(boolean cache, String url) {
        this.cache = cache;
        this.url = url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (cache && url != null && response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                // The whole body is buffered and copied; the reply is handed on unread.
                BufferedSource source = body.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                MediaType contentType = body.contentType();
                // The charset comes from the Content-Type header, UTF-8 when absent; the text is
                // always written back as UTF-8, which getCache expects.
                Charset charset = contentType != null
                        ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
                save(url, buffer.clone().readString(charset));
            }
        }
        return response;
    }

    /**
     * The body saved for this url, or null when there is none.
     */
    public static String getCache(String url) {
        File file = file(url);
        if (file == null || !file.isFile()) return null;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    private static void save(String url, String body) {
        File file = file(url);
        if (file == null) return;
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return;
        // Written to a temporary file first, so a reader never sees half a body.
        File tmp = new File(file.getPath() + ".tmp");
        try (okio.BufferedSink sink = Okio.buffer(Okio.sink(tmp))) {
            sink.writeUtf8(body);
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        // On a failed rename the temporary file is removed and nothing new is saved.
        if (!tmp.renameTo(file)) tmp.delete();
    }

    private static File file(String url) {
        Application app = RxRetrofitApp.getApplication();
        // Without an application or a url there is no file, and save and getCache then do nothing.
        if (app == null || url == null) return null;
        return new File(new File(app.getCacheDir(), DIR), md5(url));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte gives two digits even for negative values, e.g. -1 gives "ff", so
                // the name has 32 hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
