/*
 * Splits a millisecond string into whole days, hours, minutes and seconds, dropping the part below
 * one second.
 */
package app.util;

/**
 * 标的倒计时格式化：毫秒数转为“X天X时X分X秒”
 */
public class TimeLeftFormatter {

    public static String format(String millis) {
        try {
            // Negative input shows as zero, and a null or non-numeric string throws and yields an
            // empty string. For example, "90061000" is 90061 s, giving 1天1时1分1秒.
            long seconds = Math.max(0, Long.valueOf(millis) / 1000);
            return seconds / 86400 + "天" + seconds % 86400 / 3600 + "时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
