/*
 * Sends one blocking form-encoded POST and reads the whole reply as UTF-8 text. requestNetwork
 * opens the connection, writes the body built by encode, checks the status and copies the response
 * stream into memory. The connection is dropped in every outcome.
 */
package com.sw.onelogin.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {

    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * Posts the parameters form-encoded to url and returns the response body. Blocks, so it must
     * run off the main thread.
     *
     * @throws IOException on a network error or a status other than 200
     */
    public static String requestNetwork(String url, Map<String, String> params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            byte[] body = encode(params).getBytes(StandardCharsets.UTF_8);
            // Sets the exact byte length up front, so the body is streamed with a Content-Length
            // header instead of being buffered first.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }

            // getResponseCode waits for the reply. Any status but 200, even another 2xx, becomes
            // an IOException, and the body is then not read.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("http status " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // Copies in 4 KiB chunks until end of stream, so the whole body is held in memory.
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after the return or after any throw, so the connection is released either way.
            connection.disconnect();
        }
    }

    /**
     * Joins key=value pairs with '&' in the map's iteration order, each side URL-encoded as UTF-8.
     * A null map gives an empty body and a null value an empty string, e.g. {a="x y", b=null}
     * gives a=x+y&b=.
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }
}
