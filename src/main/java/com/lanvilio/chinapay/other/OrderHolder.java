/*
 * Background task that parses CPGlobaInfo.msgExt into a CardInfo, then checks it on the main
 * thread and opens the card or NFC payment screen. The constructor registers the task in the
 * static instance field. A successful result is published in the static cardInfo for the next
 * screen to read.
 */
package com.lanvilio.chinapay.other;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.ICInfoMain;
import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;

import java.io.StringReader;

/**
 * 验证订单：解析初始化应答带回的订单与卡信息（msgExt，解析模式 2），再打开支付页面
 */
public class OrderHolder extends AsyncTask<Integer, Integer, CardInfo> {
    // 当前订单的卡信息，支付页面从这里读取
    public static CardInfo cardInfo;
    public static OrderHolder instance;
    private final Activity activity;

    public OrderHolder(Activity activity) {
        this.activity = activity;
        instance = this;
    }

    @Override
    protected CardInfo doInBackground(Integer... params) {
        PayConfigParser parser = new PayConfigParser();
        try {
            parser.setParseMode(2);
            parser.parse(new StringReader(CPGlobaInfo.msgExt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parser.getUserInfo();
    }

    @Override
    protected void onPostExecute(CardInfo info) {
        // A missing merchant name or an empty payType (also set during mode-2 parsing) fails the
        // order with code 9906.
        if (info.getMerchantName() == null || "".equals(CPGlobaInfo.payType)) {
            Utils.showError(activity, "9906", "订单验证失败", null);
            return;
        }
        // Stored before startActivity, so it is in place when the next screen reads it.
        cardInfo = info;
        // 支付方式 "2" 为 NFC 刷卡，其余为银行卡支付
        Class<?> next = "2".equals(info.getPayWay()) ? ICInfoMain.class : InfoMain.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
