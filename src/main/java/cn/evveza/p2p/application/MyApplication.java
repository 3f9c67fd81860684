/*
 * When the process starts, before any activity, initializes the shared Utils context, registers a
 * connectivity receiver and installs a crash handler.
 */
package cn.evveza.p2p.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.xwjr.utilcode.utils.Utils;

import app.api.CrashLogUploader;
import cn.evveza.p2p.broadcast.HasNetReceiver;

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
        //网络变化时检测网络是否可用
        registerReceiver(new HasNetReceiver(null), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        //崩溃时先上传异常日志，再交给系统默认处理
        final Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        // Chains to the handler captured above, so the log upload is attempted first and the
        // earlier crash behavior still follows. If there was no earlier handler, the exception
        // stops here.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                new CrashLogUploader().onCrashLogSaved(Log.getStackTraceString(e));
                if (system != null) {
                    system.uncaughtException(thread, e);
                }
            }
        });
    }
}
