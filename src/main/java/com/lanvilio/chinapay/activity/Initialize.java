/*
 * Starts the payment plugin. It reads an order xml from the launching intent, parses it into the
 * shared CPGlobaInfo fields, checks that five required order fields are present, records terminal
 * details and then runs InitTask. If any required field is missing, it shows error 9905 and
 * returns before InitTask starts. The back key leaves through Utils.exitPay.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.TextView;

import com.lanvilio.chinapay.other.InitTask;
import com.lanvilio.chinapay.other.PayConfigParser;
import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;

import java.io.StringReader;

/**
 * ChinaPay 插件入口：接收商户订单 xml（extra "xml"），初始化后由 OrderHolder 打开支付页面
 */
public class Initialize extends Activity {
    // 初始化进度文字，InitTask 更新
    public static TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initContext(this);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getResourceId(Utils.packageName, "layout", "chinapay_initialize"));
        statusText = (TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "tv_status"));
        // 解析订单 xml
        PayConfigParser parser = new PayConfigParser();
        // Parse failures are only printed. The field check below then catches anything the parse
        // left unset.
        try {
            parser.setParseMode(5);
            parser.parse(new StringReader(Utils.decodeXml(getIntent().getStringExtra("xml"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (String field : new String[]{CPGlobaInfo.merchantId, CPGlobaInfo.merchantOrderId,
                CPGlobaInfo.merchantOrderTime, CPGlobaInfo.orderKey, CPGlobaInfo.sign}) {
            // Null and empty strings both count as missing. The first missing field shows the
            // error and ends onCreate.
            if (field == null || field.equals("")) {
                Utils.showError(this, "9905", "非法调用", "订单信息不全");
                return;
            }
        }
        CPGlobaInfo.terminalModel = Build.MODEL;
        CPGlobaInfo.terminalOs = "Android " + Build.VERSION.RELEASE;
        // nullToEmpty keeps terminalPhysicalNo non-null when no ANDROID_ID is available.
        CPGlobaInfo.terminalPhysicalNo = Utils.nullToEmpty(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        statusText.setText("正在初始化");
        new InitTask(this).execute();
    }

    @Override
    public void onBackPressed() {
        Utils.exitPay(this);
    }
}
