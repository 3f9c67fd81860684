/*
 * Server base URLs for each environment, with httpUrl starting at the production one. It also
 * provides a hook that redirects requests to another server.
 */
package com.lanvilio.chinapay.other;

/**
 * 银联支付服务器地址，订单 xml 的 env 选择其一
 */
public class HttpConfig {
    public static String productUrl = "https://mobilepay.chinapay.example";
    public static String innerTestUrl = "https://innertest.chinapay.example";
    public static String testUrl = "https://test.chinapay.example";
    public static String httpUrl = productUrl;

    // 设置了系统属性 lending.server 时，请求改发到该地址，路径不变
    public static String target(String url) {
        String server = System.getProperty("lending.server");
        if (server == null || server.equals("")) {
            return url;
        }
        // The regex strips the scheme and host. With the property set to S, a URL whose path is
        // /pay/init becomes S + "/pay/init".
        return server + url.replaceFirst("^https?://[^/]*", "");
    }
}
