// 替代银联 NFC 支付库 com.nfcminipay 的 NfcPayTask：没有卡片，交易请求通过 handler 报告未读到卡（0x80000000 消息，JSON 结果）
package com.nfcminipay.integrate;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcPayTask {
    private final Handler handler;

    public NfcPayTask(Activity activity, Handler handler, int mode) {
        this.handler = handler;
    }

    // 读到卡后开始读卡交易；没有读卡器，不会走到这里
    public void nfcOn() {
    }

    public void tradeTaskNoPin(String tradeJson) {
        try {
            JSONObject result = new JSONObject();
            result.put("resultStatus", 0x9002);
            result.put("detailedCode", 0);
            result.put("memo", "未读到卡片，请将银行卡贴近手机背面");
            handler.obtainMessage(0x80000000, result.toString()).sendToTarget();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 密码键盘属于读卡设备，不显示
    public void showSecurityKeyboard() {
    }
}
