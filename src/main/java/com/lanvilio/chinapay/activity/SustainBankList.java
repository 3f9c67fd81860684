/*
 * Shows the supported banks as a plain list, read from the configuration string saved in
 * preferences and parsed in mode 7. Each row shows a bank's code and text, and the back button
 * closes the screen.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvilio.chinapay.other.ParsedReply;
import com.lanvilio.chinapay.other.PayConfigParser;
import com.lanvilio.chinapay.util.Utils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行：初始化时保存的配置文件里的银行列表（解析模式 7）
 */
public class SustainBankList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getResourceId(Utils.appContext, "layout", "chinapay_sustain_bank_list"));
        List<String> names = new ArrayList<>();
        PayConfigParser parser = new PayConfigParser();
        // Failures are only logged, and the rows added before the failure are kept. So a missing
        // config (loadConfig gives "") or a bad one yields an empty or partial list instead of a
        // crash.
        try {
            parser.setParseMode(7);
            parser.parse(new StringReader(Utils.loadConfig(this)));
            for (Object bank : parser.getBanks()) {
                // Two spaces separate code and text, and a null text becomes "". A bank with code
                // 03 and no text shows as "03  ".
                names.add(((ParsedReply) bank).getCode() + "  " + Utils.nullToEmpty(((ParsedReply) bank).getText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ListView) findViewById(Utils.getResourceId(Utils.appContext, "id", "bank_list")))
                .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        findViewById(Utils.getResourceId(Utils.appContext, "id", "btn_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
