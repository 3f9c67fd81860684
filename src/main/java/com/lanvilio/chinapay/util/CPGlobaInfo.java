package com.lanvilio.chinapay.util;

/**
 * ChinaPay 插件的全局支付状态
 */
public class CPGlobaInfo {

    // 重置插件状态
    public static void init() {
    }
}
