// 替代 com.xwjr.utilcode.utils.ToastUtils（作者的工具库，无处可得）：短时 Toast
package com.xwjr.utilcode.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId) {
        Toast.makeText(Utils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
