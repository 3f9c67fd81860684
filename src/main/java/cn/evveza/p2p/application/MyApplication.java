package cn.evveza.p2p.application;

import android.app.Application;

import com.xwjr.utilcode.utils.Utils;

/**
 * 应用入口：在任何页面之前初始化工具类
 */
public class MyApplication extends Application {

    //应用状态，欢迎页启动时置为1
    public static int appState = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
