// 替代 com.xwjr.utilcode.utils.ActivityUtils（作者的工具库，无处可得）：应用的 Activity 栈（由 Utils.init 登记）
package com.xwjr.utilcode.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    private static final String MAIN_ACTIVITY = "cn.evveza.p2p.activity.main.MainActivity";

    // 末尾为最上层
    static final List<Activity> activities = new ArrayList<>();

    static void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    // 关闭所有页面
    public static void exitActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    // 关闭主页之上的页面；主页不在栈中时打开主页
    public static void backToMainActivity() {
        int main = -1;
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getClass().getName().equals(MAIN_ACTIVITY)) {
                main = i;
            }
        }
        List<Activity> above = new ArrayList<>(activities.subList(main + 1, activities.size()));
        if (main < 0) {
            Context context = Utils.getContext();
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), MAIN_ACTIVITY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        for (Activity activity : above) {
            activity.finish();
        }
    }
}
