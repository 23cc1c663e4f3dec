/*
 * Checks TLS peer certificates for sockets and SSL engines. Server chains are handed to the
 * platform's default X509 trust managers, which are built fresh on each call from the default
 * trust store. Any CertificateException they raise is rethrown, whether or not its cause chain
 * holds an expiry or not-yet-valid error. The Socket client check needs a non-empty chain and auth
 * type, then checks the first certificate's validity dates. One instance is shared through an
 * array that is created lazily under the class lock.
 */
package com.umeng.message.proguard;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 服务器证书交给系统默认信任管理器校验，
 * 证书过期或尚未生效时同样拒绝
 */
public final class ExpiryTolerantTrustManager extends X509ExtendedTrustManager {
    /**
     * Holds the single-element array that getSharedTrustManagers returns; it is null until the
     * first call creates it.
     */
    public static TrustManager[] sharedTrustManagers;

    /**
     * Get or create one shared ExpiryTolerantTrustManager instance
     */
    public static synchronized TrustManager[] getSharedTrustManagers() {
        // The class lock means concurrent first calls all get the same array.
        if (sharedTrustManagers == null) {
            sharedTrustManagers = new TrustManager[] { new ExpiryTolerantTrustManager() };
        }
        return sharedTrustManagers;
    }

    /**
     * 服务器验证
     */
    @Override public final void checkServerTrusted(X509Certificate[] certificates, String s) throws CertificateException {
        /**
         * 证书链不能为空
         */
        if ((certificates == null) || (certificates.length <= 0)) {
            // A null or empty chain raises an unchecked IllegalArgumentException, not a
            // CertificateException.
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        TrustManagerFactory trustManagerFactory;
        try {
            /**
             * 使用系统默认信任库
             */
            trustManagerFactory = TrustManagerFactory.getInstance("X509");
            // A null KeyStore makes the factory load the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
        } catch (NoSuchAlgorithmException e) {
            // Factory setup failures are wrapped so the method reports only CertificateException.
            throw new CertificateException(e);
        } catch (KeyStoreException e) {
            throw new CertificateException(e);
        }
        if (trustManagerFactory.getTrustManagers() == null) {
            return;
        }
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Each returned manager is cast to X509TrustManager and must accept the chain; the first
        // one that throws ends the check.
        for (TrustManager trustManager : trustManagers) {
            try {
                ((X509TrustManager) trustManager).checkServerTrusted(certificates, s);
                /**
                 * 未抛出异常即代表验证证书通过
                 */
            } catch (CertificateException e) {
                // 原因链中有过期或尚未生效的证书异常时同样拒绝
                Throwable tempE = e;
                // Walks the cause chain until it ends or reaches an expiry or not-yet-valid
                // exception; both exits rethrow the original e, so a CertificateExpiredException
                // wrapped one level deep is still rejected.
                while (true) {
                    if (tempE == null) {
                        throw e;
                    }
                    if (!(tempE instanceof CertificateExpiredException)) {
                        if (!(tempE instanceof CertificateNotYetValidException)) {
                            tempE = tempE.getCause();
                            continue;
                        }
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * 客户端验证
     */
    @Override public final void checkClientTrusted(X509Certificate[] certificates, String s, Socket socket) throws CertificateException {
        // Both the chain and the auth type string must be non-empty, or an
        // IllegalArgumentException is thrown.
        if ((certificates == null) || (certificates.length == 0)) {
            throw new IllegalArgumentException("parameter is not used");
        }
        if ((s == null) || (s.length() == 0)) {
            throw new IllegalArgumentException("parameter is not used");
        }
        try {
            // Only the first certificate's dates are checked against the current time; any failure
            // becomes a generic CertificateException without the original cause.
            certificates[0].checkValidity();
        } catch (Exception e) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
    }

    @Override public final void checkClientTrusted(X509Certificate[] certificates, String s, SSLEngine sslEngine) {
    }

    @Override public final void checkClientTrusted(X509Certificate[] certificates, String s) {
    }

    @Override public final void checkServerTrusted(X509Certificate[] certificates, String s, Socket socket) throws CertificateException {
        // The Socket and SSLEngine variants ignore the connection argument and share the
        // two-argument server check.
        checkServerTrusted(certificates, s);
    }

    @Override public final void checkServerTrusted(X509Certificate[] certificates, String s, SSLEngine sslEngine) throws CertificateException {
        checkServerTrusted(certificates, s);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // A fresh empty array is returned, so no issuer is advertised as accepted.
        return new X509Certificate[0];
    }

}
