// 替代 com.xwjr.utilcode.utils.RegexUtils（作者的工具库，无处可得）：手机号、密码、身份证等校验
package com.xwjr.utilcode.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }

    // 11 位手机号，1 开头，第二位 3-9
    public static boolean isMobileExact(CharSequence input) {
        return isMatch("^1[3-9]\\d{9}$", input);
    }

    // 登录密码：6-16 位，字母与数字组合
    public static boolean isPasswordOK(String input) {
        return isMatch("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$", input);
    }

    // 希望宝交易密码：6 位数字
    public static boolean isXWBPasswordOK(String input) {
        return isMatch("^\\d{6}$", input);
    }

    // 18 位身份证，含校验位
    public static boolean isIDCard18(CharSequence input) {
        return isMatch("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", input)
                && IDCardCheckUtil.isCheckCodeOK(input.toString());
    }

    public static boolean isIDCard15(CharSequence input) {
        return isMatch("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$", input);
    }

    public static boolean isURL(CharSequence input) {
        return isMatch("^[a-zA-Z]+://\\S*$", input);
    }

    // 全部为汉字
    public static boolean isChinese(CharSequence input) {
        return isMatch("^[\\u4e00-\\u9fa5]+$", input);
    }
}
