// 替代 com.xwjr.utilcode.utils.PhoneUtils（作者的工具库，无处可得）：IMEI、拨打电话
package com.xwjr.utilcode.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    // 未授予 READ_PHONE_STATE 时抛出 SecurityException，由调用方处理
    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    // 调用方已申请 CALL_PHONE 权限
    public static void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getContext().startActivity(intent);
    }
}
