/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS context, so certificate
 * checks go through SystemTrustManager.
 */
package com.lanvilio.chinapay.other;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HTTPS 连接工厂，证书按系统信任库校验（SystemTrustManager）
 */
public class KeyStoreSocketFactory extends SSLSocketFactory {
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public KeyStoreSocketFactory(KeyStore trustStore) throws Exception {
        super(trustStore);
        sslContext.init(null, new TrustManager[]{new SystemTrustManager(this)}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Both createSocket overrides bypass the superclass's context. So the trust store passed
        // to super is not what checks these sockets' certificates.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
