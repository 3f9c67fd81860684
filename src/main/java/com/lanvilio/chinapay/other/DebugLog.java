/*
 * Static info and error logging hooks, both with empty bodies.
 */
package com.lanvilio.chinapay.other;

/**
 * 调试日志，当前不输出任何内容
 * 
 */

public class DebugLog {

    public static void info(String str) {
    }

    public static void error(String str) {
    }
}
