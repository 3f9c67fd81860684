// 替代 com.xwjr.utilcode.utils.SizeUtils（作者的工具库，无处可得）：字节数转 MB
package com.xwjr.utilcode.utils;

import java.util.Locale;

public class SizeUtils {

    // 两位小数，如 1.25
    public static String b2M(double bytes) {
        return String.format(Locale.US, "%.2f", bytes / 1024 / 1024);
    }
}
