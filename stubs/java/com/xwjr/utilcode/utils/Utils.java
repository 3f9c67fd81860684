// 替代 com.xwjr.utilcode.utils.Utils（作者的工具库，无处可得）：保存应用 Context，并登记 Activity 栈
package com.xwjr.utilcode.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class Utils {

    private static Context context;

    // 在 Application.onCreate 中调用
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        ActivityUtils.activities.clear();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ActivityUtils.push(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    ActivityUtils.push(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ActivityUtils.activities.remove(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
    }

    public static Context getContext() {
        return context;
    }
}
