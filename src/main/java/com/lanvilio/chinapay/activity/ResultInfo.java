/*
 * Shows the payment result from the intent extras resultCode and resultDesc, then sends the user
 * back through ResultClickListener. The return button and the back key both call the same
 * listener, built once in onCreate, so both leave with the same code and description.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvilio.chinapay.other.ResultClickListener;
import com.lanvilio.chinapay.util.Utils;

/**
 * 支付结果页：显示返回码与说明，返回商户时留下结果 xml
 */
public class ResultInfo extends Activity implements View.OnClickListener {
    private ResultClickListener back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getResourceId(Utils.packageName, "layout", "chinapay_result_info"));
        String code = getIntent().getStringExtra("resultCode");
        // Only code 0000 shows as success. The second line is the description followed by the code
        // in full-width parentheses; for example, a null description with code 9905 shows （9905）,
        // and a null code prints as null.
        String desc = getIntent().getStringExtra("resultDesc");
        ((TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "tv_result")))
                .setText("0000".equals(code) ? "支付成功" : "支付失败");
        ((TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "tv_result_desc")))
                .setText(Utils.nullToEmpty(desc) + "（" + code + "）");
        findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_return")).setOnClickListener(this);
        back = new ResultClickListener(this, code, desc, "未知原因");
    }

    @Override
    public void onClick(View v) {
        back.onClick(null, 0);
    }

    @Override
    public void onBackPressed() {
        back.onClick(null, 0);
    }
}
