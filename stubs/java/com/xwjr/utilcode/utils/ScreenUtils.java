// 替代 com.xwjr.utilcode.utils.ScreenUtils（作者的工具库，无处可得）：隐藏底部虚拟按键
package com.xwjr.utilcode.utils;

import android.app.Activity;
import android.view.View;

public class ScreenUtils {

    public static void hideBottomUIMenu(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
