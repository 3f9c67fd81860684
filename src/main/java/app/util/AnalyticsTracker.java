/*
 * Records tracking events and titled data to the log at info level; data becomes text through
 * String.valueOf, so null logs as the word null.
 */
package app.util;

import com.xwjr.utilcode.utils.LogUtils;

/**
 * 统计埋点：记录事件和带数据的日志
 */
public class AnalyticsTracker {

    public static void event(String eventId) {
        LogUtils.i("统计事件", eventId);
    }

    public static void log(String title, Object data) {
        LogUtils.i(title, String.valueOf(data));
    }
}
