// 替代 com.xwjr.utilcode.utils.TimeUtils（作者的工具库，无处可得）：毫秒转时间字符串
package com.xwjr.utilcode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    // 调用方按此格式截取：0-10 为日期，5-16 为“月-日 时:分”
    public static String millis2String(long millis) {
        return millis2String(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
