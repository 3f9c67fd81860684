/*
 * Stores the last page name in the private appSession preferences under lastPage; apply writes
 * asynchronously and overwrites the previous value.
 */
package app.util;

import android.content.Context;

/**
 * 记录用户最后停留的页面
 */
public class AppSessionManager {

    public static void setLastPage(Context context, String page) {
        context.getSharedPreferences("appSession", Context.MODE_PRIVATE).edit().putString("lastPage", page).apply();
    }
}
