/*
 * An X509TrustManager that passes server and client chain checks to the platform's default trust
 * manager. It builds that manager anew on every check.
 */
package com.lanvilio.chinapay.other;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
    final KeyStoreSocketFactory owner;

    SystemTrustManager(KeyStoreSocketFactory factory) {
        owner = factory;
    }

    // 来自X509TrustManager 接口的方法
    @Override
    public void checkServerTrusted(X509Certificate chain[], String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    // 来自X509TrustManager 接口的方法
    @Override
    public void checkClientTrusted(X509Certificate chain[], String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    // 来自X509TrustManager 接口的方法
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    // 使用系统默认的证书校验
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no system trust manager");
    }
}
