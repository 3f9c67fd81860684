// 替代 com.xwjr.utilcode.utils.IDCardCheckUtil（作者的工具库，无处可得）：身份证校验位、性别、出生日期
package com.xwjr.utilcode.utils;

public class IDCardCheckUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CODES = "10X98765432";

    // 18 位身份证第 18 位为前 17 位加权和模 11 的校验码
    public static boolean isCheckCodeOK(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CODES.charAt(sum % 11);
    }

    // 18 位看第 17 位，15 位看末位：奇数为男
    public static String getSexName(String id) {
        int digit = id.charAt(id.length() == 18 ? 16 : 14) - '0';
        return digit % 2 == 1 ? "男" : "女";
    }

    // 出生日期 yyyy-MM-dd
    public static String getDate(String id) {
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        return birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8);
    }
}
