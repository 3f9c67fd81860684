// 替代 com.xwjr.utilcode.utils.NetworkUtils（作者的工具库，无处可得）：网络是否可用
package com.xwjr.utilcode.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class NetworkUtils {

    // 设置了 lending.server 时试连该服务器，否则看系统的当前网络
    @SuppressWarnings("deprecation")
    public static boolean isAvailableByPing() {
        String server = System.getProperty("lending.server");
        if (server != null && !server.isEmpty()) {
            try (Socket socket = new Socket()) {
                URI uri = URI.create(server);
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 80), 1500);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
