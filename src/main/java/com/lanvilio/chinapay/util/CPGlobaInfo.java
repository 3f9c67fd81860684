/*
 * Process-wide static state for one payment: message and terminal data, the merchant order, the
 * init reply, session data and the request in flight. Parsing and requests fill these values, and
 * screens read them. init clears them between payments.
 */
package com.lanvilio.chinapay.util;

import com.lanvilio.chinapay.other.HttpRequestTask;
import com.lanvilio.chinapay.other.RequestSender;
import com.lanvilio.chinapay.other.TaskExecutor;

/**
 * ChinaPay 插件的全局支付状态
 */
public class CPGlobaInfo {
    // 报文版本与终端信息
    public static String version = "1.0";
    public static String pluginVersion = "1.0.0";
    public static String terminalModel = "";
    public static String terminalOs = "";
    public static String terminalPhysicalNo = "";
    // 商户订单（解析模式 5）
    public static String merchantId = "";
    public static String merchantOrderId = "";
    public static String merchantOrderTime = "";
    public static String orderKey = "";
    public static String sign = "";
    // 支付类型，"1" 短信支付，"2" 密码支付或 NFC 刷卡（解析模式 2）
    public static String payType = "";
    // 初始化应答（解析模式 1）
    public static String pluginSerialNo = "";
    public static String configVersion = "";
    public static String cardTypeSupport = "";
    public static String keyVersion = "";
    public static String encryptKey = "";
    public static String configData = "";
    public static String configDigest = "";
    public static String msgExt = "";
    // 会话
    public static String sessionId = "";
    public static String cookie = "";
    // 正在进行的请求与它的应答，请求失败时 currentRequest 被清空
    public static HttpRequestTask currentRequest;
    public static String responseXml;
    public static RequestSender requestSender;
    public static TaskExecutor taskExecutor;

    // 重置插件状态、支付结果与防重复点击的计时
    public static void init() {
        // version, pluginVersion, the terminal fields, sessionId, requestSender and taskExecutor
        // are left unchanged.
        merchantId = merchantOrderId = merchantOrderTime = orderKey = sign = payType = "";
        pluginSerialNo = configVersion = cardTypeSupport = keyVersion = encryptKey = "";
        configData = configDigest = msgExt = cookie = "";
        currentRequest = null;
        responseXml = null;
        // Also clears the previous payment result and the fast-click timer, so the first click of
        // a new payment is not treated as a repeat.
        Utils.resultXml = "";
        Utils.lastClickTime = 0;
    }
}
