/*
 * Persists a single splash bean as JSON under one key in the "SplashTable" preferences and reads
 * its fields back. Each getter re-reads and reparses the stored string on its own. When parsing
 * yields null, the getters return "" or 0. needsSplashDownload compares a freshly fetched bean
 * with the stored copy and checks for the image file, and so decides whether a new download is
 * needed.
 */
package app.bid;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;

import cn.evveza.p2p.model.bean.SplashBean;

import com.google.gson.Gson;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.Utils;

import java.io.File;

public class SplashStore {
    public static void saveSplash(SplashBean bean) {
        Context ctx = Utils.getContext();
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the JSON is saved when
        // this method returns.
        SharedPreferences spf = ctx.getSharedPreferences("SplashTable", 0);
        SharedPreferences.Editor editSplash = spf.edit();
        LogUtils.i(new Gson().toJson(bean));
        editSplash.putString("SplashString", new Gson().toJson(bean));
        editSplash.commit();
    }

    public static void clearSplash() {
        Context ctx = Utils.getContext();
        SharedPreferences spf = ctx.getSharedPreferences("SplashTable", 0);
        SharedPreferences.Editor editSplash = spf.edit();
        // Overwrites the stored JSON instead of removing the key.
        editSplash.putString("SplashString", "");
        editSplash.commit();
    }
    public static boolean needsSplashDownload(SplashBean bean) {
        Context ctx = Utils.getContext();
        SharedPreferences spf = ctx.getSharedPreferences("SplashTable", 0);
        String oldSplash = spf.getString("SplashString", "");
        SplashBean oldBean = new Gson().fromJson(oldSplash, SplashBean.class);
        // Equality is by serialized JSON, so any changed field, such as a new delay or title,
        // counts as a new splash. A null stored bean or a null argument also forces a download.
        if (oldBean == null || bean == null || !oldSplash.equals(new Gson().toJson(bean))) return true;
        // The file name is built from the stored title, matching the "<title>.png" name used by
        // downloadSplash when it downloads.
        File target = new File(AppConfig.splashDir + getSplashTitle() + ".png");
        // Identical metadata with no image on disk still needs a download.
        if (!target.exists()) return true;
        return false;
    }
    public static String getSplashImageUrl() {
        Context ctx = Utils.getContext();
        SharedPreferences spf = ctx.getSharedPreferences("SplashTable", 0);
        String oldSplash = spf.getString("SplashString", "");
        SplashBean oldBean = new Gson().fromJson(oldSplash, SplashBean.class);
        if (oldBean == null ) return "";
        return oldBean.getData().getImgUrl();
    }
    public static String getSplashUrl() {
        Context ctx = Utils.getContext();
        SharedPreferences spf = ctx.getSharedPreferences("SplashTable", 0);
        String oldSplash = spf.getString("SplashString", "");
        SplashBean oldBean = new Gson().fromJson(oldSplash, SplashBean.class);
        if (oldBean == null ) return "";
        return oldBean.getData().getUrl();
    }
    public static long getSplashDelayMillis() {
        Context ctx = Utils.getContext();
        SharedPreferences spf = ctx.getSharedPreferences("SplashTable", 0);
        String oldSplash = spf.getString("SplashString", "");
        SplashBean oldBean = new Gson().fromJson(oldSplash, SplashBean.class);
        if (oldBean == null ) return 0;
        // The stored delay is multiplied by 1000, so a delay of 3 becomes 3000. The cast applies
        // before the multiplication, so the product is computed as a long.
        return (long) oldBean.getData().getDelay() * 1000;
    }
    public static String getSplashTitle() {
        Context ctx = Utils.getContext();
        SharedPreferences spf = ctx.getSharedPreferences("SplashTable", 0);
        String oldSplash = spf.getString("SplashString", "");
        SplashBean oldBean = new Gson().fromJson(oldSplash, SplashBean.class);
        if (oldBean == null ) return "";
        return oldBean.getData().getTitle();
    }
}
