/*
 * Holds app-wide static values that pages read and write directly: storage paths, the user info
 * JSON, which main tab or list state to restore, list query strings and refresh-mode flags. The
 * paths are computed once by appDir, when the class is first loaded.
 */
package app.config;

import android.content.Context;

import com.xwjr.utilcode.utils.Utils;

import java.io.File;

/**
 * 全局共享的状态和常量
 */
public class AppConfig {

    //日志标签
    public static final String TAG = "p2p";

    //文件目录：启动图片、安装包
    public static final String splashDir = appDir() + "splash" + File.separator;
    /**
     * Like splashDir, this is fixed at class load; the directory itself is not created here.
     */
    public static final String APK_PATH = appDir() + "apk" + File.separator;
    public static final String APK_NAME = "p2p.apk";

    //登录、获取用户详情时的用户信息json
    public static String userInfoJson;

    //网页返回主页面时要切换的tab（0首页 1精选 2希望 3资产 10定投 11投资中 12精选），-1表示无
    public static int mainTabIndex = -1;
    //网页的BidListPage、HomePage是否回到主页面
    public static boolean backToMain = true;

    //精选列表状态：0项目短期 1项目中期 2项目长期 3计划短期 4计划中期 5计划长期
    public static int currentStatus = 0;
    //精选主标签下子页面的名称
    public static String choiceFragmentName;
    //标的详情类型：0个人标 1企业标 2新手标
    public static int bidDetailType = 0;

    //旧的列表页面的筛选类型
    public static final String choiceProjectType = "project";
    public static final String hopePlanType = "plan";
    public static final String bidType = "transfer";

    //标列表查询参数
    public static String openedQuery;
    /**
     * These query strings are null until some page assigns them.
     */
    public static String scheduledQuery;
    public static String defaultQuery;
    public static String projectShortQuery;
    public static String projectMiddleQuery;
    public static String projectLongQuery;
    public static String planShortQuery;
    public static String planMiddleQuery;
    public static String planLongQuery;

    //各列表的刷新方式："Refresh"下拉刷新，"Load"上拉加载
    public static String loadMode = "";
    /**
     * The load and refresh flags start as empty strings rather than null.
     */
    public static String loadState = "";
    public static String loadType = "";
    public static String refreshAction = "";
    public static String refreshMode = "";

    //应用的外部文件目录，没有时用缓存目录
    private static String appDir() {
        try {
            Context context = Utils.getContext();
            // getExternalFilesDir returns null when shared storage is not available; in that case
            // the internal cache directory is used.
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getCacheDir();
            }
            return dir.getAbsolutePath() + File.separator;
        } catch (Exception e) {
            // If the context is not yet available or any lookup throws, the paths fall back to the
            // JVM temp directory.
            e.printStackTrace();
            return System.getProperty("java.io.tmpdir") + File.separator;
        }
    }
}
