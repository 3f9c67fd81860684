package com.lanvilio.chinapay.util;

/**
 * ChinaPay 插件的公共方法
 */
public class Utils {
    // 商户自身包名，插件按它查找资源
    public static String packageName = "";
    // 支付结果 xml，商户返回时读取
    public static String resultData = "";

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPayResult() {
        return resultData;
    }
}
