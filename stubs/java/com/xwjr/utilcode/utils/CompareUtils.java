// 替代 com.xwjr.utilcode.utils.CompareUtils（作者的工具库，无处可得）：比较两组手势密码
package com.xwjr.utilcode.utils;

import java.util.List;

public class CompareUtils {

    // 元素与顺序都相同才为 true
    public static boolean compare2ListInteger(List<Integer> a, List<Integer> b) {
        return a != null && a.equals(b);
    }
}
