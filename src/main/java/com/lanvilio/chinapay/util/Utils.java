/*
 * Shared helpers for the plugin: resource lookup by name, repeat-click guarding, message encoding
 * and digests, saved configuration, amount and time formatting, and the standard dialogs that end
 * or leave a payment. The String-package getResourceId overload needs initContext to have run
 * first.
 */
package com.lanvilio.chinapay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilio.chinapay.other.ActionFlags;
import com.lanvilio.chinapay.other.Base64;
import com.lanvilio.chinapay.other.Dismissible;
import com.lanvilio.chinapay.other.ExitOnClickListener;
import com.lanvilio.chinapay.other.FinishOnClickListener;
import com.lanvilio.chinapay.other.HttpConfig;
import com.lanvilio.chinapay.other.HttpRequestTask;
import com.lanvilio.chinapay.other.Md5Utils;
import com.lanvilio.chinapay.other.ResultClickListener;

import java.math.BigDecimal;

/**
 * ChinaPay 插件的公共方法
 */
public class Utils {
    // 商户自身包名，插件按它查找资源
    public static String packageName = "";
    // 插件所在应用的 Context（Initialize 启动时设置）
    public static Context appContext;
    /**
     * Set together with appContext, to the same application context, by initContext.
     */
    public static Context context;
    // 商户定制的界面模式，默认都不开启
    public static boolean isHtf = false;
    public static boolean isBosh = false;
    public static boolean fullInfoMode = false;
    public static boolean maskedCardMode = false;
    public static boolean customDialogMode = false;
    public static boolean quietMode = false;
    // 订单 env 为 PRODUCT 时为生产环境
    public static boolean isProduct = true;
    // 支付结果 xml（respCode、respDesc），商户返回时读取
    public static String resultXml = "";
    /**
     * Uptime of the last click seen by isFastClick. CPGlobaInfo.init resets it to 0.
     */
    static long lastClickTime = 0;

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPayResult() {
        return resultXml;
    }

    public static void initContext(Context c) {
        // Keeps the application context, not the caller, so the stored static does not hold an
        // activity.
        appContext = context = c.getApplicationContext();
    }

    // 按名字查找商户包里的资源
    public static int getResourceId(String pkg, String type, String name) {
        // getIdentifier returns 0 when no resource matches the name, type and package.
        return appContext.getResources().getIdentifier(name, type, pkg);
    }

    public static int getResourceId(Context c, String type, String name) {
        // Uses the given context's own package name instead of a passed one.
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    // 500 毫秒内的重复点击
    public static boolean isFastClick() {
        // Example: last click at 1000 ms and now at 1300 ms gives interval 300, so the result is
        // true and lastClickTime becomes 1300. Every call updates the time, so a rapid series
        // keeps reporting true while each gap stays under 500.
        long interval = SystemClock.uptimeMillis() - lastClickTime;
        lastClickTime += interval;
        return interval >= 0 && interval < 500;
    }

    // 请求报文编码：UTF-8 后 Base64
    public static String encrypt(String xml) throws Exception {
        // NO_WRAP keeps the body on a single line with no line breaks.
        return new String(Base64.encode(xml.getBytes("UTF-8"), android.util.Base64.NO_WRAP), "US-ASCII");
    }

    // 商户传入的订单 xml 是明文
    public static String decodeXml(String xml) {
        // Null becomes ""; otherwise only surrounding whitespace is removed.
        return xml == null ? "" : xml.trim();
    }

    // 应答须是 CpPay 报文
    public static boolean isValidResponse(String xml) {
        // This is only a substring test: any text containing "<CpPay" passes. On failure the error
        // pair is left in ActionFlags for the caller to report.
        if (xml.contains("<CpPay")) {
            return true;
        }
        ActionFlags.errorCode = "9903";
        ActionFlags.errorDesc = "报文格式有误";
        return false;
    }

    public static HttpRequestTask createRequest(String url, String body) {
        // The URL goes through HttpConfig.target, so the lending.server override applies to every
        // request built here.
        return new HttpRequestTask(null, HttpConfig.target(url), body);
    }

    // MD5 摘要的十六进制串
    public static String digest(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : Md5Utils.digest(text)) {
            // Each byte becomes two lowercase hex digits. A negative byte such as -1 prints as ff,
            // not as a sign-extended value.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static void saveConfig(Context c, String config) {
        // apply writes to disk in the background, but a loadConfig right after already sees the
        // new value in memory.
        c.getSharedPreferences("chinapay", Context.MODE_PRIVATE).edit().putString("config", config).apply();
    }

    public static String loadConfig(Context c) {
        // Returns "" when nothing has been saved.
        return c.getSharedPreferences("chinapay", Context.MODE_PRIVATE).getString("config", "");
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String escapeXml(String s) {
        // & must be replaced first, or the & inside the later entities would be escaped again.
        return nullToEmpty(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // 金额：分转为元，两位小数
    public static String formatAmount(String fen) {
        if (fen == null || fen.equals("")) {
            return "0.00";
        }
        // Example: "12345" gives 123.45 and "5" gives 0.05. setScale(2) has no rounding mode, so
        // input with a fractional fen part such as "1.5" throws ArithmeticException. Non-numeric
        // input throws NumberFormatException.
        return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    // 时间：yyyyMMddHHmmss 转为 yyyy-MM-dd HH:mm:ss
    public static String formatTime(String time) {
        // Any input that is not exactly 14 characters is returned unchanged, with null returned as
        // "".
        if (time == null || time.length() != 14) {
            return nullToEmpty(time);
        }
        // Splits after characters 4, 6, 8, 10 and 12; the characters are not checked to be digits.
        return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12);
    }

    // 确认后中途退出支付
    public static void exitPay(Activity activity) {
        // Cancel has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定退出支付吗？")
                .setPositiveButton("确定", new ExitOnClickListener(activity))
                .setNegativeButton("取消", null).show();
    }

    // 弹框提示错误，确认后带着结果返回商户；desc 为空时用 detail
    public static void showError(Activity activity, String code, String desc, String detail) {
        // setCancelable(false) blocks the back key and outside taps, so the only exit is OK. OK
        // hands code, desc and detail to ResultClickListener.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(desc).setCancelable(false)
                .setPositiveButton("确定", new ResultClickListener(activity, code, desc, detail)).show();
    }

    // 不弹框，直接带着结果返回商户
    public static void finishWithError(Activity activity, String code, String desc, String detail) {
        // Runs the same listener directly with a null dialog and 0, giving the OK outcome without
        // showing anything.
        new ResultClickListener(activity, code, desc, detail).onClick(null, 0);
    }

    public static void showMessage(Activity activity, String message) {
        // Not cancelable either, but OK goes to FinishOnClickListener instead of returning a
        // result code.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setCancelable(false)
                .setPositiveButton("确定", new FinishOnClickListener(activity)).show();
    }

    /**
     * 数字键盘对话框：输入最多 maxLength 位，确定后写入锚点控件
     */
    public static void showKeyboardDialog(Activity activity, final View anchor, int anchorId, int maxLength,
                                          boolean random, final View nextView, final Dismissible callback,
                                          String title, int theme, int layout) {
        final Dialog dialog = new Dialog(activity, theme);
        dialog.setContentView(layout);
        ((TextView) dialog.findViewById(getResourceId(activity, "id", "keyboard_title"))).setText(title);
        final EditText input = (EditText) dialog.findViewById(getResourceId(activity, "id", "keyboard_input"));
        // The length filter also truncates pasted text to maxLength characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        dialog.findViewById(getResourceId(activity, "id", "keyboard_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) anchor).setText(input.getText().toString());
                ActionFlags.keyboardShown = false;
                dialog.dismiss();
                // The dialog is dismissed before focus moves and before the callback runs, so the
                // callback sees it already closed.
                if (nextView != null) {
                    nextView.requestFocus();
                }
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });
        dialog.show();
    }
}
