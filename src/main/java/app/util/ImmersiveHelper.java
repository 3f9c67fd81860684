/*
 * Switches an activity's window to a translucent status bar on KITKAT and above, and picks light
 * or dark status bar icons on Android M and above. On older versions, or with a null activity,
 * each call does nothing.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到透明状态栏下，并切换状态栏图标的深浅
 */
public class ImmersiveHelper {

    /**
     * 系统是否支持透明状态栏（4.4 及以上）
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void setImmersive(Activity activity) {
        if (activity != null && isSupported()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 浅色图标
     */
    public static void setLightStatusBar(Activity activity) {
        setStatusIcons(activity, 0);
    }

    /**
     * 深色图标
     */
    public static void setDarkStatusBar(Activity activity) {
        setStatusIcons(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDefaultStatusBar(Activity activity) {
        // Uses the same flag as setDarkStatusBar, so the default is dark icons.
        setStatusIcons(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setStatusIcons(Activity activity, int flag) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces all visibility flags at once, so passing 0 also
            // clears any other system UI flags set earlier on this view.
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }
}
