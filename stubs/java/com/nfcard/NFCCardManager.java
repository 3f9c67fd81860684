// 替代银联 NFC 读卡库 com.nfcard 的 NFCCardManager：读卡器是设备，这里没有卡片，初始化报告未读到卡，读卡信息返回错误文字
package com.nfcard;

import android.app.Activity;
import android.content.Intent;

public class NFCCardManager {
    private static final int ERR_NO_CARD = 1;

    public NFCCardManager(int mode) {
    }

    // 0 表示读到卡片；没有读卡器时总是未读到卡
    public static int initNfcEnvironment(Intent intent) {
        return ERR_NO_CARD;
    }

    public String getCardOffLineInfo(int item) {
        return ErrorDef.ERR_STRARRAY.get(0);
    }

    // 没有读卡器，前台调度无事可做
    public static void enableForegroundDispatch(Activity activity) {
    }

    public static void disableForegroundDispatch(Activity activity) {
    }
}
