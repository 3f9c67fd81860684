package com.lanvilio.chinapay.activity;

import android.app.Activity;

/**
 * ChinaPay 插件入口：接收商户订单 xml
 */
public class Initialize extends Activity {
}
