/*
 * Static flags shared process-wide. Utils.isValidResponse writes the error pair, and the keypad
 * dialog clears keyboardShown.
 */
package com.lanvilio.chinapay.other;

/**
 * 插件运行中的标志与最近一次的错误
 */
public class ActionFlags {
    // 安全键盘是否弹出
    public static boolean keyboardShown = false;
    // 报文校验失败时的错误码与说明
    public static String errorCode = "";
    public static String errorDesc = "";
}
