/*
 * Opens one WebSocket connection through OkHttp from an eagerly created singleton. init builds a
 * client with a 40-second ping and 3-second read, write and connect timeouts, adds an interceptor
 * to every call, and connects to a fixed ws URL with the listener field receiving the events.
 * trustAllCerts separately fits a given builder with an SSL socket factory backed by the
 * platform's default X509 trust manager.
 */
package com.renrivia.game.net.socket;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static WebSocketManager instance = new WebSocketManager();

    private WebSocketManager() {}

    public static WebSocketManager getInstance() {
        return instance;
    }

    public void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .pingInterval(40, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)   //设置读取超时时间
                .writeTimeout(3, TimeUnit.SECONDS)  //设置写的超时时间
                .connectTimeout(3, TimeUnit.SECONDS) //设置连接超时时间
                .addInterceptor(new org.net.http.BackendInterceptor());

        // The ws scheme is a plain, unencrypted connection, so an SSL socket factory would play no
        // part for this URL.
        Request request = new Request.Builder()
                .url("ws://socket.example")
                .build();

        // 连接建立
        WebSocket webSocket = builder.build().newWebSocket(request, webSocketListener);

    }

    public OkHttpClient.Builder trustAllCerts(OkHttpClient.Builder builder) {
        try {
            // Use the platform's default trust manager to validate certificate chains

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Takes the first X509TrustManager the factory offers and stops looking.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            // OkHttp's sslSocketFactory(factory, trustManager) needs such a manager, so this fails
            // early without one.
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            // Install the default trust manager

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
            // Create an ssl socket factory with the default manager
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // OkHttp is given the same trust manager the context was built with.
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            return builder;
        } catch (Exception e) {
            // Any checked failure from the JSSE lookups is rethrown unchecked, so the caller never
            // gets back a half-configured builder.
            throw new RuntimeException(e);
        }
    }

    // WebSocket监听器
    WebSocketListener webSocketListener = new WebSocketListener() {

        // Package-private field read by init; every override here only calls super, so no app
        // action follows open, message, closing, closed or failure events.
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
        }
    };
}
