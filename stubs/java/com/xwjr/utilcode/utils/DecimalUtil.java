// 替代 com.xwjr.utilcode.utils.DecimalUtil（作者的工具库，无处可得）：数字保留小数位
package com.xwjr.utilcode.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalUtil {

    private static String format(String pattern, RoundingMode mode, double number) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(mode);
        return format.format(number);
    }

    // 整数（舍去小数，用于最大可投金额）
    public static String keep0nb(double number) {
        return format("0", RoundingMode.DOWN, number);
    }

    // 整数，千位分隔，如 1,234,567
    public static String keep0nbSeparate(double number) {
        return format("#,##0", RoundingMode.HALF_UP, number);
    }

    public static String keep1nb(double number) {
        return format("0.0", RoundingMode.HALF_UP, number);
    }

    public static String keep2nb(double number) {
        return format("0.00", RoundingMode.HALF_UP, number);
    }

    // 去掉末尾的 0 和小数点，如 100.0 -> 100，12.50 -> 12.5
    public static String subZeroAndDot(double number) {
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }
}
